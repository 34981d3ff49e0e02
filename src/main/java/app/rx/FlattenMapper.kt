package app.rx

import com.brivavo.boarstar.data.ApiResponse
import com.brivavo.boarstar.infrastructure.exceptions.ApiException
import io.reactivex.rxjava3.core.Maybe
import io.reactivex.rxjava3.core.MaybeSource
import io.reactivex.rxjava3.functions.Function

/**
 * Unwraps the envelope: code 0 with data gives the data, code 0 without data completes empty,
 * any other code fails with ApiException(code, message).
 */
class FlattenMapper<T : Any> : Function<ApiResponse<T>, MaybeSource<T>> {

    override fun apply(response: ApiResponse<T>): MaybeSource<T> {
        if (response.code != 0) return Maybe.error(ApiException(response.code, response.message))
        val data = response.result?.data ?: return Maybe.empty()
        return Maybe.just(data)
    }
}
