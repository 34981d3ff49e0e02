package app.feed;

import java.util.Objects;

import app.util3.ShareRunnable;
import repository.Distributor;

public final class SourceFactory {
    public static ShareRunnable create(Distributor distributor, ga.f_2 source) {
        ShareRunnable shareRunnable = new ShareRunnable(distributor);
        // source is only null-checked. The runnable gets the distributor alone.
        Objects.requireNonNull(source);
        return shareRunnable;
    }
}
