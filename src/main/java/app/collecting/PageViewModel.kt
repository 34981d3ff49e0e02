/*
 * Holds profile page state: the shown user, their followed value and a change flag. It also holds
 * district lists keyed by long id, which start empty.
 */
package app.collecting

import android.util.LongSparseArray
import androidx.databinding.ObservableField
import androidx.lifecycle.ViewModel
import com.brivavo.boarstar.data.District
import com.brivavo.boarstar.data.User

class PageViewModel : ViewModel() {
    /**
     * user is null and followed is 0 until set. changed starts false.
     */
    val user: ObservableField<User?>
    val districts: LongSparseArray<ArrayList<District?>?>
    val followed: ObservableField<Int?>
    var changed: Boolean = false

    init {
        user = ObservableField()
        followed = ObservableField(0)
        districts = LongSparseArray()
    }
}
