package bindings

import android.widget.TextView
import app.util.AppUtils

/**
 * Text helpers the landing pages call directly on reaction counters.
 */
object DateBindingAdapters {

    /** Shows the counter once there is one, else the reaction's label. */
    @JvmStatic
    fun bindText(view: TextView, label: String, count: Int) {
        view.text = if (count > 0) AppUtils.formatCount(count) else label
    }
}
