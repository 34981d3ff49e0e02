// Stand-in for ObjectBox 2.x io.objectbox.reactive.DataObserver (see README).
package io.objectbox.reactive;

/** Receives the data of a subscription: first the current results, then after each change. */
public interface DataObserver<T> {
    void onData(T data);
}
