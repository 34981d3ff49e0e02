/*
 * Wraps a RandomAccessFile as an InputStream that yields at most a fixed number of bytes, starting
 * from wherever the file pointer already sits. The caller must seek to the range start before
 * reading. A counter goes down as bytes are read, and end of stream is reported once it reaches
 * zero.
 */
package app.http

import app.log.ErrorLogger
import java.io.IOException
import java.io.InputStream
import java.io.RandomAccessFile

/**
 * remaining is the count of bytes still allowed; the file position is never moved here, only
 * advanced by reads.
 */
class FileRangeStream(private val file: RandomAccessFile,
                      private var remaining: Long) : InputStream() {

    @Throws(IOException::class)
    override fun read(): Int {
        // Once the byte budget is spent, end of stream is reported even if the file has more data.
        if (remaining == 0L) return -1
        val r = file.read()
        if (r >= 0) remaining--
        return r
    }

    @Throws(IOException::class)
    override fun read(b: ByteArray, off: Int, len: Int): Int {
        if (remaining == 0L) return -1
        // The request is capped at the remaining budget, so with remaining 100 and len 4096 only
        // 100 bytes are asked for; the Long is narrowed to Int only after being capped by len.
        val l = if (len < remaining) len.toLong() else remaining
        val r = file.read(b, off, l.toInt())
        // The actual count read, which may be fewer than asked, is what comes off the budget.
        remaining -= r.toLong()
        return r
    }

    /**
     * Close failures are logged and swallowed, so closing never throws to the caller.
     */
    override fun close() {
        try {
            file.close()
        } catch (e: Throwable) {
            ErrorLogger.log(e)
            e.printStackTrace()
        }
    }
}
