/*
 * Holds feed state in a ViewModel so it survives configuration changes: an observable page number
 * starting at zero and an observable gag list.
 */
package app.feed

import androidx.databinding.ObservableArrayList
import androidx.databinding.ObservableField
import androidx.lifecycle.ViewModel

import com.brivavo.boarstar.data.Gag

class FeedViewModel : ViewModel() {

    val page: ObservableField<Int> = ObservableField(0)
    val gags: ObservableArrayList<Gag> = ObservableArrayList()
}
