package home

import androidx.lifecycle.LifecycleOwner
import app.util3.ListViewModel
import com.brivavo.boarstar.data.Show

class ShowViewModel : ListViewModel<Show>() {

    lateinit var lifecycleOwner: LifecycleOwner

}
