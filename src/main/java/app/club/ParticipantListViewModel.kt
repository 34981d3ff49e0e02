/*
 * List view model for the participants of one performance, whose id is fixed at construction.
 * lifecycleOwner must be assigned before it is read. onDataChanged keeps the empty flag matched to
 * the current items.
 */
package app.club

import androidx.databinding.ObservableField
import androidx.lifecycle.LifecycleOwner
import app.util3.CommentListViewModel
import app.util3.ListViewModel
import com.brivavo.boarstar.data.Participant

class ParticipantListViewModel(val performanceId: Long) : ListViewModel<Participant>(),
  CommentListViewModel<Participant> {
  lateinit var lifecycleOwner: LifecycleOwner

  override val emptyIconRes = ObservableField(0)

  /** Shows the empty text when a load leaves no participants. */
  fun onDataChanged() {
    // Derives the flag from items at call time; an empty list sets it true.
    isEmpty.set(items.isEmpty())
  }
}
