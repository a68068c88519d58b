/*
 * Writes every line to Android's Log under one tag, building the message lazily; log writes at
 * debug level with an optional throwable.
 */
package jp.cysavik.sdk.log

import android.util.Log

private const val TAG = "Cysavik"

internal object Logger {
    fun debug(message: () -> String) {
        Log.d(TAG, message())
    }

    fun error(e: Throwable? = null, message: () -> String) {
        Log.e(TAG, message(), e)
    }
}

internal fun log(exception: Throwable? = null, message: () -> String) {
    Log.d(TAG, message(), exception)
}

internal fun logError(exception: Throwable? = null, message: () -> String) {
    Logger.error(exception, message)
}
