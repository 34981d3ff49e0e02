package app.util

import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.StaticLayout
import android.text.style.ForegroundColorSpan
import android.widget.TextView

/** Fits a text to the room its TextView has: measures it, or cuts it and ends it with a suffix. */
object TextEllipsisUtils {

    /** True when the text and its suffix, drawn in the view's paint, are wider than width less padding. */
    @JvmStatic
    fun exceedsWidth(view: TextView, text: String, suffix: String, padding: Int, width: Int): Boolean =
        view.paint.measureText(text + suffix) > width - padding

    /**
     * Sets [text] on [textView]; when it needs more than the view's maxLines at [width] px, the
     * last shown line is cut so that "…" and [suffix] (in [color]) still fit on it.
     */
    @JvmStatic
    fun setEllipsizedText(textView: TextView, text: String, suffix: String, color: Int, width: Int) {
        val maxLines = textView.maxLines
        val paint = textView.paint
        if (width <= 0 || maxLines <= 0) {
            textView.text = text
            return
        }
        val layout = StaticLayout.Builder.obtain(text, 0, text.length, paint, width).build()
        if (layout.lineCount <= maxLines) {
            textView.text = text
            return
        }
        val lineStart = layout.getLineStart(maxLines - 1)
        var end = layout.getLineEnd(maxLines - 1)
        val tailWidth = paint.measureText("…$suffix")
        while (end > lineStart && (text[end - 1] == '\n' || paint.measureText(text, lineStart, end) + tailWidth > width)) {
            end--
        }
        val builder = SpannableStringBuilder(text, 0, end).append("…")
        builder.append(suffix, ForegroundColorSpan(color), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        textView.text = builder
    }
}
