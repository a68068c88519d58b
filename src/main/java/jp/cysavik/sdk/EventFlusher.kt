/*
 * Lets the client start and stop event flushing and check whether it runs.
 */
package jp.cysavik.sdk

internal interface EventFlusher {
    val isStarted: Boolean

    fun start()

    fun stop()
}
