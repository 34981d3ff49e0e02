/*
 * Supplies a new observer for a refresh request, built with the view model's refreshing value.
 * Success replaces the list through SearchActorViewModelRefreshResult, and the complete callback
 * also calls finishRefresh, so that path closes the refresh too.
 */
package com.brivavo.boarstar.activity.stage.club

import app.club.ActorSearchViewModel
import com.brivavo.boarstar.data.ActorListResponse
import com.brivavo.boarstar.infrastructure.rxjava.SimpleMaybeObserver
import rx.CallbackMaybeObserver

class SearchActorViewModelRefresh(private val viewModel: ActorSearchViewModel) : () -> SimpleMaybeObserver<ActorListResponse> {
    override fun invoke(): SimpleMaybeObserver<ActorListResponse> {
        val observer = CallbackMaybeObserver<ActorListResponse>(viewModel.refreshing)
        observer.setSuccessCallback(SearchActorViewModelRefreshResult(viewModel))
        observer.setCompleteCallback(SearchActorViewModelRefreshComplete(viewModel))
        return observer
    }
}
