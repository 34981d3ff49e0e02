/*
 * Unchecked error with a numeric code; SimpleMaybeObserver sends 401 to login, toasts others.
 */
package com.brivavo.boarstar.infrastructure.exceptions

class ApiException(

    @JvmField
    var code: Int,
    message: String

) : RuntimeException(message) {

}
