// Stand-in for ObjectBox 2.x io.objectbox.reactive.RunWithParam (see README).
package io.objectbox.reactive;

/** A job that takes one value, run by a Scheduler. */
public interface RunWithParam<T> {
    void run(T param);
}
