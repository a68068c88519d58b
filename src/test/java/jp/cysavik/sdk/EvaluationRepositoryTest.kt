/*
 * Drives EvaluationManager over FakeApi and a real database, then checks what a fetch leaves in
 * the latest and current tables, in the stored evaluations id and in the refresh states. Each test
 * builds Parts, which wires the pieces and sets the user. fetch queues one canned result and waits
 * for one callback outcome. Within a test, the prefs and database file persist across Parts, and
 * the restart case relies on this.
 */
package jp.cysavik.sdk

import app.assignment.EvaluationJob.Status
import app.user.User
import jp.cysavik.sdk.dispatch.EventDispatcher
import jp.cysavik.sdk.evaluation.dto.RefreshManuallyStateChangedAction.State
import jp.cysavik.sdk.event.EventActionCreator
import jp.cysavik.sdk.store.EvaluationRepository
import jp.cysavik.sdk.store.EvaluationStateHolder
import jp.cysavik.sdk.store.EvaluationUpdater
import jp.cysavik.sdk.store.UserEvaluationsHolder
import jp.cysavik.sdk.store.dao.DatabaseHelper
import jp.cysavik.sdk.store.dao.EvaluationDao
import jp.cysavik.sdk.store.dao.LatestEvaluationDao
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** Fetching and keeping evaluations, through EvaluationManager and the stores as the client joins them. */
@RunWith(RobolectricTestRunner::class)
class EvaluationRepositoryTest {
    private val user = User.newBuilder().setId("user-1").build()
    private val api = FakeApi()
    private val prefs = RuntimeEnvironment.getApplication().getSharedPreferences("cysavik", 0)
    private val outcomes = mutableListOf<Any>()
    private val callback = object : Cysavik.FetchUserEvaluationsCallback {
        override fun onSuccess() {
            outcomes.add("success")
        }

        override fun onError(exception: CysavikException) {
            outcomes.add(exception)
        }
    }

    /** The parts as CysavikClient creates them, on a new database helper (a restart). */
    private inner class Parts {
        val dispatcher = EventDispatcher()
        val database = DatabaseHelper(RuntimeEnvironment.getApplication())
        val latestDao = LatestEvaluationDao(database)
        val currentDao = EvaluationDao(database)
        val latestStore = EvaluationStateHolder(dispatcher)
        val manager = EvaluationManager(
            EvaluationUpdater(dispatcher, api, currentDao),
            EventActionCreator(dispatcher, api),
            EvaluationRepository(dispatcher, api, latestDao, currentDao, prefs),
            latestStore,
            UserEvaluationsHolder(dispatcher)
        ).apply { updateUser(user) }
        /**
         * Observing before any fetch records every refresh state from the first Loading on.
         */
        val states = mutableListOf<State>().also { states -> latestStore.refreshState.observe { states.add(it) } }

        /**
         * await waits for outcomes.size == 1, so outcomes must be cleared before a second fetch,
         * or the wait returns at once.
         */
        fun fetch(result: Api.Result<app.events.GetEvaluationsResponse>) {
            api.fetchResults.add(result)
            manager.fetchUserEvaluations(callback)
            await { outcomes.size == 1 }
        }

        /**
         * Reads the latest table directly, in feature id order, as feature=variation strings.
         */
        fun latestFeatures() = latestDao.getEvaluations(user).map { "${it.featureId}=${it.variationId}" }
    }

