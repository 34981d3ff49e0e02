package com.brivavo.boarstar.infrastructure

import android.content.Context
import java.util.Locale

object Utils {
    /** A duration in milliseconds as the player shows it: 215600 gives "3:35", in the screen's locale. */
    @JvmStatic
    fun transform(context: Context?, millis: Long): String {
        val seconds = millis / 1000
        val locale = context?.resources?.configuration?.locales?.get(0) ?: Locale.getDefault()
        return String.format(locale, "%d:%02d", seconds / 60, seconds % 60)
    }
}
