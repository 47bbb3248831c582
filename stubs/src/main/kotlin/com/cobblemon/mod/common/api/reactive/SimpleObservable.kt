// Stand-in for Cobblemon com.cobblemon.mod.common.api.reactive.SimpleObservable: prioritised subscriptions, emit in priority order, stops once an event is canceled.
package com.cobblemon.mod.common.api.reactive

import com.cobblemon.mod.common.api.Priority
import com.cobblemon.mod.common.api.events.Cancelable

open class SimpleObservable<T> {
    private val subscriptions = mutableListOf<ObservableSubscription<T>>()

    fun subscribe(handler: (T) -> Unit) = subscribe(Priority.NORMAL, handler)

    fun subscribe(priority: Priority, handler: (T) -> Unit): ObservableSubscription<T> {
        val subscription = ObservableSubscription(this, priority, handler)
        subscriptions += subscription
        subscriptions.sortBy { it.priority } // stable: same priority keeps subscription order
        return subscription
    }

    fun unsubscribe(subscription: ObservableSubscription<T>) { subscriptions -= subscription }

    fun emit(vararg values: T) {
        for (value in values) for (s in subscriptions.toList()) {
            if (value is Cancelable && value.isCanceled) break
            s.handler(value)
        }
    }
}

class ObservableSubscription<T>(val observable: SimpleObservable<T>, val priority: Priority, val handler: (T) -> Unit) {
    fun unsubscribe() = observable.unsubscribe(this)
}
