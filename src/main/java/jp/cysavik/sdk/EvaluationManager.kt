/*
 * Coordinates a user's feature assignments: it holds the current user, triggers refreshes of the
 * latest assignments, and passes evaluation, feature and goal events to the event creator. It
 * reads two stores. getEvaluation looks in the latest-evaluations store, while trackGoal attaches
 * the list from the current-evaluations store to a goal event. Refresh outcomes arrive through an
 * observer registered at construction and reach the caller's callback on the main thread.
 */
package jp.cysavik.sdk

import android.os.Handler
import android.os.Looper
import androidx.annotation.VisibleForTesting
import app.assignment.Assignment
import app.user.User
import jp.cysavik.sdk.evaluation.dto.RefreshManuallyStateChangedAction
import jp.cysavik.sdk.event.EventActionCreator
import jp.cysavik.sdk.store.EvaluationRepository
import jp.cysavik.sdk.store.EvaluationStateHolder
import jp.cysavik.sdk.store.EvaluationUpdater
import jp.cysavik.sdk.store.UserEvaluationsHolder
import jp.cysavik.sdk.user.UserHolder

internal class EvaluationManager(
    private val clientInteractorActionCreator: EvaluationUpdater,
    private val eventActionCreator: EventActionCreator,
    private val latestEvaluationActionCreator: EvaluationRepository,
    private val latestEvaluationStore: EvaluationStateHolder,
    private val currentStore: UserEvaluationsHolder,
    private val updatableUserHolder: UserHolder.UpdatableUserHolder = UserHolder.UpdatableUserHolder()
) {

    val userHolder: UserHolder = updatableUserHolder
    private var fetchCallback: Cysavik.FetchUserEvaluationsCallback? = null
    /**
     * Bound to the main looper, so callbacks run on the UI thread whichever thread emits the
     * refresh state.
     */
    private val mainHandler = Handler(Looper.getMainLooper())

    init {
        // Only Loaded and Error states reach the callback, and any other state is ignored. Because
        // fetchCallback is read when the post runs, the callback of a later fetch can receive the
        // outcome of an earlier refresh.
        latestEvaluationStore.refreshState.observe {
            mainHandler.post {
                when (it) {
                    RefreshManuallyStateChangedAction.State.Loaded -> {
                        fetchCallback?.onSuccess()
                    }
                    is RefreshManuallyStateChangedAction.State.Error -> {
                        fetchCallback?.onError(it.error)
                    }
                    else -> {
                        // do-nothing
                    }
                }
            }
        }
    }

    fun fetchUserEvaluations(callback: Cysavik.FetchUserEvaluationsCallback?) {
        // Replaces any earlier callback, so only the most recent caller is notified, and passing
        // null silences notifications.
        this.fetchCallback = callback
        fetchLatestEvaluations()
        // The refresh is requested first, and only then are the current evaluations for the held
        // user's id published.
        clientInteractorActionCreator.publishEvaluations(userHolder.user.id)
    }

    private fun fetchLatestEvaluations() {
        latestEvaluationActionCreator.refresh(userHolder.user)
    }

    fun updateUser(user: User) {
        updatableUserHolder.setUser(user)
    }

    fun hasUser(): Boolean {
        return userHolder.hasUser()
    }

    /**
     * Looks up by the held user's id; null when that user's set or the feature is absent.
     */
    fun getEvaluation(featureId: String): Assignment? =
        latestEvaluationStore.evaluations
            .value[userHolder.user.id]?.firstOrNull {
                it.featureId == featureId
            }

    fun updateCurrentEvaluation(userId: String, evaluation: Assignment) {
        clientInteractorActionCreator.storeAndPublish(userId, evaluation)
    }

    fun sendEvaluationEvent(user: User, evaluation: Assignment, timestamp: Long = getCurrentTimeSeconds()) {
        eventActionCreator.sendEvaluationEvent(timestamp, evaluation, user)
    }

    fun sendFeatureEvent(user: User, featureId: String, timestamp: Long = getCurrentTimeSeconds()) {
        eventActionCreator.sendFeatureEvent(timestamp, user, featureId)
    }

    fun trackGoal(user: User, goalId: String, value: Double) {
        val userId = user.id
        // A user missing from the current store yields an empty list, so the goal event is still
        // sent, just with no assignments.
        val currentEvaluations = getCurrentEvaluations(userId)
        sendGoalEvent(
            getCurrentTimeSeconds(),
            goalId,
            user,
            value,
            currentEvaluations
        )
    }

    @VisibleForTesting
    internal fun getCurrentEvaluations(userId: String) =
        currentStore.evaluations.value[userId] ?: listOf()

    @VisibleForTesting
    internal fun sendGoalEvent(
        timestamp: Long,
        goalId: String,
        user: User,
        value: Double,
        currentEvaluations: List<Assignment>
    ) {
        eventActionCreator.sendGoalEvent(timestamp, goalId, value, user, currentEvaluations)
    }

    @VisibleForTesting
    internal fun getCurrentTimeSeconds() = System.currentTimeMillis() / 1000
}
