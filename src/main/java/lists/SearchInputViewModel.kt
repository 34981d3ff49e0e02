/*
 * Holds the search box text as an observable field that starts empty.
 */
package lists

import androidx.databinding.ObservableField
import androidx.lifecycle.ViewModel

class SearchInputViewModel :ViewModel(){
    val searchText: ObservableField<String> = ObservableField<String>("")
}
