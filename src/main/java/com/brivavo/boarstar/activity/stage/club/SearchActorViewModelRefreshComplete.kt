/*
 * Ends the view model's refresh state through finishRefresh when invoked as a completion callback.
 */
package com.brivavo.boarstar.activity.stage.club

import app.club.ActorSearchViewModel

class SearchActorViewModelRefreshComplete(private val viewModel: ActorSearchViewModel) :   () -> Unit {
    override fun invoke() {
        viewModel.finishRefresh()
    }
}
