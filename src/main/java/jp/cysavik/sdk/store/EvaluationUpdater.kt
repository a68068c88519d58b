/*
 * Writes a single evaluation to the current evaluation store, or only reads the store. In both
 * cases it publishes the user's whole current list as a UserEvaluationsUpdated event.
 */
package jp.cysavik.sdk.store

import app.assignment.Assignment
import jp.cysavik.sdk.Api
import jp.cysavik.sdk.dispatch.EventDispatcher
import jp.cysavik.sdk.evaluation.dto.UserEvaluationsUpdated
import jp.cysavik.sdk.store.dao.EvaluationDao

internal class EvaluationUpdater(private val dispatcher: EventDispatcher, api: Api, private val currentEvaluationDao: EvaluationDao) {
    fun storeAndPublish(currentUserId: String, evaluation: Assignment) {
        // The put happens before the read, so the published list already contains this evaluation.
        currentEvaluationDao.put(evaluation)
        val updatedEvaluations = currentEvaluationDao.getEvaluations(currentUserId)
        dispatcher.publish(UserEvaluationsUpdated(userId = currentUserId, evaluations = updatedEvaluations))
    }

    fun publishEvaluations(currentUserId: String) {
        // Republishes the stored list without writing anything.
        val updatedEvaluations = currentEvaluationDao.getEvaluations(currentUserId)
        dispatcher.publish(UserEvaluationsUpdated(userId = currentUserId, evaluations = updatedEvaluations))
    }
}
