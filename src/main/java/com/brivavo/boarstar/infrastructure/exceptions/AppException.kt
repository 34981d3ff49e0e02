/*
 * Wraps a cause with a string resource that SimpleMaybeObserver toasts given a context.
 */
package com.brivavo.boarstar.infrastructure.exceptions

import androidx.annotation.StringRes

class AppException(

    @JvmField @StringRes
    val resId: Int,

    throwable: Throwable

) : RuntimeException(throwable) {

}
