package com.brivavo.boarstar.activity.stage.club

import app.club.SearchActorViewModel

class SearchActorViewModelRefreshComplete(private val viewModel: SearchActorViewModel) :   () -> Unit {
    /**
     * Notifies from the completion callback too, so the view updates even without a success
     * result.
     */
    override fun invoke() {
        viewModel.notifyDataChanged()
    }
}
