/*
 * Overrides onKeyPreIme to notify one listener when the back key is released, and then still lets
 * the default handling run.
 */
package com.brivavo.boarstar.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.KeyEvent;

import com.google.android.material.textfield.TextInputEditText;

/** An edit text that reports the back key pressed while the soft keyboard is up. */
public class KeyPreImeEditText extends TextInputEditText {

    public interface Listener {
        void onKeyPreIme();
    }

    private Listener listener;

    public KeyPreImeEditText(Context context) {
        super(context);
    }

    public KeyPreImeEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    @Override
    public boolean onKeyPreIme(int keyCode, KeyEvent event) {
        // Only the ACTION_UP of back is reported, so one press calls the listener once rather than
        // twice. Returning super's result keeps the keyboard's usual back handling.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP && listener != null) {
            listener.onKeyPreIme();
        }
        return super.onKeyPreIme(keyCode, event);
    }
}
