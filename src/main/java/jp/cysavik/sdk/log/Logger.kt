package jp.cysavik.sdk.log

import android.util.Log

internal object Logger {
    private const val TAG = "Cysavik"

    fun debug(message: () -> String) {
        Log.d(TAG, message())
    }

    fun error(e: Throwable? = null, message: () -> String) {
        Log.e(TAG, message(), e)
    }
}

internal fun log(exception: Throwable? = null, message: () -> String) {
    Log.d("Cysavik", message(), exception)
}

internal fun logError(exception: Throwable? = null, message: () -> String) {
    Logger.error(exception, message)
}
