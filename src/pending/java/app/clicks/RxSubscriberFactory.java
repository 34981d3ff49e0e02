package app.clicks;

import app.rx.LifecycleDistributor;
import app.rx.ObservableHandle;

import java.util.Objects;

public final class RxSubscriberFactory
{
    // The source is only checked for null; the handle is returned on its own.
    public static ObservableHandle createSubscriber(LifecycleDistributor distributor,int step,final ga.f_2 maybe)
    {
        ObservableHandle handle = new ObservableHandle(distributor,step);
        // Because of this check, a null maybe still throws NullPointerException even though the
        // handle is already built.
        Objects.requireNonNull(maybe);
        return handle;
    }
}
