/*
 * Publishing an object assigns it to an observed property, which marks this Observable changed and
 * notifies every registered observer with that object.
 */
package jp.cysavik.sdk.dispatch

import java.util.Observable
import kotlin.properties.Delegates

internal class EventDispatcher : Observable() {
    var value: Any? by Delegates.observable<Any?>(null) { _, _, newValue ->
        setChanged()
        notifyObservers(newValue)
    }

    fun publish(any: Any) {
        value = any
    }
}
