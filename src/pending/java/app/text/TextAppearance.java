/*
 * Reads text size, colors, shadow, style, font family and letter spacing from a text appearance
 * style once, in the constructor, and later applies them to a TextPaint. typeface and fontResolved
 * are shared with TextAppearanceFontCallback. getFont resolves a font resource synchronously,
 * fetchFontAsync has FontResolver load it and reports through a TextAppearanceCallback, and
 * ensureTypeface fills in a system typeface when no font is available. Once fontResolved is true,
 * both paths reuse the stored typeface.
 */
package app.text;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.Typeface;
import android.text.TextPaint;
import android.util.Log;
import android.util.TypedValue;

import fontcallback.TextAppearanceCallback;
import fontres.FontResolver;
import styles.Styleable;

/**
 * The text attributes read from a text appearance style.
 */
public class TextAppearance {
    private static final String TAG = "TextAppearance";

    public float textSize;
    public final int textStyle;
    public final int fontFamilyType;
    public final String fontFamilyName;
    public final ColorStateList textColor;
    public final ColorStateList shadowColor;
    public final float shadowDx;
    public final float shadowDy;
    public final float shadowRadius;
    public final int fontResId;
    public boolean fontResolved = false;
    public final boolean hasLetterSpacing;
    public final float letterSpacing;

    public Typeface typeface;

    public TextAppearance(Context context, int id) {
        final TypedArray a =
                context.obtainStyledAttributes(id, Styleable.TEXT_APPEARANCE);
        textSize = a.getDimension(0, 0);
        textColor = ThemeAttributeReader.readColorStateList(context, a, 3);
        ThemeAttributeReader.readColorStateList(context, a, 4);
        ThemeAttributeReader.readColorStateList(context, a, 5);
        shadowColor = ThemeAttributeReader.readColorStateList(context, a, 6);
        shadowDx = a.getFloat(7, 0);
        shadowDy = a.getFloat(8, 0);
        shadowRadius = a.getFloat(9, 0);

        textStyle = a.getInt(2, Typeface.NORMAL);
        // A missing family type defaults to 1, which ensureTypeface maps to sans serif.
        fontFamilyType = a.getInt(1, 1);
        // Font family is read from index 12 when set, otherwise from index 10.
        int fontFamilyIndex = a.hasValue(12) ? 12 : 10;
        // The resource id and the name come from the same index; an id of 0 means no font
        // resource, and then only the name and family type decide the typeface.
        fontResId = a.getResourceId(fontFamilyIndex, 0);
        fontFamilyName = a.getString(fontFamilyIndex);
        a.getBoolean(14, false);
        a.recycle();

        final TypedArray b =
                context.obtainStyledAttributes(id, Styleable.LETTER_SPACING);
        // Recorded separately so applyTypefaceToPaint leaves the paint's letter spacing unchanged
        // when the style does not set it.
        hasLetterSpacing = b.hasValue(0);
        letterSpacing = b.getFloat(0, 0);
        b.recycle();
    }

    public void applyToPaint(Context context, TextPaint paint, TextAppearanceCallback callback) {
        applyFontOrLoad(context, paint, callback);

        ColorStateList stateList = textColor;
        // Colors are picked for the paint's drawableState; with no text color the paint becomes
        // black, and with no shadow color the shadow color is 0.
        paint.setColor(stateList != null ?
                stateList.getColorForState(paint.drawableState, stateList.getDefaultColor()) : Color.BLACK);
        paint.setShadowLayer(shadowRadius, shadowDx, shadowDy, shadowColor != null ?
                shadowColor.getColorForState(paint.drawableState, shadowColor.getDefaultColor()) : 0);
    }

    public void applyFontOrLoad(Context context, TextPaint tp,
            TextAppearanceCallback callback) {
        // A font that loads synchronously is applied at once. Otherwise a fallback typeface is
        // applied now, and TextPaintFontCallback applies the loaded font to the same paint when
        // fetchFontAsync reports.
        if (isFontResourceAvailable(context)) {
            applyTypefaceToPaint(tp, getFont(context));
        } else {
            ensureTypeface();
            applyTypefaceToPaint(tp, typeface);
            fetchFontAsync(context, new TextPaintFontCallback(this, tp, callback));
        }
    }

