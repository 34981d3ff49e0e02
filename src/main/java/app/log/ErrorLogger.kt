package app.log

import android.util.Log

/** Writes an error that the caller recovers from to the log. */
object ErrorLogger {
    @JvmStatic
    fun log(e: Throwable) {
        Log.w("BoarStar", e)
    }
}
