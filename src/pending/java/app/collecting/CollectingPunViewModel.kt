package app.collecting

import androidx.lifecycle.LifecycleOwner
import rx.LifecycleDistributor
import app.util3.ListViewModel
import com.brivavo.boarstar.data.Pun
import com.brivavo.boarstar.repository.ServiceHubRepository

class CollectingPunViewModel : ListViewModel<Pun>() {

    /**
     * Must be assigned before refresh(), or the lateinit access throws.
     */
    lateinit var lifecycleOwner: LifecycleOwner

    fun refresh() {
        val distribute = LifecycleDistributor(lifecycleOwner)
        ServiceHubRepository.getInstance().collectingPun(distribute, "") { refreshObserver() }
    }

}
