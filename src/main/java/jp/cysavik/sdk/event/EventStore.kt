package jp.cysavik.sdk.event

import app.event.TrackedEvent
import jp.cysavik.sdk.dispatch.EventDispatcher
import java.util.concurrent.CopyOnWriteArrayList

/** Published to queue events. */
internal data class EventsAdded(val events: List<TrackedEvent>)

/** Published to drop the events with these ids from the queue. */
internal data class EventsRemoved(val ids: Set<String>)

/** The queue of events waiting to be sent, fed through the dispatcher. */
internal class EventStore(dispatcher: EventDispatcher) {

    private val events = Events()

    init {
        // Each change builds a new list and replaces the old one, rather than editing it.
        dispatcher.addObserver { _, arg ->
            when (arg) {
                is EventsAdded -> events.update(events.events + arg.events)
                is EventsRemoved -> events.update(events.events.filterNot { it.id in arg.ids })
            }
        }
    }

    fun getEvents(): Events = events

    class Events {
        @Volatile
        var events: List<TrackedEvent> = listOf()
            private set

        private val listeners = CopyOnWriteArrayList<(List<TrackedEvent>) -> Unit>()

        fun addListener(listener: (List<TrackedEvent>) -> Unit) {
            listeners.add(listener)
        }

        fun removeListener(listener: (List<TrackedEvent>) -> Unit) {
            listeners.remove(listener)
        }

        /** Sets the queue and hands the whole of it to every listener. */
        internal fun update(events: List<TrackedEvent>) {
            this.events = events
            // Listeners run after the field is set, so reading [events] inside one gives this same
            // list.
            listeners.forEach { it(events) }
        }
    }
}
