/*
 * Fetches a user's evaluations through the Api and turns the outcome into events on the shared
 * EventDispatcher. refresh wraps fetchEvaluations with a Loading state event, then a Loaded or
 * Error one. fetchEvaluations first republishes the stored latest evaluations, then calls the Api
 * with the last accepted userEvaluationsId. A FULL response with a new id saves that id in memory
 * and SharedPreferences, prunes the current evaluations and publishes both event kinds. A PARTIAL
 * response only merges into the latest store and republishes it.
 */
package jp.cysavik.sdk.store

import android.content.SharedPreferences
import androidx.annotation.VisibleForTesting
import app.assignment.EvaluationJob
import app.user.User
import jp.cysavik.sdk.Api
import jp.cysavik.sdk.dispatch.EventDispatcher
import jp.cysavik.sdk.evaluation.dto.EvaluationUpdated
import jp.cysavik.sdk.evaluation.dto.RefreshManuallyStateChangedAction
import jp.cysavik.sdk.evaluation.dto.RefreshManuallyStateChangedAction.State
import jp.cysavik.sdk.evaluation.dto.UserEvaluationsUpdated
import jp.cysavik.sdk.log.log
import jp.cysavik.sdk.log.logError
import jp.cysavik.sdk.store.dao.EvaluationDao
import jp.cysavik.sdk.store.dao.LatestEvaluationDao

internal class EvaluationRepository(
    private val dispatcher: EventDispatcher,
    private val api: Api,
    private val latestEvaluationDao: LatestEvaluationDao,
    private val currentEvaluationDao: EvaluationDao,
    private val sharePref: SharedPreferences
) {
    private companion object {
        private const val KEY_USER_EVALUATION_ID = "user_evaluations_id"
    }

    /**
     * Read from preferences once at construction and then kept in memory; only
     * setUserEvaluationsId changes it afterwards.
     */
    private var userEvaluationsId =
        sharePref.getString(KEY_USER_EVALUATION_ID, "") ?: ""

    fun refresh(user: User) {
        // Loading is published before the fetch starts, and the result then maps to either Loaded
        // or Error.
        dispatcher.publish(RefreshManuallyStateChangedAction(state = State.Loading))
        when (val result = fetchEvaluations(user)) {
            is Api.Result.Success -> {
                dispatcher.publish(
                    RefreshManuallyStateChangedAction(state = State.Loaded)
                )
            }
            is Api.Result.Fail -> {
                dispatcher.publish(
                    RefreshManuallyStateChangedAction(
                        state = State.Error(result.exception)
                    )
                )
            }
        }
    }

    /**
     * Returns the Api result unchanged so refresh can map it; any success events are published
     * inside this method.
     */
    fun fetchEvaluations(user: User): Api.Result<*> {
        // Stored latest evaluations are published before the network call, so observers get them
        // even when the fetch fails.
        pushCurrentEvaluations(user)
        val result = api.fetchEvaluation(
            user = user,
            userEvaluationsId = userEvaluationsId
        )
        when (result) {
            is Api.Result.Success -> {
                result.value.also { evaluation ->
                    if (userEvaluationsId == evaluation.userEvaluationsId) {
                        log { "userEvaluationsId has not changed" }
                    } else {
                        // A null evaluations block becomes an empty list; for FULL this passes no
                        // feature ids to deleteExcept.
                        val evaluations = evaluation.evaluations?.evaluationsList ?: emptyList()
                        when (evaluation.state) {
                            EvaluationJob.Status.FULL -> {
                                // The new id is saved only when isUpdatable accepts the list;
                                // otherwise the old id stays and is sent again on the next fetch.
                                if (latestEvaluationDao.isUpdatable(user, evaluations)) {
                                    setUserEvaluationsId(evaluation.userEvaluationsId)
                                    // Deletes this user's current evaluations whose feature id is
                                    // absent from the response, e.g. stored a, b, c with response
                                    // a, c removes b; the remainder is reread for the event.
                                    currentEvaluationDao.deleteExcept(
                                        userId = user.id,
                                        featureIds = evaluations.map { it.featureId })
                                    val evaluationsSet = currentEvaluationDao.getEvaluations(user.id)
                                    dispatcher.publish(EvaluationUpdated(user = user, evaluations = evaluations))
                                    dispatcher.publish(UserEvaluationsUpdated(userId = user.id, evaluations = evaluationsSet))
                                } else {
                                    logError { "Failed to update latest evaluations" }
                                }
                            }
                            EvaluationJob.Status.PARTIAL -> {
                                // PARTIAL leaves userEvaluationsId unchanged, so the next fetch
                                // sends the same id.
                                latestEvaluationDao.update(user, evaluations)
                                dispatcher.publish(
                                    EvaluationUpdated(
                                        user = user,
                                        evaluations = latestEvaluationDao.getEvaluations(user)
                                    )
                                )
                            }
                            else -> {
                                // do nothing
                            }
                        }
                    }
                }
            }
            is Api.Result.Fail -> {
                // The failure is only logged here; refresh turns it into an Error state.
                log(exception = result.exception) { "Failed to fetch evaluations: $result" }
            }
        }
        return result
    }

    @VisibleForTesting
    fun setUserEvaluationsId(userEvaluationsId: String) {
        // The in-memory id is set first; commit writes synchronously, so the preference is written
        // before this method returns.
        this.userEvaluationsId = userEvaluationsId
        sharePref
            .edit()
            .putString(KEY_USER_EVALUATION_ID, userEvaluationsId)
            .commit()
    }

    @VisibleForTesting
    fun pushCurrentEvaluations(user: User) {
        dispatcher.publish(
            EvaluationUpdated(
                user = user,
                evaluations = latestEvaluationDao.getEvaluations(user)
            )
        )
    }
}
