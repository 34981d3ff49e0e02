/*
 * Models a context as a set of elements looked up by key: get finds an element, minusKey drops
 * one, and fold passes each element to an accumulator. A single element is itself a context, and
 * EmptyContext holds nothing, so lookups return null and removals return it unchanged.
 */
package app.coroutines

import kotlin.coroutines.EmptyCoroutineContext

interface CoroutineContext {

    fun <R> fold(initial: R, operation: (R, ContextElement) -> R): R

    interface ContextKey<E : ContextElement>

    operator fun <E : ContextElement> get(key: ContextKey<E>): E?

    /**
     * A context that holds only itself, stored under its own key.
     */
    interface ContextElement : CoroutineContext {
        /**
         * Matches by key equality, then casts this to the caller's requested type.
         */
        override fun <E : ContextElement> get(key: ContextKey<E>): E? =
            if (getKey() == key) this as E else null

        fun getKey(): ContextKey<*>

        override fun <R> fold(initial: R, operation: (R, ContextElement) -> R): R =
            operation(initial, this)

        override fun minusKey(key: ContextKey<*>): CoroutineContext =
            if (getKey() == key) EmptyContext else this
    }

    fun minusKey(key: ContextKey<*>): CoroutineContext
}

internal object EmptyContext : CoroutineContext {
    /**
     * Returns initial without calling operation, since there are no elements to visit.
     */
    override fun <R> fold(initial: R, operation: (R, CoroutineContext.ContextElement) -> R): R = initial

    override fun <E : CoroutineContext.ContextElement> get(key: CoroutineContext.ContextKey<E>): E? = null

    override fun minusKey(key: CoroutineContext.ContextKey<*>): CoroutineContext = this
}
