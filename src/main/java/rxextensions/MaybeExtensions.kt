/*
 * Subscribes a Maybe through the distributor's lifecycle-bound AutoDispose converter.
 */
package rxextensions

import autodispose2.MaybeSubscribeProxy
import io.reactivex.rxjava3.core.Maybe
import rx.LifecycleDistributor

fun <T : Any> Maybe<T>.bindTo(distributor: LifecycleDistributor): MaybeSubscribeProxy<T> = to(distributor.converter())
