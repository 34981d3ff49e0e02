/*
 * A context element bound to one fixed key that acts as a one-element context: get and minusKey
 * compare the requested key with it, and fold visits only itself. plus folds another context onto
 * this element with CoroutineContextPlus and skips the fold when that context is empty.
 */
package app.coroutines

import app.coroutines.CoroutineContext.ContextElement
import app.coroutines.CoroutineContext.ContextKey

abstract class AbstractContextElement(private val key: ContextKey<*>) : ContextElement {
    override fun <R> fold(initial: R, operation: (R, ContextElement) -> R): R =
        operation(initial, this)

    override fun <E : ContextElement> get(key: ContextKey<E>): E? =
        if (this.key == key) this as E else null

    override fun getKey(): ContextKey<*> = key

    override fun minusKey(key: ContextKey<*>): CoroutineContext = if (this.key == key) {
        EmptyContext
    } else this

    operator fun plus(context: CoroutineContext): CoroutineContext =
        if (context === EmptyContext) this else context.fold(this, CoroutineContextPlus)
}
