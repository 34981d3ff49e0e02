package com.brivavo.buyinhand.f.e

import com.brivavo.boarstar.infrastructure.exceptions.ApiException
import com.brivavo.buyinhand.data.ApiResponse
import io.reactivex.Maybe
import io.reactivex.MaybeSource
import io.reactivex.functions.Function

/**
 * Unwraps a BuyInHand reply: status 0 gives result.data (or completes empty without data), any
 * other status fails with ApiException(status, message).
 */
class MaybeConvertResponse<T> : Function<ApiResponse<T>, MaybeSource<T>> {

    override fun apply(response: ApiResponse<T>): MaybeSource<T> {
        if (response.status != 0) {
            return Maybe.error(ApiException(response.status, response.message))
        }
        val data = response.result?.data ?: return Maybe.empty()
        return Maybe.just(data)
    }
}
