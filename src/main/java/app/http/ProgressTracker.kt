package app.http

import okhttp3.MediaType
import okhttp3.RequestBody
import okio.BufferedSink
import okio.buffer

/**
 * A request body that reports, through [callback], how many of its bytes have been written.
 */
class ProgressTracker(private val body: RequestBody, val callback: Callback) : RequestBody() {

    fun interface Callback {
        fun onProgress(bytesWritten: Long, contentLength: Long)
    }

    override fun contentType(): MediaType? = body.contentType()

    override fun contentLength(): Long = body.contentLength()

    override fun writeTo(sink: BufferedSink) {
        val progressSink = ProgressSink(this, sink).buffer()
        body.writeTo(progressSink)
        progressSink.flush()
    }
}
