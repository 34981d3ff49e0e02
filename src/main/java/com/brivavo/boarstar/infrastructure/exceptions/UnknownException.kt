/*
 * Wraps a cause; SimpleMaybeObserver gives it nothing beyond its error callback.
 */
package com.brivavo.boarstar.infrastructure.exceptions

class UnknownException(

    throwable: Throwable

) : RuntimeException(throwable) {

}
