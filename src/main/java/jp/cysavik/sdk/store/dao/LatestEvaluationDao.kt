package jp.cysavik.sdk.store.dao

import app.assignment.Assignment
import app.user.User
import jp.cysavik.sdk.store.dao.DatabaseHelper.Companion.COLUMN_USER_ID
import jp.cysavik.sdk.store.dao.DatabaseHelper.Companion.TABLE_LATEST

/** The latest evaluations the gateway gave each user. */
internal class LatestEvaluationDao(private val helper: DatabaseHelper) {

    /** Replaces the user's latest evaluations with [evaluations]; true when that committed. */
    fun isUpdatable(user: User, evaluations: List<Assignment>): Boolean =
        helper.inTransaction { db ->
            db.delete(TABLE_LATEST, "$COLUMN_USER_ID = ?", arrayOf(user.id))
            // The delete and the inserts commit together. After an SQLException, the user's
            // earlier rows stay.
            evaluations.forEach { helper.put(db, TABLE_LATEST, user.id, it) }
        }

    /** Merges [evaluations] into the user's latest ones by feature. */
    fun update(user: User, evaluations: List<Assignment>) {
        // Features absent from [evaluations] keep their rows. Whether this commits is not
        // reported.
        helper.inTransaction { db ->
            evaluations.forEach { helper.put(db, TABLE_LATEST, user.id, it) }
        }
    }

    fun getEvaluations(user: User): List<Assignment> = helper.get(TABLE_LATEST, user.id)
}
