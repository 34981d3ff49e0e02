/*
 * Builds an ObservableHandle from the distributor and int. The Maybe is only null-checked and is
 * not passed on.
 */
package app.feed;

import java.util.Objects;

import rx.LifecycleDistributor;
import app.rx.ObservableHandle;

public final class ObserverFactory {
    public static ObservableHandle create(LifecycleDistributor distributor, int i, io.reactivex.rxjava3.core.Maybe<?> source) {
        ObservableHandle observableHandle = new ObservableHandle(distributor, i);
        Objects.requireNonNull(source);
        return observableHandle;
    }
}
