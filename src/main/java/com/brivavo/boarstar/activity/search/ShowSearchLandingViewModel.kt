/*
 * Loads shows matching keyword in pages through ServiceHubRepository.searchShow, bound to
 * lifecycleOwner. refresh asks from the start with an empty cursor and replaces items. loadMore
 * passes the sortId of lastShow as the cursor and appends. Each tracks its own state object.
 */
package com.brivavo.boarstar.activity.search

import com.brivavo.boarstar.activity.pun.ShowLandingViewModel
import com.brivavo.boarstar.data.ShowListResponse
import com.brivavo.boarstar.repository.ServiceHubRepository
import rx.CallbackMaybeObserver
import rx.LifecycleDistributor

class ShowSearchLandingViewModel : ShowLandingViewModel() {

    var keyword = ""

    /**
     * When lastShow is null, the cursor passed is null, unlike the empty string that refresh
     * sends.
     */
    override fun loadMore() {
        ServiceHubRepository.getInstance().searchShow(
            LifecycleDistributor(lifecycleOwner),
            keyword,
            lastShow?.sortId
        ) {
            CallbackMaybeObserver<ShowListResponse>(
                loadMoreState
            ).apply {
                successCallback = { response: ShowListResponse ->
                    response.videos?.let(items::addAll)
                }
            }
        }
    }

    override fun refresh() {
        ServiceHubRepository.getInstance().searchShow(
            LifecycleDistributor(lifecycleOwner),
            keyword,
            ""
        ) {
            CallbackMaybeObserver<ShowListResponse>(
                refreshState
            ).apply {
                successCallback = { response: ShowListResponse ->
                    response.videos?.let {
                        items.run {
                            clear()
                            addAll(it)
                        }
                    }
                    updateEmptyState()
                }
                // updateEmptyState runs after a success and also on completion with no response,
                // so the empty state is checked again either way.
                completeCallback = ::updateEmptyState
            }
        }
    }
}
