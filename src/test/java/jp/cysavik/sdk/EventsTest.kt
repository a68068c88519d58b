/*
 * Every test shares one dispatcher between a real EventStore and EventActionCreator, with FakeApi
 * recording batches. An EventFlushScheduler is started on a single-thread executor and stopped
 * after each test. The tests check that a third queued event causes a send without an explicit
 * call, that sendEvents removes only events without a retriable error, and that a failed call or a
 * small batch size keeps events queued.
 */
package jp.cysavik.sdk

import app.assignment.RuleReference
import app.event.FeatureExposure
import app.event.GoalEvent
import app.events.ErrorReport
import app.user.User
import jp.cysavik.sdk.dispatch.EventDispatcher
import jp.cysavik.sdk.event.EventActionCreator
import jp.cysavik.sdk.event.EventStore
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import stubs.gateway.encode
import java.util.concurrent.Executors

/** Queueing and sending events, through EventActionCreator, EventStore and EventFlushScheduler. */
@RunWith(RobolectricTestRunner::class)
class EventsTest {
    private val user = User.newBuilder().setId("user-1").build()
    private val api = FakeApi()
    private val dispatcher = EventDispatcher()
    private val store = EventStore(dispatcher)
    private val creator = EventActionCreator(dispatcher, api)
    private val executor = Executors.newSingleThreadScheduledExecutor()
    private val scheduler = EventFlushScheduler(60_000, 3, creator, store, executor).apply { start() }

    @After
    fun tearDown() {
        scheduler.stop()
        executor.shutdown()
    }

    private fun queueTwo() {
        creator.sendFeatureEvent(1, user, "f1")
        creator.sendFeatureEvent(2, user, "f2")
    }

    @Test
    fun aQueueReachingTheBatchSizeSendsAtOnce() {
        val evaluation = assignment("color", "user-1", "red")
        creator.sendEvaluationEvent(10, evaluation, user)
        creator.sendFeatureEvent(11, user, "unknown")
        // Two queued events must not yet have caused a send.
        assertEquals(0, api.batches.size)
        creator.sendGoalEvent(12, "buy", 2.5, user, listOf(evaluation))

        // Read without waiting, so the send is expected to have finished inside the sendGoalEvent
        // call.
        val batch = api.batches.single()
        assertEquals(
            listOf("FeatureExposure", "FeatureExposure", "GoalEvent"),
            batch.map { it.event.typeUrl.substringAfterLast("app.event.") }
        )
        val exposure = FeatureExposure.getDefaultInstance().parserForType.parseFrom(batch[0].event.value)
        assertEquals(listOf(10L, "color", "red", "user-1"), listOf(exposure.timestamp, exposure.featureId, exposure.variationId, exposure.user.id))
        val unknown = FeatureExposure.getDefaultInstance().parserForType.parseFrom(batch[1].event.value)
        assertEquals(RuleReference.Type.CLIENT, unknown.reason.type)
        val goal = GoalEvent.parser().parseFrom(batch[2].event.value)
        assertEquals(listOf("buy", 2.5, listOf("color")), listOf(goal.goalId, goal.value, goal.evaluationsList.map { it.featureId }))
        // Three distinct ids show that each event got its own UUID.
        assertEquals(3, batch.map { it.id }.toSet().size)
        // The queue empties because FakeApi's default report has no errors.
        assertEquals(emptyList<Any>(), store.getEvents().events)
    }

    @Test
    fun retriableEventsStayAndTheRestAreDropped() {
        queueTwo()
        val events = store.getEvents().events
        // Writes one errors map entry per event: key field 1 is the event id, and value field 2 is
        // an error whose field 1 is true only for the first event. So events[0] must stay and
        // events[1] must go.
        api.registerResult = Api.Result.Success(message(ErrorReport.getDefaultInstance().parserForType) { out ->
            events.forEachIndexed { i, event ->
                out.writeBytes(1, encode { entry ->
                    entry.writeString(1, event.id)
                    entry.writeBytes(2, encode { it.writeBool(1, i == 0) })
                })
            }
        })
        creator.sendEvents(events, 3)

        assertEquals(listOf(events[0]), store.getEvents().events)
    }

    @Test
    fun aFailedCallKeepsAllAndABatchHoldsAtMostBatchSize() {
        queueTwo()
        val events = store.getEvents().events
        api.registerResult = Api.Result.Fail(CysavikException.Unavailable("down", null))
        // batchSize 1 sends only events[0]. The Fail result publishes nothing, so both events
        // remain queued.
        creator.sendEvents(events, 1)

        assertEquals(listOf(events[0]), api.batches.single())
        assertEquals(events, store.getEvents().events)
    }
}
