/*
 * Supplies one shared Rx Action whose run body is empty, for chains that need a completion or
 * finally hook.
 */
package app.club;

import io.reactivex.rxjava3.functions.Action;

public final class FragmentInitRunnable implements Action {
    public static final FragmentInitRunnable INSTANCE = new FragmentInitRunnable();

    // Does nothing.
    @Override
    public final void run() {
    }
}
