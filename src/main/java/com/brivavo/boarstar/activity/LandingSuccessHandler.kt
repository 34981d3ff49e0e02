/*
 * Publishes a loaded exercise by setting the view model's exercise field.
 */
package com.brivavo.boarstar.activity

import com.brivavo.boarstar.data.Exercise
import app.click.ExerciseFeedViewModel

class LandingSuccessHandler(
    val viewModel: ExerciseFeedViewModel
) : (Exercise) -> Unit {

    override fun invoke(exercise: Exercise) {
        viewModel.exercise.set(exercise)
    }
}
