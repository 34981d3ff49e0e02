/*
 * Adds a retry step to a Maybe chain: a RefreshException resubscribes upstream after a 10 ms
 * computation-scheduler timer, until retryCount reaches maxRetries.
 */
package app.rx

import com.brivavo.boarstar.infrastructure.exceptions.RefreshException
import io.reactivex.rxjava3.core.Flowable
import io.reactivex.rxjava3.core.Maybe
import io.reactivex.rxjava3.core.MaybeSource
import io.reactivex.rxjava3.core.MaybeTransformer
import io.reactivex.rxjava3.schedulers.Schedulers
import java.util.concurrent.TimeUnit

/**
 * The retry stage: a RefreshException resubscribes the request, at most [maxRetries] times;
 * any other error passes on.
 */
class GroupByDateOperator<T : Any>(@JvmField val maxRetries: Int) : MaybeTransformer<T, T> {

    /**
     * One counter for the instance, shared by every chain that composes it.
     */
    @JvmField
    var retryCount = 0

    override fun apply(upstream: Maybe<T>): MaybeSource<T> = upstream.retryWhen { errors ->
        errors.flatMap { error ->
            if (error is RefreshException && retryCount < maxRetries) {
                // With maxRetries 2, the first two RefreshExceptions each wait 10 ms and retry;
                // the third is passed on as the error.
                retryCount++
                Flowable.timer(10L, TimeUnit.MILLISECONDS, Schedulers.computation())
            } else {
                // Re-emitting the error ends the retry loop and sends that error downstream.
                Flowable.error(error)
            }
        }
    }
}
