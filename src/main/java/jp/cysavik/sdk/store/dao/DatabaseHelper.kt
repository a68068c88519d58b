/*
 * Opens one SQLite file with two tables of the same shape, latest_evaluations and
 * current_evaluations. Each row holds one serialized Assignment per user and feature. The DAOs
 * write through put, on a database they hold or inside inTransaction, and read through get, which
 * parses rows back in feature id order.
 */
package jp.cysavik.sdk.store.dao

import android.content.ContentValues
import android.content.Context
import android.database.SQLException
import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteOpenHelper
import app.assignment.Assignment
import jp.cysavik.sdk.log.logError

/**
 * The library's one database: each table keeps an Assignment as its bytes, keyed by user and
 * feature.
 */
internal class DatabaseHelper(context: Context) :
    SQLiteOpenHelper(context, "cysavik.db", null, 1) {

    companion object {
        const val TABLE_LATEST = "latest_evaluations"
        const val TABLE_CURRENT = "current_evaluations"
        const val COLUMN_USER_ID = "user_id"
        const val COLUMN_FEATURE_ID = "feature_id"
        const val COLUMN_EVALUATION = "evaluation"
    }

    /**
     * The composite primary key is what lets put replace, rather than duplicate, a row for the
     * same user and feature.
     */
    override fun onCreate(db: SQLiteDatabase) {
        for (table in listOf(TABLE_LATEST, TABLE_CURRENT)) {
            db.execSQL(
                "CREATE TABLE $table ($COLUMN_USER_ID TEXT NOT NULL, $COLUMN_FEATURE_ID TEXT NOT NULL, " +
                    "$COLUMN_EVALUATION BLOB NOT NULL, PRIMARY KEY ($COLUMN_USER_ID, $COLUMN_FEATURE_ID))"
            )
        }
    }

    override fun onUpgrade(db: SQLiteDatabase, oldVersion: Int, newVersion: Int) {
        // Version 1 is the only one.
    }

    /** Inserts or replaces the user's evaluation of its feature. */
    fun put(db: SQLiteDatabase, table: String, userId: String, evaluation: Assignment) {
        val values = ContentValues().apply {
            put(COLUMN_USER_ID, userId)
            put(COLUMN_FEATURE_ID, evaluation.featureId)
            put(COLUMN_EVALUATION, evaluation.toByteArray())
        }
        // CONFLICT_REPLACE drops the old row on a key clash, so two puts of one feature for one
        // user leave a single row with the newer bytes. The user id column comes from [userId],
        // not from the Assignment.
        db.insertWithOnConflict(table, null, values, SQLiteDatabase.CONFLICT_REPLACE)
    }

    fun get(table: String, userId: String): List<Assignment> =
        readableDatabase.query(
            table, arrayOf(COLUMN_EVALUATION), "$COLUMN_USER_ID = ?", arrayOf(userId),
            null, null, COLUMN_FEATURE_ID
        ).use { cursor ->
            List(cursor.count) {
                // The cursor starts before the first row, and each element advances it once,
                // giving exactly count rows.
                cursor.moveToNext()
                Assignment.parser().parseFrom(cursor.getBlob(0))
            }
        }

    /** Runs [block] in one transaction; true when it committed. */
    fun inTransaction(block: (SQLiteDatabase) -> Unit): Boolean {
        val db = writableDatabase
        db.beginTransaction()
        return try {
            block(db)
            db.setTransactionSuccessful()
            true
        } catch (e: SQLException) {
            logError(e) { "Database transaction failed" }
            false
        } finally {
            db.endTransaction()
        }
    }
}
