/*
 * Forwards font load results to a FontApplyCallback while the cancelled flag is false; once a
 * caller sets it, later results are dropped.
 */
package app.text;

import android.graphics.Typeface;

import fontcallback.TextAppearanceCallback;

/**
 * Font callback that passes the font on to a {@link FontApplyCallback} unless it has been cancelled.
 */
public final class CancelableFontCallback extends TextAppearanceCallback {
    public final Typeface typeface;
    /**
     * Public and non-final so the owner can cancel delivery after construction.
     */
    public boolean cancelled;
    public final FontApplyCallback callback;

    public interface FontApplyCallback {
        void apply(Typeface typeface) ;
    }

    public CancelableFontCallback(FontApplyCallback callback, Typeface initialTypeface) {
        super(1);
        typeface = initialTypeface;
        this.callback = callback;
    }

    @Override
    public void onFontRequestFailed(int reason) {
        // A failed request delivers the initial typeface given at construction instead, and the
        // failure reason is ignored.
        final Typeface fallbackTypeface = typeface;
        if (!cancelled) {
            callback.apply(fallbackTypeface);
        }
    }

    @Override
    public void onFontRetrieved(Typeface font, boolean fromCache) {
        if (!cancelled) {
            callback.apply(font);
        }
    }
}
