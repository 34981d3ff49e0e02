/*
 * Sends divider log messages to a replaceable sink, which by default writes to Logcat at warning
 * level with the tag RecyclerViewDivider.
 */
package app.logging

import android.util.Log

class DividerLogger {
    companion object {
        @JvmField
        val instance: DividerLogger? = null

        @JvmField
        var sink: LogSink = LogcatSink
    }

    interface LogSink {
        fun write(logMessage: String)
    }

    object LogcatSink : LogSink {
        override fun write(logMessage: String) {
            Log.w("RecyclerViewDivider", logMessage)
        }
    }
}
