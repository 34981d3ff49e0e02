/*
 * Appends the actors of a load-more page to the view model's items; a null actor list leaves the
 * items unchanged.
 */
package com.brivavo.boarstar.activity.stage.club

import app.club.ActorSearchViewModel
import com.brivavo.boarstar.data.ActorListResponse

public class SearchActorViewModelMoreResult(private val viewModel: ActorSearchViewModel) : (ActorListResponse) -> Unit {

    override fun invoke(response: ActorListResponse) {
        val actors = response.actors
        if(actors!=null) {
            viewModel.items.addAll(actors)
        }
    }
}
