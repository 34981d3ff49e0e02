package app.coroutines

import app.coroutines.CoroutineContext.ContextElement
import app.coroutines.CoroutineContext.ContextKey

abstract class AbstractContextKey<B : ContextElement, E : B>(
    baseKey: ContextKey<B>,
    safeCast: (ContextElement) -> E?
) : ContextKey<E> {
    /**
     * castFunction narrows an element to E, or gives null when it is not one.
     */
    internal val castFunction: (ContextElement) -> @UnsafeVariance E? =
        safeCast
    // Keys built on another key of this kind share that key's root
    internal val rootKey: ContextKey<*> =
        if (baseKey is AbstractContextKey<*, *>) baseKey.rootKey else baseKey
}
