/*
 * Connects FontResolver's async load to TextAppearance: both outcomes set fontResolved so the
 * appearance stops loading, and the result is then passed to the wrapped callback.
 */
package app.text;

import android.graphics.Typeface;

import fontcallback.TextAppearanceCallback;
import fontres.FontResolver;

/**
 * Stores the loaded font in the text appearance and passes it on to the callback.
 */
public class TextAppearanceFontCallback extends FontResolver.FontRequestCallback {
    public final TextAppearance textAppearance;
    public final TextAppearanceCallback callback;

    public TextAppearanceFontCallback(
            TextAppearance textAppearance,
            TextAppearanceCallback callback) {
        this.textAppearance = textAppearance;
        this.callback = callback;
    }

    @Override
    public void onFontRequestFailed(int reason) {
        textAppearance.fontResolved = true;
        callback.onFontRequestFailed(reason);
    }

    @Override
    public void onFontRetrieved(Typeface typeface) {
        // The loaded font is combined with textStyle before it is stored, and fromCache is
        // reported as false for a font delivered here.
        textAppearance.typeface = Typeface.create(typeface, textAppearance.textStyle);
        textAppearance.fontResolved = true;
        callback.onFontRetrieved(textAppearance.typeface, false);
    }
}
