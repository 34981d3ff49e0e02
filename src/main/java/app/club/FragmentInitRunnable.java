package app.club;

import io.reactivex.rxjava3.functions.Action;

/**
 * Stateless action. Use INSTANCE rather than creating new copies.
 */
public final class FragmentInitRunnable implements Action {
    public static final FragmentInitRunnable INSTANCE = new FragmentInitRunnable();

    // Does no work beyond reading the host fragment's static field.
    @Override
    public final void run() {
        int defaultValue = LandingForCreatorHost.HOST_DEFAULT_VALUE;
    }
}
