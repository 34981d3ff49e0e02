/*
 * Collects form input for a Manuscript and produces one in buildManuscript. If manuscript is set,
 * only its title and topic are overwritten from the two observable fields. Otherwise a new one is
 * created for the current user, mapping groupId, channelId, description and duration onto
 * exerciseId, punId, video and mediaId.
 */
package app.landing

import androidx.databinding.ObservableField
import app.util.AppUtils
import com.brivavo.boarstar.App
import com.brivavo.boarstar.data.Manuscript
import java.util.Date

class ManuscriptBuilder {
    val topicField = ObservableField<String>("")
    val titleField = ObservableField<String>("")
    var manuscript: Manuscript? = null

    var description: String = ""
    var duration: Long = 0
    var channelId: Long = 0
    var groupId: Long = 0
    var isPublic: Boolean = true

    fun buildManuscript(): Manuscript {
        val t = titleField.get()
        val p = topicField.get()
        var m = manuscript
        if (m != null) {
            // Null field values become empty strings.
            m.title = t.orEmpty()
            m.topic = p.orEmpty()
        }
        if (m == null) m = Manuscript(
            userId = AppUtils.getUserId(App.getInstance()),
            title = t.orEmpty(),
            topic = p.orEmpty(),
            exerciseId = groupId,
            punId = channelId,
            video = description,
            mediaId = duration,
            type = 1,
            date = Date()
        )
        return m
    }
}