    @Test
    fun fullWithANewIdReplacesTheLatestStoresTheIdAndPrunesCurrent() {
        val parts = Parts()
        // isUpdatable only seeds the latest table with feature old here.
        parts.latestDao.isUpdatable(user, listOf(assignment("old", "user-1", "a")))
        parts.currentDao.put(assignment("old", "user-1", "a"))
        parts.currentDao.put(assignment("kept", "user-1", "a"))
        // user-2's row must survive, showing that pruning touches only the fetched user.
        parts.currentDao.put(assignment("old", "user-2", "a"))

        // A FULL response with a new id replaces latest with kept and new, and keeps in current
        // only the features the response names. getEvaluation reads the new latest set, so old is
        // gone.
        parts.fetch(Api.Result.Success(response(Status.FULL, "id-1", assignment("kept", "user-1", "b"), assignment("new", "user-1", "c"))))

        assertEquals(listOf("success"), outcomes)
        assertEquals(listOf(State.Loading, State.Loaded), parts.states)
        assertEquals(listOf("kept=b", "new=c"), parts.latestFeatures())
        assertEquals("id-1", prefs.getString("user_evaluations_id", null))
        assertEquals(listOf("kept"), parts.currentDao.getEvaluations("user-1").map { it.featureId })
        assertEquals(listOf("old"), parts.currentDao.getEvaluations("user-2").map { it.featureId })
        assertEquals("c", parts.manager.getEvaluation("new")?.variationId)
        assertNull(parts.manager.getEvaluation("old"))
        assertEquals(listOf("kept"), parts.manager.getCurrentEvaluations("user-1").map { it.featureId })
    }

    @Test
    fun partialMergesByFeatureAndKeepsTheId() {
        val parts = Parts()
        parts.fetch(Api.Result.Success(response(Status.FULL, "id-1", assignment("a", "user-1", "x"), assignment("b", "user-1", "x"))))
        outcomes.clear()
        // PARTIAL upserts by feature: b becomes y, c is added and a stays. The stored id remains
        // id-1 although the response carries id-2.
        parts.fetch(Api.Result.Success(response(Status.PARTIAL, "id-2", assignment("b", "user-1", "y"), assignment("c", "user-1", "y"))))

        assertEquals(listOf("a=x", "b=y", "c=y"), parts.latestFeatures())
        assertEquals("y", parts.manager.getEvaluation("c")?.variationId)
        assertEquals("id-1", prefs.getString("user_evaluations_id", null))
        // The first request carries no stored id; the second carries id-1 from the first response.
        assertEquals(listOf("", "id-1"), api.sentIds)
    }

    @Test
    fun theStoredIdChangesNothing() {
        val parts = Parts()
        parts.fetch(Api.Result.Success(response(Status.FULL, "id-1", assignment("a", "user-1", "x"))))
        outcomes.clear()
        // With an id equal to the stored one, the response's evaluations are not applied, so b
        // never appears and a=x stays.
        parts.fetch(Api.Result.Success(response(Status.FULL, "id-1", assignment("b", "user-1", "y"))))

        assertEquals(listOf("a=x"), parts.latestFeatures())
        assertNull(parts.manager.getEvaluation("b"))
    }

    @Test
    fun aFailedFetchGivesOnErrorWithTheMappedException() {
        val parts = Parts()
        val error = CysavikException.Unavailable("down", null)
        // A Fail result reaches the callback as the same exception instance, emits Error after
        // Loading and stores no id.
        parts.fetch(Api.Result.Fail(error))

        assertSame(error, outcomes.single())
        assertEquals(listOf(State.Loading, State.Error(error)), parts.states)
        assertEquals(null, prefs.getString("user_evaluations_id", null))
    }

    @Test
    fun evaluationsAndTheIdSurviveARestart() {
        val first = Parts()
        first.fetch(Api.Result.Success(response(Status.FULL, "id-1", assignment("a", "user-1", "x"))))
        first.currentDao.put(assignment("a", "user-1", "x"))
        // Closing the helper and building new Parts reopens the same database file and prefs, as a
        // restart would.
        first.database.close()
        outcomes.clear()

        val second = Parts()
        // An empty FULL response with the stored id changes nothing, so what is read next was
        // written by the first Parts.
        second.fetch(Api.Result.Success(response(Status.FULL, "id-1")))

        // Both Parts share one FakeApi. The second request sends id-1, read back from prefs.
        assertEquals(listOf("", "id-1"), api.sentIds)
        assertEquals("x", second.manager.getEvaluation("a")?.variationId)
        assertEquals(listOf("a"), second.manager.getCurrentEvaluations("user-1").map { it.featureId })
    }
}
