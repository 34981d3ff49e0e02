package com.brivavo.buyinhand.f.d

import okhttp3.MediaType
import okhttp3.RequestBody
import okio.Buffer
import okio.BufferedSink
import okio.ForwardingSink
import okio.buffer

/**
 * A request body that reports each chunk of bytes written to the network to its listener.
 */
class ProgressRequestBody(private val body: RequestBody, private val listener: ProgressListener) : RequestBody() {

    fun interface ProgressListener {
        /** bytes were just written; contentLength is the whole body's size. */
        fun onProgress(bytes: Long, contentLength: Long)
    }

    override fun contentType(): MediaType? = body.contentType()

    override fun contentLength(): Long = body.contentLength()

    override fun writeTo(sink: BufferedSink) {
        val length = contentLength()
        val counting = object : ForwardingSink(sink) {
            override fun write(source: Buffer, byteCount: Long) {
                super.write(source, byteCount)
                listener.onProgress(byteCount, length)
            }
        }.buffer()
        body.writeTo(counting)
        counting.flush()
    }
}
