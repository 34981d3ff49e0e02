package com.brivavo.buyinhand.databinding;

import android.view.View;

/**
 * Runs a release, such as removing the callbacks a binding added to a longer-lived view model,
 * once the binding's root leaves its window, which for a screen's content happens at destroy.
 */
final class ReleaseOnDetach implements View.OnAttachStateChangeListener {
    private final Runnable release;

    ReleaseOnDetach(Runnable release) {
        this.release = release;
    }

    @Override
    public void onViewAttachedToWindow(View v) {
    }

    @Override
    public void onViewDetachedFromWindow(View v) {
        release.run();
    }
}
