/*
 * Sits between TextAppearance.fetchFontAsync and the caller's callback during applyFontOrLoad, so
 * the paint is updated before the caller hears of the result.
 */
package app.text;

import android.graphics.Typeface;
import android.text.TextPaint;

import fontcallback.TextAppearanceCallback;

/**
 * Applies the loaded font to the paint and passes it on to the callback.
 */
public class TextPaintFontCallback extends TextAppearanceCallback {
    public final TextAppearance textAppearance;
    public final TextPaint paint;
    public final TextAppearanceCallback callback;

    public TextPaintFontCallback(
            TextAppearance textAppearance,
            TextPaint paint,
            TextAppearanceCallback callback) {
        super(1);
        this.textAppearance = textAppearance;
        this.paint = paint;
        this.callback = callback;
    }

    @Override
    public void onFontRequestFailed(int reason) {
        callback.onFontRequestFailed(reason);
    }

    @Override
    public void onFontRetrieved(Typeface font, boolean fromCache) {
        // Reapplies size, fake bold and italic, and letter spacing along with the font; a failure
        // leaves the fallback typeface that was applied earlier on the paint.
        textAppearance.applyTypefaceToPaint(paint, font);
        callback.onFontRetrieved(font, fromCache);
    }
}
