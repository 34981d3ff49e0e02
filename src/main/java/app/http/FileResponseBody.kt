/*
 * Supplies an OkHttp request body whose bytes come from a FileRangeStream, with the media type and
 * length fixed by the caller. The declared length should match what the stream yields.
 */
package app.http

import okhttp3.MediaType
import okhttp3.RequestBody
import okio.BufferedSink
import okio.source

class FileResponseBody(private val contentType: MediaType,
                       private val contentLength: Long,
                       private val stream: FileRangeStream) : RequestBody() {

    override fun contentLength() = contentLength
    override fun contentType() = contentType
    override fun writeTo(sink: BufferedSink) {
        // The stream is read to its end and then closed by use, so a body built this way can be
        // written only once.
        stream.source().use { sink.writeAll(it) }
    }
}
