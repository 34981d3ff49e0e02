package app.feed;

import java.util.Objects;

import repository.Distributor;
import repository.ObservableHandle;

public final class ObserverFactory {
    public static ObservableHandle create(Distributor distributor, int i, ga.f_2 source) {
        ObservableHandle observableHandle = new ObservableHandle(distributor, i);
        // source is only null-checked. The handle is built from distributor and i alone.
        Objects.requireNonNull(source);
        return observableHandle;
    }
}
