/*
 * A context element that wraps continuations and later releases them; it is looked up under the
 * single Key object.
 */
package app.coroutines

import app.coroutines.CoroutineContext.ContextElement
import app.coroutines.CoroutineContext.ContextKey

interface ContinuationInterceptor : ContextElement {
    fun <T> interceptContinuation(continuation: Continuation<in T>): Continuation<T>
    fun releaseContinuation(continuation: Continuation<*>)

    companion object {
        const val START = 0
    }

    object Key : ContextKey<ContinuationInterceptor>
}
