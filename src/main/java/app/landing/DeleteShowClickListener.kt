/*
 * Positive-button handler of the confirm dialog from ShowLandingBaseActivity.onDelete. It finds
 * the show by id in the view model's items, posts a DeleteShowEvent on the default EventBus, and
 * then deletes through the view model.
 */
package app.landing

import android.content.DialogInterface
import app.event.DeleteShowEvent
import com.brivavo.boarstar.activity.pun.ShowLandingActivityFinish
import com.brivavo.boarstar.activity.pun.ShowLandingActivityRemoveItem
import kotlin.jvm.internal.Ref

class DeleteShowClickListener(
    val landing: ShowLandingBaseActivity,
    val showId: Long,
    val position: Ref.IntRef
) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface?, which: Int) {
        val vm = landing.viewModel

        for (index in 0 until vm.items.size) {
            if (vm.items[index].id == showId) {
                position.element = index
                break
            }
        }
        // The IntRef starts at -1 in onDelete, so an id not in the list stops here before anything
        // is posted or deleted.
        if (position.element == -1) return

        org.greenrobot.eventbus.EventBus.getDefault().post(DeleteShowEvent(showId))
        when {
            // Deleting the only item finishes the activity instead of removing a row from a list
            // that would be left empty.
            vm.items.size == 1 -> {
                vm.deleteShow(
                    showId,
                    ShowLandingActivityFinish(landing)
                )
            }
            else -> {
                vm.deleteShow(
                    showId, ShowLandingActivityRemoveItem(
                        landing,
                        position
                    )
                )
            }
        }
    }
}
