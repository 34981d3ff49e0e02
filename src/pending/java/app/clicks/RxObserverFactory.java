package app.clicks;

import app.rx.LifecycleDistributor;
import app.util3.ShareRunnable;

import java.util.Objects;

public final class RxObserverFactory
{
    // The source is only checked for null; the action is returned on its own.
    public static ShareRunnable createObserver(final LifecycleDistributor distributor, final ga.f_2 maybe)
    {
        ShareRunnable action = new ShareRunnable(distributor);
        // A null maybe throws NullPointerException here; the distributor itself is not checked.
        Objects.requireNonNull(maybe);
        return action;
    }
}
