package app.util;

import android.widget.TextView;

/** Measures a text against the room a TextView has, to tell whether it would be cut off. */
public final class TextEllipsisUtils {

    private TextEllipsisUtils() {
    }

    /** True when the text and its suffix, drawn in the view's paint, are wider than width less padding. */
    public static boolean exceedsWidth(TextView view, String text, String suffix, int padding, int width) {
        return view.getPaint().measureText(text + suffix) > width - padding;
    }
}
