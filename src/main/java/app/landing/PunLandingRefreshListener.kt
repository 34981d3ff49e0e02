/*
 * Pull-to-refresh and load-more handler for a PunLandingActivity's comment list. Both paths call
 * ServiceHubRepository.comment for the view model's punId, scoped by a LifecycleDistributor over
 * its lifecycle owner. They differ only in the cursor and the callback that receives the result.
 */
package app.landing

import com.brivavo.boarstar.activity.pun.PunLandingActivity
import com.brivavo.boarstar.activity.pun.PunLandingViewModelMore
import com.brivavo.boarstar.activity.pun.PunLandingViewModelRefresh
import com.brivavo.boarstar.repository.ServiceHubRepository
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener
import rx.LifecycleDistributor

class PunLandingRefreshListener(val activity: PunLandingActivity) :
    OnRefreshLoadMoreListener {
    // Loads the comments after the last loaded one.
    override fun onLoadMore(refreshLayout: RefreshLayout) {
        val vm = activity.viewModel
        val lifecycle = LifecycleDistributor(vm.lifecycleOwner)

        // With no items loaded, lastItem gives null, so the cursor is null rather than the empty
        // string that refresh passes.
        ServiceHubRepository.getInstance().comment(
            lifecycle,
            vm.punId,
            0L,
            vm.lastItem()?.sortId,
            PunLandingViewModelMore(vm)
        )
    }

    // Reloads the comments from the start.
    override fun onRefresh(refreshLayout: RefreshLayout) {
        val vm = activity.viewModel
        val lifecycle = LifecycleDistributor(vm.lifecycleOwner)
        ServiceHubRepository.getInstance()
            .comment(lifecycle, vm.punId, 0L, "", PunLandingViewModelRefresh(vm))
    }
}
