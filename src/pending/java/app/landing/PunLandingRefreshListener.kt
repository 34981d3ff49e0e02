package app.landing

import com.brivavo.boarstar.activity.pun.PunLandingActivity
import com.brivavo.boarstar.activity.pun.PunLandingViewModelMore
import com.brivavo.boarstar.activity.pun.PunLandingViewModelRefresh
import com.brivavo.boarstar.repository.ServiceHubRepository
import app.lifecycle.LifecycleDistributor

class PunLandingRefreshListener(val activity: PunLandingActivity) :
    x8.f_2 {
    // Loads the comments after the last loaded one.
    override fun a(refreshLayout: u8.f_2) {
        val vm = activity.viewModel
        val lifecycle = LifecycleDistributor(vm.lifecycleOwner)

        // Uses the last comment's sortId as the cursor. It is null when no comments are loaded.
        ServiceHubRepository.getInstance().comments(
            lifecycle,
            vm.punId,
            0,
            vm.lastComment()?.sortId,
            PunLandingViewModelMore(vm)
        )
    }

    // Reloads the comments from the start.
    override fun b(refreshLayout: u8.f_2) {
        val vm = activity.viewModel
        val lifecycle = LifecycleDistributor(vm.lifecycleOwner)
        // An empty string cursor, unlike the last sortId used in a(), asks for the first page.
        ServiceHubRepository.getInstance()
            .comments(lifecycle, vm.punId, 0, "", PunLandingViewModelRefresh(vm))
    }
}
