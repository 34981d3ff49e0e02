/*
 * Hides the soft keyboard for an activity, and falls back to the window's decor view when nothing
 * has focus so there is always a window token to pass.
 */
package com.brivavo.buyinhand.activity.c;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

/**
 * Keyboard helpers of BuyInHand's screens.
 */
public final class KeyboardHelper {
    private KeyboardHelper() {
    }

    /** Hides the soft keyboard of the focused view. */
    public static void hideKeyboard(Activity activity) {
        View view = activity.getCurrentFocus();
        if (view == null) {
            view = activity.getWindow().getDecorView();
        }
        InputMethodManager manager = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        // Flag 0 hides the keyboard however it was opened.
        manager.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }
}
