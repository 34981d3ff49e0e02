/*
 * Builds a new observer for each load-more request around viewModel.loadingMore. Its success
 * appends the page; no complete or error callback is set.
 */
package com.brivavo.boarstar.activity.home.index

import com.brivavo.boarstar.data.ShowListResponse
import rx.CallbackMaybeObserver
import viewmodel.RecommendViewModel

class MoreRequestProvider(private val viewModel: RecommendViewModel) : () -> CallbackMaybeObserver<ShowListResponse> {

    override operator fun invoke() = CallbackMaybeObserver<ShowListResponse>(viewModel.loadingMore)
        .also { it.setSuccessCallback(MoreResponseHandler(viewModel)) }

}
