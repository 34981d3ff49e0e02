package app.databinding;

import android.graphics.drawable.Drawable;
import android.widget.TextView;

/**
 * Binding adapters for a TextView's icon. Text itself goes through the library's
 * androidx.databinding.adapters.TextViewBindingAdapter.
 */
public final class TextSetter {

    private TextSetter() {
    }

    /** Sets {@code drawable} as the start icon, at its own size; null removes it. */
    public static void setDrawable(TextView view, Drawable drawable) {
        setBounds(drawable);
        view.setCompoundDrawablesRelative(drawable, null, null, null);
    }

    /** Gives a drawable the bounds of its intrinsic size, so it can be drawn beside text. */
    public static void setBounds(Drawable drawable) {
        if (drawable != null) {
            drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
        }
    }
}
