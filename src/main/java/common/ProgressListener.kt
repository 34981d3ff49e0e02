/*
 * Each upload announces the file, sends its byte ranges one after another, then asks the server to
 * merge them under the key the announcement returned. Each file's size is added to the service's
 * running total before sending. Progress for a file is reported as bytes done of that file's size.
 */
package common

import app.http.FileRangeStream
import app.http.FileResponseBody
import app.http.ProgressTracker
import app.rx.FlattenMapper
import com.brivavo.boarstar.PublishService
import com.brivavo.boarstar.data.ApiResponse
import com.brivavo.boarstar.data.ChunkResponse
import com.brivavo.boarstar.data.Empty
import com.brivavo.boarstar.data.UploadResponse
import io.reactivex.rxjava3.core.Maybe
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.functions.Function
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import java.io.File
import java.io.RandomAccessFile

/**
 * The steps of PublishService's upload. kind 1: upload the video file, kind 2: upload the second
 * file (both in chunks of service.chunkSizeBytes, reporting progress); kind 0: publish the form
 * RequestMapper built.
 */
class ProgressListener(private val service: PublishService, private val kind: Int) : Function<Any, Maybe<*>> {

    @Suppress("UNCHECKED_CAST")
    override fun apply(input: Any): Maybe<*> = when (kind) {
        0 -> service.uploadApi.publishVideo(input as Map<String, Any>)
        // Any kind other than 0 and 1 reports through the audio callback.
        1 -> upload(input as File, PublishService.VideoBytesSentCallback(service))
        else -> upload(input as File, PublishService.AudioBytesSentCallback(service))
    }

    private fun upload(file: File, progress: (Long, Long) -> Unit): Maybe<ApiResponse<UploadResponse>> {
        val api = service.apiService
        val size = file.length()
        val chunk = service.chunkSizeBytes
        // Ceiling division, at least 1: 10,485,760 bytes in 4,194,304-byte chunks give 3 chunks,
        // and an empty file still sends one chunk of length 0.
        val chunks = ((size + chunk - 1) / chunk).toInt().coerceAtLeast(1)
        service.totalBytes += size
        val meta = mapOf<String, Any?>("name" to file.name, "size" to size, "chunks" to chunks)
        return api.initChunkUpload(meta).flatMap(FlattenMapper<ChunkResponse>()).flatMap { init ->
            Observable.range(0, chunks).concatMapMaybe { index ->
                val offset = index * chunk
                // The last chunk takes the rest: 2,097,152 bytes in the 10,485,760-byte example.
                val length = minOf(chunk, size - offset)
                val raf = RandomAccessFile(file, "r").apply { seek(offset) }
                // Adds the chunk's offset to the bytes written in it, so 1,000 bytes into the
                // second 4,194,304-byte chunk report 4,195,304.
                val body = ProgressTracker(
                    FileResponseBody("application/octet-stream".toMediaTypeOrNull()!!, length, FileRangeStream(raf, length))
                ) { written, _ -> progress(offset + written, size) }
                val part = MultipartBody.Part.createFormData("file", file.name, body)
                // concatMapMaybe starts each chunk only after the previous one completes; a failed
                // chunk ends the stream before mergeChunks runs.
                api.uploadChunk(mapOf("key" to init.key, "index" to index, "chunks" to chunks), part)
                    .flatMap(FlattenMapper<Empty>())
            }.ignoreElements().andThen(api.mergeChunks(init.key))
        }
    }
}
