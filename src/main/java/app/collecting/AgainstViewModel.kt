package app.collecting

import androidx.lifecycle.LifecycleOwner
import app.util3.ListViewModel
import com.brivavo.boarstar.data.User
import com.brivavo.boarstar.data.UserListResponse
import rx.CallbackMaybeObserver

class AgainstViewModel : ListViewModel<User?>() {
    /**
     * lateinit: reading it before assignment throws.
     */
    lateinit var lifecycleOwner: LifecycleOwner

    /** After the items changed: the empty view follows what is left. */
    fun notifyItemsChanged() {
        isEmpty.set(items.isEmpty())
    }

    /** Observer of a next page: the users are appended. */
    fun moreObserver() = CallbackMaybeObserver<UserListResponse>(loadingMore).apply {
        setSuccessCallback { response -> response.users?.let { items.addAll(it) } }
    }

    /** Observer of a reload: the users replace the list; the empty view follows either way. */
    fun refreshObserver() = CallbackMaybeObserver<UserListResponse>(refreshing).apply {
        setSuccessCallback { response ->
            response.users?.let {
                items.clear()
                items.addAll(it)
            }
            notifyItemsChanged()
        }
        setCompleteCallback { notifyItemsChanged() }
    }
}
