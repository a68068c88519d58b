package jp.cysavik.sdk.store.dao

import app.assignment.Assignment
import jp.cysavik.sdk.store.dao.DatabaseHelper.Companion.COLUMN_FEATURE_ID
import jp.cysavik.sdk.store.dao.DatabaseHelper.Companion.COLUMN_USER_ID
import jp.cysavik.sdk.store.dao.DatabaseHelper.Companion.TABLE_CURRENT

/** The evaluations each user was last given by the app, one per feature. */
internal class EvaluationDao(private val helper: DatabaseHelper) {

    /**
     * Replaces any stored evaluation of the same user and feature.
     */
    fun put(evaluation: Assignment) {
        helper.put(helper.writableDatabase, TABLE_CURRENT, evaluation.userId, evaluation)
    }

    fun getEvaluations(userId: String): List<Assignment> = helper.get(TABLE_CURRENT, userId)

    /** Drops the user's evaluations of any feature not in [featureIds]. */
    fun deleteExcept(userId: String, featureIds: List<String>) {
        // One "?" per feature id, e.g. three ids give "?,?,?".
        val placeholders = featureIds.joinToString(",") { "?" }
        helper.writableDatabase.delete(
            TABLE_CURRENT,
            "$COLUMN_USER_ID = ? AND $COLUMN_FEATURE_ID NOT IN ($placeholders)",
            (listOf(userId) + featureIds).toTypedArray()
        )
    }
}
