/*
 * Supplies a new observer for a load-more request, built with the view model's loadingMore value,
 * whose success callback appends the returned page of actors to the view model's items.
 */
package com.brivavo.boarstar.activity.stage.club

import app.club.ActorSearchViewModel
import com.brivavo.boarstar.data.ActorListResponse
import com.brivavo.boarstar.infrastructure.rxjava.SimpleMaybeObserver
import rx.CallbackMaybeObserver

class SearchActorViewModelMore(private val viewModel: ActorSearchViewModel) : () -> SimpleMaybeObserver<ActorListResponse> {
    override fun invoke(): SimpleMaybeObserver<ActorListResponse> {
        val observer = CallbackMaybeObserver<ActorListResponse>(viewModel.loadingMore)
        observer.setSuccessCallback(SearchActorViewModelMoreResult(viewModel))
        return observer
    }
}
