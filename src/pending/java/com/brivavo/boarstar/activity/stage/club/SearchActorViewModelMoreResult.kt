package com.brivavo.boarstar.activity.stage.club

import app.club.SearchActorViewModel
import com.brivavo.boarstar.data.ActorListResponse

public class SearchActorViewModelMoreResult(private val viewModel: SearchActorViewModel) : (ActorListResponse) -> Unit {

    override fun invoke(response: ActorListResponse) {
        val actors = response.actors
        // Null actors add nothing; existing entries are kept and new ones are appended after them.
        if(actors!=null) {
            viewModel.actors.addAll(actors)
        }
    }
}
