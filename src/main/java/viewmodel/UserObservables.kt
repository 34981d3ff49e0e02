package viewmodel

import androidx.databinding.ObservableField
import androidx.lifecycle.LifecycleOwner
import com.brivavo.boarstar.activity.home.mine.InviteCoverObserverFactory
import com.brivavo.boarstar.activity.home.mine.ProfileObserverFactory
import com.brivavo.boarstar.data.InvitedResponse
import com.brivavo.boarstar.data.User
import com.brivavo.boarstar.repository.ServiceHubRepository
import rx.LifecycleDistributor

class UserObservables {
    val user = UserField()
    val invitedResponse = ObservableField<InvitedResponse>()

    /**
     * Stays null until a caller assigns it; the requests below need it.
     */
    var lifecycleOwner: LifecycleOwner? = null

    /** Loads the invite cover into [invitedResponse]. */
    fun inviteCover() {
        ServiceHubRepository.getInstance()
            .inviteCover(LifecycleDistributor(lifecycleOwner!!), InviteCoverObserverFactory(this))
    }

    /** Loads the signed-in user's profile into [user], then hands it to [onSuccess]. */
    fun profile(onSuccess: (User) -> Unit) {
        ServiceHubRepository.getInstance()
            .profile(LifecycleDistributor(lifecycleOwner!!), ProfileObserverFactory(this, onSuccess))
    }
}

/** The shown user: [update] notifies even when handed the object it holds (edited in place and saved). */
class UserField : ObservableField<User>() { fun update(value: User?) = if (get() === value) notifyChange() else set(value) }