    public Typeface getFont(Context context)  {
        if (fontResolved) {
            return typeface;
        }

        // A restricted context skips loading and falls through to ensureTypeface.
        if (!context.isRestricted()) {
            try {
                typeface = FontResolver.getFont(context, fontResId);
                if (typeface != null) {
                    typeface = Typeface.create(typeface, textStyle);
                }
            } catch (UnsupportedOperationException | Resources.NotFoundException e) {
                // Expected if it is not available yet.
            } catch (Exception e) {
                Log.d(TAG, "Error loading font " + fontFamilyName, e);
            }
        }

        ensureTypeface();
        // Set even when loading failed, so this instance does not try the resource again.
        fontResolved = true;
        return typeface;
    }

    public void fetchFontAsync(Context context, TextAppearanceCallback callback) {
        if (isFontResourceAvailable(context)) {
            getFont(context);
        } else {
            ensureTypeface();
        }
        int id = fontResId;
        if (id == 0)  {
            // No font,  have the text use the default Typeface.
            fontResolved = true;
        }

        // Reports synchronously with fromCache true when the font is already resolved, either
        // because there is no font resource or because getFont loaded it above.
        if (fontResolved) {
            callback.onFontRetrieved(typeface, true);
            return;
        }

        try {
            FontResolver.FontRequestCallback fontCallback = new TextAppearanceFontCallback(this, callback);
            ThreadLocal<TypedValue> typedValues = FontResolver.TYPED_VALUE;
            if (context.isRestricted()) {
                fontCallback.notifyFailed(-4, null);
            } else {
                FontResolver.loadFont(context, id, new TypedValue(), 0, fontCallback, null,
                        false, false);
            }
        } catch (Resources.NotFoundException e) {
            // Either exception marks the font resolved, so getFont later returns the fallback from
            // ensureTypeface. The callback gets reason 1 for a missing resource and -3 otherwise.
            fontResolved = true;
            callback.onFontRequestFailed(1);
        } catch (Exception e) {
            Log.d(TAG, "Error loading font " + fontFamilyName, e);
            fontResolved = true;
            callback.onFontRequestFailed(-3);
        }
    }

    public final void ensureTypeface() {
        // Tries the family name first; only if typeface is still null does the generic family type
        // choose one, after which textStyle is applied.
        if (typeface == null) {
            if (fontFamilyName != null)  {
                typeface = Typeface.create(fontFamilyName, textStyle);
            }
        }
        if (typeface == null) {
            // Try to match the generic family name.
            switch (fontFamilyType) {
                case 1 :
                    typeface = Typeface.SANS_SERIF;
                    break;
                case 2 :
                    typeface = Typeface.SERIF;
                    break;
                case 3 :
                    typeface = Typeface.MONOSPACE;
                    break;
                default :
                    typeface = Typeface.DEFAULT;
            }
            typeface = Typeface.create(typeface, textStyle);
        }
    }

    public void applyTypefaceToPaint(TextPaint tp, Typeface typeface) {
        tp.setTypeface(typeface);
        // Fake flags cover styles asked for but missing from the typeface. With textStyle
        // BOLD_ITALIC (3) and a BOLD (1) typeface, fake is 3 & ~1 = 2, so the text is skewed by
        // -0.25 and not fake-bolded.
        int fake = textStyle & ~typeface.getStyle();
        tp.setFakeBoldText((fake & Typeface.BOLD) != 0);
        tp.setTextSkewX((fake & Typeface.ITALIC) != 0 ? -0.25f : 0);
        tp.setTextSize(textSize);
        if (hasLetterSpacing) {
            tp.setLetterSpacing(letterSpacing);
        }
    }

    public final boolean isFontResourceAvailable(Context c) {
        Typeface tf = null;
        int resourceId = fontResId;
        if (resourceId != 0) {
            ThreadLocal<TypedValue> typedValues = FontResolver.TYPED_VALUE;
            if (!c.isRestricted()) {
                // The loaded font is only tested for null and then discarded; getFont asks
                // FontResolver for the font itself.
                tf = FontResolver.loadFont(c, resourceId, new TypedValue(), Typeface.NORMAL, null, null,
                        false, true);
            }
        }
        return tf != null;
    }
}
