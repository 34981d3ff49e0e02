/*
 * Forwards writes to an underlying sink and reports a running byte total with each write. The
 * listener's callback gets both the total so far and the listener's content length.
 */
package app.http

import okio.Buffer
import okio.ForwardingSink
import okio.Sink

class ProgressSink(private val listener: ProgressTracker, private val sink: Sink) : ForwardingSink(sink) {
    private var bytesWritten = 0L
    override fun write(source: Buffer, byteCount: Long) {
        super.write(source, byteCount)
        // Counted after the forwarded write returns, so a write that throws is not added to the
        // total.
        bytesWritten += byteCount
        listener.callback.onProgress(bytesWritten, listener.contentLength())
    }
}
