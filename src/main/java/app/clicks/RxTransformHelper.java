package app.clicks;

import app.rx.ObservableHandle;

import io.reactivex.rxjava3.core.Maybe;

import rx.LifecycleDistributor;

public final class RxTransformHelper
{
    /**
     * step goes only to the ObservableHandle handed to combiner.doOnError.
     */
    public static <T> Maybe<T> applyTransform(LifecycleDistributor distributor, int step, Maybe<T> combiner)
    {
        return combiner.doOnError(new ObservableHandle(distributor,step));
    }
}
