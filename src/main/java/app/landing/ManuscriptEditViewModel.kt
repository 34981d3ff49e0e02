/*
 * Holds a manuscript edit screen's ids, the manuscript being edited, and observable fields for
 * data binding.
 */
package app.landing

import androidx.databinding.ObservableField
import androidx.lifecycle.ViewModel
import com.brivavo.boarstar.data.Manuscript

class ManuscriptEditViewModel : ViewModel() {
    var punId: Long = 0
    var exerciseId: Long = 0
    var manuscript: Manuscript? = null

    val title: ObservableField<String> = ObservableField("")
    val topic: ObservableField<String> = ObservableField("")
    val content: ObservableField<String> = ObservableField("")
    var count = ObservableField<Int>(0)

    var enabled: Boolean = true

    /**
     * True only when both title and topic hold empty strings; a null in either field makes this
     * false.
     */
    fun isBlank(): Boolean {
        return title.get()?.isEmpty() == true && topic.get()?.isEmpty() == true
    }
}
