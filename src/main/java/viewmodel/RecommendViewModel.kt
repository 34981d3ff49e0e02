package viewmodel

import androidx.databinding.ObservableField
import androidx.lifecycle.LifecycleOwner
import app.util3.CommentListViewModel
import app.util3.ListViewModel
import com.brivavo.boarstar.data.Show

/** The recommended videos of the index tab; the fragment keeps it across view recreation. */
class RecommendViewModel : ListViewModel<Show>(), CommentListViewModel<Show> {

    override val emptyIconRes = ObservableField(0)

    lateinit var lifecycleOwner: LifecycleOwner
}
