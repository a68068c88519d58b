/*
 * Builds the library's parts around one EventDispatcher and one database helper, then forwards
 * each Cysavik call to the EvaluationManager. Calls that need a user log an error and do nothing,
 * or return the default, until setUser has run. getVariation answers on the caller's thread. The
 * fetches, events and cache updates that calls cause are queued on the executor in call order.
 * destroy stops the flusher and queues the database close behind that work.
 */
package jp.cysavik.sdk

import android.content.Context
import app.user.User
import jp.cysavik.sdk.dispatch.EventDispatcher
import jp.cysavik.sdk.event.EventActionCreator
import jp.cysavik.sdk.event.EventStore
import jp.cysavik.sdk.log.logError
import jp.cysavik.sdk.store.EvaluationRepository
import jp.cysavik.sdk.store.EvaluationStateHolder
import jp.cysavik.sdk.store.EvaluationUpdater
import jp.cysavik.sdk.store.UserEvaluationsHolder
import jp.cysavik.sdk.store.dao.DatabaseHelper
import jp.cysavik.sdk.store.dao.EvaluationDao
import jp.cysavik.sdk.store.dao.LatestEvaluationDao
import java.util.concurrent.Executors

/**
 * Creates the library's parts and joins them. One single-thread executor runs all the work
 * (network, database, events and the flush timer), so no call blocks the app's thread.
 */
class CysavikClient(
    context: Context,
    apiKey: String,
    endpoint: String,
    featureTag: String,
    flushIntervalMillis: Long,
    batchSize: Int
) : Cysavik {
    private val executor = Executors.newSingleThreadScheduledExecutor()
    private val api: Api = ApiClient(apiKey, endpoint, featureTag)
    private val dispatcher = EventDispatcher()
    private val database = DatabaseHelper(context)
    private val evaluationDao = EvaluationDao(database)
    private val eventStore = EventStore(dispatcher)
    private val eventActionCreator = EventActionCreator(dispatcher, api)

    /**
     * The updater and the repository share evaluationDao and the database, and every part gets the
     * same dispatcher.
     */
    internal val evaluationManager = EvaluationManager(
        EvaluationUpdater(dispatcher, api, evaluationDao),
        eventActionCreator,
        EvaluationRepository(
            dispatcher,
            api,
            LatestEvaluationDao(database),
            evaluationDao,
            context.getSharedPreferences("cysavik", Context.MODE_PRIVATE)
        ),
        EvaluationStateHolder(dispatcher),
        UserEvaluationsHolder(dispatcher)
    )

    private val eventFlusher: EventFlusher =
        EventFlushScheduler(flushIntervalMillis, batchSize, eventActionCreator, eventStore, executor)

    /**
     * Kotlin runs initializers and init blocks in source order, so this must stay below
     * eventFlusher; placed above it, the call would see a null property.
     */
    init {
        eventFlusher.start()
    }

    override fun setUser(userId: String) {
        evaluationManager.updateUser(User.newBuilder().setId(userId).build())
    }

    override fun fetchUserEvaluations(callback: Cysavik.FetchUserEvaluationsCallback?) {
        if (hasUser()) {
            executor.execute { evaluationManager.fetchUserEvaluations(callback) }
        }
    }

    override fun getVariation(featureId: String, defaultValue: String): String {
        if (!hasUser()) {
            return defaultValue
        }
        // Captured now, so the queued tasks report this call's user even if setUser changes it
        // before they run.
        val user = evaluationManager.userHolder.user
        val evaluation = evaluationManager.getEvaluation(featureId)
        if (evaluation == null) {
            executor.execute { evaluationManager.sendFeatureEvent(user, featureId) }
            return defaultValue
        }
        // The cache update runs before the evaluation event, and both run after any work already
        // queued.
        executor.execute(CacheUpdateTask(this, user, evaluation))
        executor.execute { evaluationManager.sendEvaluationEvent(user, evaluation) }
        return evaluation.variation.value
    }

    override fun track(goalId: String, value: Double) {
        if (hasUser()) {
            val user = evaluationManager.userHolder.user
            // Like getVariation, this uses the user captured at call time, not at run time.
            executor.execute { evaluationManager.trackGoal(user, goalId, value) }
        }
    }

    override fun setEvaluationListener(listener: EvaluationListener) {
        api.setEvaluationListener(listener)
    }

    override fun destroy() {
        eventFlusher.stop()
        // Closed by the executor's last task, after the work already queued.
        executor.execute { database.close() }
        // Queued tasks, including the close, still run; a later call that queues work is rejected
        // by the shut-down executor.
        executor.shutdown()
    }

    private fun hasUser(): Boolean {
        if (!evaluationManager.hasUser()) {
            logError { "Call setUser first" }
            return false
        }
        return true
    }
}
