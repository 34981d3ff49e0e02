// Stand-in for ObjectBox 2.x io.objectbox.reactive.SubscriptionBuilder (see README).
package io.objectbox.reactive;

import io.objectbox.BoxStore;

import java.util.concurrent.Callable;

/**
 * Sets up a subscription to the results of a query: observer() delivers them at once and again
 * after each change to the entity's box, on the scheduler given with on() (else on the calling
 * or changing thread), until the subscription is cancelled.
 */
public class SubscriptionBuilder<T> {
    private final BoxStore store;
    private final Class<?> entityClass;
    private final Callable<T> source;
    private Scheduler scheduler;

    public SubscriptionBuilder(BoxStore store, Class<?> entityClass, Callable<T> source) {
        this.store = store;
        this.entityClass = entityClass;
        this.source = source;
    }

    public SubscriptionBuilder<T> on(Scheduler scheduler) {
        this.scheduler = scheduler;
        return this;
    }

    public DataSubscription observer(DataObserver<T> observer) {
        Scheduler scheduler = this.scheduler;
        Subscription subscription = new Subscription();
        subscription.publish = () -> {
            if (subscription.canceled) {
                return;
            }
            T data;
            try {
                data = source.call();
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
            if (scheduler == null) {
                observer.onData(data);
            } else {
                scheduler.run(value -> {
                    if (!subscription.canceled) {
                        observer.onData(value);
                    }
                }, data);
            }
        };
        store.addObserver(entityClass, subscription.publish);
        subscription.publish.run();
        return subscription;
    }

    private final class Subscription implements DataSubscription {
        volatile boolean canceled;
        Runnable publish;

        @Override
        public synchronized void cancel() {
            canceled = true;
            store.removeObserver(entityClass, publish);
        }

        @Override
        public boolean isCanceled() {
            return canceled;
        }
    }
}
