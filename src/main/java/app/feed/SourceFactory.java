/*
 * Creates a ShareRunnable from the distributor alone; the Maybe argument is only checked, and a
 * null throws NullPointerException.
 */
package app.feed;

import java.util.Objects;

import app.util3.ShareRunnable;
import rx.LifecycleDistributor;

public final class SourceFactory {
    public static ShareRunnable create(LifecycleDistributor distributor, io.reactivex.rxjava3.core.Maybe<?> source) {
        ShareRunnable shareRunnable = new ShareRunnable(distributor);
        Objects.requireNonNull(source);
        return shareRunnable;
    }
}
