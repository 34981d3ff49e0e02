package rx

import app.rx.FlattenMapper
import com.brivavo.boarstar.data.ApiResponse
import com.brivavo.boarstar.data.Show
import io.reactivex.rxjava3.core.MaybeSource
import io.reactivex.rxjava3.functions.Function

/**
 * The last stage of a publish: unwraps the published video's envelope (code 0 gives the Show,
 * another code fails with ApiException).
 */
class CompositeRetry : Function<Any, MaybeSource<Show>> {

    @Suppress("UNCHECKED_CAST")
    override fun apply(response: Any): MaybeSource<Show> = FlattenMapper<Show>().apply(response as ApiResponse<Show>)
}
