package extensions

import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.StaticLayout
import android.text.style.ForegroundColorSpan
import android.widget.TextView

/**
 * Sets [text] so that it fits the view's maxLines at [width] pixels: a longer text is cut at the
 * end of the last line, shortened until "…" and [suffix] (drawn in [color]) fit after it.
 */
fun TextView.setEllipsizedText(text: String, suffix: String, color: Int, width: Int) {
    val lines = maxLines
    if (width <= 0 || lines <= 0 || lines == Int.MAX_VALUE || lineCount(text, width) <= lines) {
        this.text = text
        return
    }
    var end = StaticLayout.Builder.obtain(text, 0, text.length, paint, width).build().getLineEnd(lines - 1)
    while (end > 0 && lineCount(text.substring(0, end) + "\u2026" + suffix, width) > lines) end--
    val result = SpannableStringBuilder(text.substring(0, end)).append("\u2026")
    if (suffix.isNotEmpty()) {
        val start = result.length
        result.append(suffix)
        result.setSpan(ForegroundColorSpan(color), start, result.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
    }
    this.text = result
}

private fun TextView.lineCount(text: String, width: Int) =
    StaticLayout.Builder.obtain(text, 0, text.length, paint, width).build().lineCount
