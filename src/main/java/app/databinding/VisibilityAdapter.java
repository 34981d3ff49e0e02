package app.databinding;

import android.view.View;

/** Binding adapters for a view's visibility and enabled state; a null flag counts as false. */
public final class VisibilityAdapter {

    private VisibilityAdapter() {
    }

    /** VISIBLE when {@code visible} is true, else GONE. */
    public static void setVisible(View view, Boolean visible) {
        view.setVisibility(Boolean.TRUE.equals(visible) ? View.VISIBLE : View.GONE);
    }

    /** GONE when {@code gone} is true, else VISIBLE. */
    public static void setGone(View view, Boolean gone) {
        view.setVisibility(Boolean.TRUE.equals(gone) ? View.GONE : View.VISIBLE);
    }

    /** INVISIBLE (keeping its space) when {@code hidden} is true, else VISIBLE. */
    public static void setHidden(View view, Boolean hidden) {
        view.setVisibility(Boolean.TRUE.equals(hidden) ? View.INVISIBLE : View.VISIBLE);
    }

    public static void setEnabled(View view, Boolean enabled) {
        view.setEnabled(Boolean.TRUE.equals(enabled));
    }
}
