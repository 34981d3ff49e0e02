// Stand-in for ObjectBox 2.x io.objectbox.reactive.Scheduler (see README).
package io.objectbox.reactive;

/** Where a subscription delivers its data (AndroidScheduler.mainThread() for views). */
public interface Scheduler {
    <T> void run(RunWithParam<T> runnable, T param);
}
