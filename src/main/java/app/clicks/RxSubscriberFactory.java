package app.clicks;

import app.rx.ObservableHandle;

import io.reactivex.rxjava3.core.Maybe;

import rx.LifecycleDistributor;

import java.util.Objects;

public final class RxSubscriberFactory
{
    // The source is only checked for null; the handle is returned on its own.
    public static ObservableHandle createSubscriber(LifecycleDistributor distributor,int step,final Maybe<?> maybe)
    {
        ObservableHandle handle = new ObservableHandle(distributor,step);
        // Because of this check, a null maybe still throws NullPointerException even though the
        // handle is already built.
        Objects.requireNonNull(maybe);
        return handle;
    }
}
