/*
 * Exercise list view model that also serves as a comment list view model; its empty-state icon
 * resource starts at 0.
 */
package home

import androidx.databinding.ObservableField
import androidx.lifecycle.LifecycleOwner
import app.util3.CommentListViewModel
import app.util3.ListViewModel
import com.brivavo.boarstar.data.Exercise

class ExerciseViewModel : ListViewModel<Exercise>(), CommentListViewModel<Exercise> {

    override val emptyIconRes = ObservableField(0)

    /**
     * lateinit: it must be assigned before it is read, or the read throws.
     */
    lateinit var lifecycleOwner: LifecycleOwner
}
