package com.brivavo.boarstar.activity.stage.club

import app.club.SearchActorViewModel
import com.brivavo.boarstar.data.ActorListResponse

class SearchActorViewModelRefreshResult(private val viewModel: SearchActorViewModel) : (ActorListResponse) -> Unit {
    override fun invoke(response: ActorListResponse) {
        // Clears first, so a null actor list leaves the list empty after the refresh.
        viewModel.actors.clear()
        val actors = response.actors
        if(actors!=null)
            viewModel.actors.addAll(actors)
        viewModel.notifyDataChanged()
    }
}
