/*
 * Wraps a cause; SimpleMaybeObserver always answers it with the network error toast.
 */
package com.brivavo.boarstar.infrastructure.exceptions

import androidx.annotation.StringRes

class NetworkException(

    @StringRes resId: Int,
    throwable: Throwable

) : RuntimeException(throwable) {

}
