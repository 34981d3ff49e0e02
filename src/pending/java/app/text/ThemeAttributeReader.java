/*
 * Static helpers that read colors, dimensions and drawables from typed arrays. They look a value
 * up through the Context or theme when the attribute holds a resource id or a theme attribute, and
 * otherwise fall back to the array's own value. Two more report whether the system font scale
 * passes fixed thresholds.
 */
package app.text;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.TypedValue;

import androidx.appcompat.widget.TintTypedArray;

import drawables.DrawableUtils;

public class ThemeAttributeReader {

    public static ColorStateList readColorStateList(Context context, TypedArray attrs, int index) {
        if (attrs.hasValue(index)) {
            final int resId = attrs.getResourceId(index, 0);
            // A resource id of 0 skips the Context lookup and goes to the array's own value.
            if (resId != 0) {
                ThreadLocal<TypedValue> typedValues = DrawableUtils.TYPED_VALUE;
                // Loading through the Context resolves the list against that context's theme.
                final ColorStateList stateList = context.getColorStateList(resId);
                if (stateList != null) {
                    return stateList;
                }
            }
        }

        return attrs.getColorStateList(index);
    }

    public static ColorStateList readTintColorStateList(Context context, TintTypedArray attrs, int index) {
        // Same steps as readColorStateList, applied to a TintTypedArray.
        if (attrs.b.hasValue(index)) {
            final int resId = attrs.b.getResourceId(index, 0);
            if (resId != 0) {
                ThreadLocal<TypedValue> typedValues = DrawableUtils.TYPED_VALUE;
                final ColorStateList stateList = context.getColorStateList(resId);
                if (stateList != null) {
                    return stateList;
                }
            }
        }

        return attrs.c(index);
    }

    public static int readDimensionPixelSize(Context context, TypedArray attrs, int index, int def) {
        final TypedValue value = new TypedValue();
        // When the value is a theme attribute reference, value.data holds the attribute id, which
        // is resolved through the current theme; def is returned if the theme does not set it.
        if (attrs.getValue(index, value) && value.type == TypedValue.TYPE_ATTRIBUTE) {
            final TypedArray temp = context.getTheme().obtainStyledAttributes(
                    new int[] {value.data});
            final int dimensionPixelSize = temp.getDimensionPixelSize(0, def);
            temp.recycle();
            return dimensionPixelSize;
        }
        return attrs.getDimensionPixelSize(index, def);
    }

    public static Drawable readDrawable(Context context, TypedArray attrs, int index) {
        if (attrs.hasValue(index)) {
            final int resId = attrs.getResourceId(index, 0);
            if (resId != 0) {
                final Drawable drawable = DrawableUtils.getDrawable(context, resId);
                if (drawable != null) {
                    return drawable;
                }
            }
        }
        return attrs.getDrawable(index);
    }

    public static boolean isLargeFontScale(Context context) {
        float fontScale = context.getResources().getConfiguration().fontScale;
        // True at a scale of 1.3 or more: 1.15 returns false and 1.3 returns true.
        // isExtraLargeFontScale uses 2.0 the same way.
        return fontScale >= 1.3f;
    }

    public static boolean isExtraLargeFontScale(Context context) {
        float fontScale = context.getResources().getConfiguration().fontScale;
        return fontScale >= 2.0f;
    }

}
