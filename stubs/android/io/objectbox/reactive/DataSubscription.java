// Stand-in for ObjectBox 2.x io.objectbox.reactive.DataSubscription (see README).
package io.objectbox.reactive;

/** A running subscription; cancel() stops further deliveries. */
public interface DataSubscription {
    void cancel();

    boolean isCanceled();
}
