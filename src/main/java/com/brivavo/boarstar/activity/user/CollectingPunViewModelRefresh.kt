/*
 * Builds the observer used to refresh the collected-pun list. On success it replaces the view
 * model's items with the response jokes. After a success or an error it ends the view model's
 * loading state.
 */
package com.brivavo.boarstar.activity.user

import app.collecting.CollectingPunViewModel
import com.brivavo.boarstar.data.PunListResponse
import com.brivavo.boarstar.infrastructure.rxjava.SimpleMaybeObserver
import rx.CallbackMaybeObserver

internal class RefreshCallback(
    private val viewModel: CollectingPunViewModel
) : () -> SimpleMaybeObserver<PunListResponse> {

    override fun invoke() = CallbackMaybeObserver<PunListResponse>(viewModel.refreshing).apply {
        setSuccessCallback { response ->
            response.jokes?.run {
                viewModel.items.clear()
                viewModel.items.addAll(this)
            }
            viewModel.finishLoading()
        }
        setErrorCallback {
            viewModel.finishLoading()
        }
    }
}
