/*
 * List state for the drafts screen: it adds an observable empty-state icon resource id, which
 * starts at 0, to the inherited list behaviour.
 */
package app.collecting

import androidx.databinding.ObservableField
import app.util3.CommentListViewModel
import app.util3.ListViewModel
import com.brivavo.boarstar.data.Manuscript

class DraftViewModel : ListViewModel<Manuscript>(), CommentListViewModel<Manuscript> {

    override val emptyIconRes = ObservableField(0)
}
