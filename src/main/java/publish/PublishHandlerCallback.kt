package publish

import android.graphics.Bitmap
import android.media.MediaMetadataRetriever
import android.os.Handler
import android.os.Message
import app.util3.FileUtils
import com.brivavo.boarstar.PublishService
import com.brivavo.boarstar.data.Manuscript
import common.ProgressListener
import common.UploadFlattener
import io.reactivex.rxjava3.core.Maybe
import java.io.File
import java.io.FileOutputStream

/**
 * Takes the upload message PublishService posts for each start: the manuscript under BS_EXTRA_1.
 * The video is uploaded first; its first frame, saved as a JPEG, goes with it as the cover.
 */
class PublishHandlerCallback(private val service: PublishService) : Handler.Callback {

    override fun handleMessage(msg: Message): Boolean {
        if (msg.what != service.uploadWhat) return false
        val manuscript = msg.data.getParcelable<Manuscript>("BS_EXTRA_1") ?: return true
        // A gallery pick carries its MediaStore id, not a path: the file is the row's, read as
        // CreateShowActivity reads a picked uri.
        val video = File(if (manuscript.mediaId > 0) FileUtils.getPath(service, manuscript.uri()) else manuscript.video)
        val videoUpload = Maybe.just(video).map(ProgressListener(service, 1))
            .flatMap(UploadFlattener.instance)
        service.uploadManuscript(videoUpload, manuscript, coverOf(video))
        return true
    }

    private fun coverOf(video: File): File {
        val cover = File(service.cacheDir, video.nameWithoutExtension + "_cover.jpg")
        val retriever = MediaMetadataRetriever()
        try {
            retriever.setDataSource(video.absolutePath)
            retriever.getFrameAtTime(0)?.let { frame ->
                FileOutputStream(cover).use { frame.compress(Bitmap.CompressFormat.JPEG, 90, it) }
            }
        } finally {
            retriever.release()
        }
        return cover
    }
}
