package jp.cysavik.sdk.state

import java.util.concurrent.CopyOnWriteArrayList

/** Holds a value and tells its observers, on the updating thread, each time it is set. */
internal class StateHolder<T>(initial: T) {
    @Volatile
    var value: T = initial
        private set

    private val observers = CopyOnWriteArrayList<(T) -> Unit>()

    fun updateValue(value: T) {
        // Set before notifying, so an observer reading [value] sees the new one.
        this.value = value
        observers.forEach { it(value) }
    }

    /**
     * An observer added later gets no call for the value already held.
     */
    fun observe(observer: (T) -> Unit) {
        observers.add(observer)
    }
}
