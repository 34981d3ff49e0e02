package viewmodel

import androidx.databinding.ObservableField
import androidx.lifecycle.LifecycleOwner
import com.brivavo.boarstar.data.InvitedResponse
import com.brivavo.boarstar.data.User

class UserObservables {
    val user = ObservableField<User>()
    val invitedResponse = ObservableField<InvitedResponse>()

    /**
     * Stays null until a caller assigns it.
     */
    var lifecycleOwner: LifecycleOwner? = null
}
