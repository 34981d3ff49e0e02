package app.clicks;

import app.util3.ShareRunnable;

import io.reactivex.rxjava3.core.Maybe;

import rx.LifecycleDistributor;

import java.util.Objects;

public final class RxObserverFactory
{
    // The source is only checked for null; the action is returned on its own.
    public static ShareRunnable createObserver(final LifecycleDistributor distributor, final Maybe<?> maybe)
    {
        ShareRunnable action = new ShareRunnable(distributor);
        // A null maybe throws NullPointerException here; the distributor itself is not checked.
        Objects.requireNonNull(maybe);
        return action;
    }
}
