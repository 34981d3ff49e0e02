/*
 * Publish list for the host user. Delete events from the event bus remove the matching entry on
 * the main thread, which keeps list changes on the UI thread.
 */
package app.collecting

import app.event.DeleteShowEvent
import app.event.PunDeletedEvent
import com.brivavo.boarstar.activity.user.PublishFragment
import com.brivavo.boarstar.activity.user.PublishHostViewModel
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class PublishHostFragment : PublishFragment() {
    override fun createViewModel(): FeedListViewModel {
        return PublishHostViewModel()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onDelete(event: DeleteShowEvent) {
        // Searches from the end for a feed whose video id matches, so only the last match is
        // removed. If none matches, idx is -1 and the list is unchanged.
        val idx: Int = viewModel.items.indexOfLast { it.data?.video != null && it.data?.video?.id == event.id }
        if (idx != -1) {
            viewModel.items.removeAt(idx)
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onDelete(event: PunDeletedEvent) {
        // Same as above for jokes: only the last feed whose joke id matches is removed.
        val idx: Int = viewModel.items.indexOfLast { it.data?.joke != null && it.data?.joke?.id == event.id }
        if (idx != -1) {
            viewModel.items.removeAt(idx)
        }
    }
}
