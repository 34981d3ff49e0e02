/*
 * Supplies one shared Rx error consumer whose accept casts the incoming value to Throwable and
 * then discards it.
 */
package app.club;

import io.reactivex.rxjava3.functions.Consumer;

public final class FragmentInitErrorConsumer implements Consumer<Object> {
    public static final FragmentInitErrorConsumer INSTANCE = new FragmentInitErrorConsumer();

    // Ignores the error.
    @Override
    public final void accept(Object error) {
        Throwable failure = (Throwable)error;
    }
}
