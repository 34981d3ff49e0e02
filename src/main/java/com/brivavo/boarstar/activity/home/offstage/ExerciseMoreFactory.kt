/*
 * Makes, on each call, a Maybe observer for an exercise load-more that is handed the view model's
 * loadingMore and appends the returned exercises to its items.
 */
package com.brivavo.boarstar.activity.home.offstage

import com.brivavo.boarstar.data.ExerciseListResponse
import com.brivavo.boarstar.infrastructure.rxjava.SimpleMaybeObserver
import rx.CallbackMaybeObserver
import home.ExerciseViewModel

class ExerciseMoreFactory(val viewModel: ExerciseViewModel) :
    () -> SimpleMaybeObserver<ExerciseListResponse> {
    override fun invoke(): SimpleMaybeObserver<ExerciseListResponse> =
        CallbackMaybeObserver<ExerciseListResponse>(viewModel.loadingMore).also {
            val vm = viewModel
            it.successCallback = { response ->
                response.exercises?.apply {
                    vm.items.addAll(this)
                }
            }
        }

}
