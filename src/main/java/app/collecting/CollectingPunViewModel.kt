/*
 * Holds the collected Pun list for CollectingPunFragment. refresh() asks the repository for data
 * through a RefreshCallback that wraps this model, and finishLoading() marks the list empty when
 * no items arrived.
 */
package app.collecting

import androidx.lifecycle.LifecycleOwner
import rx.LifecycleDistributor
import androidx.databinding.ObservableField
import app.util3.CommentListViewModel
import app.util3.ListViewModel
import com.brivavo.boarstar.data.Pun
import com.brivavo.boarstar.repository.ServiceHubRepository
import com.brivavo.boarstar.activity.user.RefreshCallback

class CollectingPunViewModel : ListViewModel<Pun>(), CommentListViewModel<Pun> {

    override val emptyIconRes = ObservableField(0)

    lateinit var lifecycleOwner: LifecycleOwner

    fun refresh() {
        // lifecycleOwner must already be set when this runs; each refresh makes a new distributor.
        val distribute = LifecycleDistributor(lifecycleOwner)
        ServiceHubRepository.getInstance().collectingPun(distribute, "", RefreshCallback(this))
    }

    fun finishLoading() {
        isEmpty.set(items.isEmpty())
    }

}
