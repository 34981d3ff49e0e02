/*
 * Replaces the view model's items with the returned actors and then calls finishRefresh. Because
 * the list is cleared first, a null actor list leaves it empty.
 */
package com.brivavo.boarstar.activity.stage.club

import app.club.ActorSearchViewModel
import com.brivavo.boarstar.data.ActorListResponse

class SearchActorViewModelRefreshResult(private val viewModel: ActorSearchViewModel) : (ActorListResponse) -> Unit {
    override fun invoke(response: ActorListResponse) {
        viewModel.items.clear()
        val actors = response.actors
        if(actors!=null)
            viewModel.items.addAll(actors)
        viewModel.finishRefresh()
    }
}
