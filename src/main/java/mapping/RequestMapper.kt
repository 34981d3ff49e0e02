package mapping

import com.brivavo.boarstar.data.Manuscript
import com.brivavo.boarstar.data.UploadResponse
import io.reactivex.rxjava3.functions.BiFunction

/**
 * Builds the publish form from the manuscript and its two uploaded files (video, then cover).
 * Ids that are 0 (no exercise, no joke) are left out.
 */
class RequestMapper(private val manuscript: Manuscript) :
    BiFunction<UploadResponse, UploadResponse, Map<String, Any>> {

    override fun apply(video: UploadResponse, cover: UploadResponse): Map<String, Any> {
        val fields = mutableMapOf<String, Any>(
            "title" to manuscript.title,
            "content" to manuscript.content,
            "topics" to manuscript.topic,
            "type" to manuscript.type,
            "video" to video.path,
            "cover" to cover.path
        )
        if (manuscript.exerciseId > 0L) fields["exercise_id"] = manuscript.exerciseId
        if (manuscript.punId > 0L) fields["joke_id"] = manuscript.punId
        return fields
    }
}
