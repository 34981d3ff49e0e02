/*
 * Makes, on each call, a Maybe observer for an exercise refresh that is handed the view model's
 * refreshing, replaces its items with the response and ends the refresh.
 */
package com.brivavo.boarstar.activity.home.offstage

import com.brivavo.boarstar.data.ExerciseListResponse
import com.brivavo.boarstar.infrastructure.rxjava.SimpleMaybeObserver
import rx.CallbackMaybeObserver
import home.ExerciseViewModel

class ExerciseRefreshFactory(val viewModel: ExerciseViewModel) :
    () -> SimpleMaybeObserver<ExerciseListResponse> {
    override fun invoke(): SimpleMaybeObserver<ExerciseListResponse> =
        CallbackMaybeObserver<ExerciseListResponse>(viewModel.refreshing).also {
            val vm = viewModel
            it.successCallback = { response ->
                response.exercises?.apply {
                    // Items are cleared only when exercises is non-null, so a null list keeps the
                    // old rows, and finishRefresh runs either way.
                    vm.items.clear()
                    vm.items.addAll(this)
                }
                vm.finishRefresh()
            }
            // Ends the refresh when the call completes without a value.
            it.completeCallback ={
                vm.finishRefresh()
            }
        }

}
