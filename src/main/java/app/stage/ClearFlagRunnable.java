/*
 * A shared RxJava Action that does nothing, for callers that must supply an Action but need no
 * work done.
 */
package app.stage;

import io.reactivex.rxjava3.functions.Action;

public final class ClearFlagRunnable implements Action {

    public static final ClearFlagRunnable instance = new ClearFlagRunnable();

    @Override
    public final void run() {
        // nothing is done
    }
}
