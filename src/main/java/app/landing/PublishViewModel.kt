/*
 * Holds the cover, pun, topic and video file chosen before publishing; all start null.
 */
package app.landing

import android.net.Uri
import androidx.lifecycle.ViewModel
import com.brivavo.boarstar.data.Pun
import com.brivavo.boarstar.data.Topic
import java.io.File

class PublishViewModel : ViewModel() {
    var coverUri: Uri? = null
    var pun: Pun? = null
    var topic: Topic? = null
    var videoFile: File? = null
}
