package rx

import androidx.lifecycle.LifecycleOwner
import app.clicks.RxMaybeRetry
import com.brivavo.boarstar.data.ApiResponse
import io.reactivex.rxjava3.core.Maybe
import io.reactivex.rxjava3.core.MaybeObserver

/**
 * One request bound to [owner]'s lifecycle, for callers that hold the request itself rather than a
 * repository method: the envelope is unwrapped and retried as in the repository, and the
 * subscription ends with the owner.
 */
class LifecycleRequest(owner: LifecycleOwner) {

    private val distributor = LifecycleDistributor(owner)

    fun <T : Any> execute(observer: MaybeObserver<T>, source: () -> Maybe<ApiResponse<T>>) {
        RxMaybeRetry.retry(distributor.retryConfig(), source())
            .to(distributor.converter<T>())
            .subscribe(observer)
    }
}
