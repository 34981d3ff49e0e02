/*
 * A resumable callback that takes an untyped result and exposes its context.
 */
package app.coroutines

interface Continuation<T> {
    fun resumeWith(result: Any?)
    fun getContext(): CoroutineContext
}
