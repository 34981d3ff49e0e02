package app.stage;

import app.functions.EmptyAction;

public final class ClearFlagRunnable implements EmptyAction {

    /**
     * A single shared instance; it holds no state.
     */
    public static final ClearFlagRunnable instance = new ClearFlagRunnable();

    @Override
    public final void run() {
        // only reads the static field; nothing else is done
        int scene = PerformanceLandingFragment.SCENE;
    }
}
