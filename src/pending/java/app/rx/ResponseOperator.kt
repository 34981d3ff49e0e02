package app.rx

import com.brivavo.boarstar.data.ApiResponse
import io.reactivex.rxjava3.core.Maybe
import io.reactivex.rxjava3.core.MaybeSource
import io.reactivex.rxjava3.core.MaybeTransformer

/**
 * The retry/unwrap stage as one transformer, for chains built outside the repository:
 * `api.x().compose(ResponseOperator(retries))`.
 */
class ResponseOperator<T : Any>(private val retries: Int) : MaybeTransformer<ApiResponse<T>, T> {

    override fun apply(upstream: Maybe<ApiResponse<T>>): MaybeSource<T> =
        app.clicks.RxMaybeRetry.retry(retries, upstream)
}
