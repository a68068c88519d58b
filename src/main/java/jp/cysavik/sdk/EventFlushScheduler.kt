/*
 * Sends queued tracked events, either when the store reaches the batch size or on a fixed-delay
 * timer while started. start registers a size listener and arms the timer, and stop removes the
 * listener and cancels the timer.
 */
package jp.cysavik.sdk

import app.event.TrackedEvent
import jp.cysavik.sdk.event.EventActionCreator
import jp.cysavik.sdk.event.EventStore
import java.util.concurrent.ScheduledExecutorService
import java.util.concurrent.ScheduledFuture
import java.util.concurrent.TimeUnit

internal class EventFlushScheduler(
    private val intervalMillis: Long,
    private val batchSize: Int,
    private val eventActionCreator: EventActionCreator,
    private val eventStore: EventStore,
    private val scheduledExecutorService: ScheduledExecutorService
) : EventFlusher {

    override var isStarted: Boolean = false
    private val sizeListener: (events: List<TrackedEvent>) -> Unit = { events ->
        if (events.size == batchSize) {
            flushEvents()
            scheduleFlush()
        }
    }
    private var scheduledFuture: ScheduledFuture<*>? = null

    // Synchronized with start() and stop(): a size flush may reschedule on another thread, and
    // once stopped nothing is scheduled again.
    @Synchronized
    private fun scheduleFlush() {
        if (!isStarted) return
        scheduledFuture?.cancel(false)
        // The first timed run comes one interval after scheduling, not immediately.
        scheduledFuture = scheduledExecutorService.scheduleWithFixedDelay(
            { flushEvents() },
            intervalMillis,
            intervalMillis,
            TimeUnit.MILLISECONDS
        )
    }

    private fun flushEvents() {
        if (eventStore.getEvents().events.isEmpty()) {
            return
        }
        eventActionCreator.sendEvents(eventStore.getEvents().events, batchSize)
    }

    @Synchronized
    override fun start() {
        this.isStarted = true
        eventStore.getEvents().addListener(sizeListener)
        scheduleFlush()
    }

    @Synchronized
    override fun stop() {
        this.isStarted = false
        eventStore.getEvents().removeListener(sizeListener)
        scheduledFuture?.cancel(false)
    }
}
