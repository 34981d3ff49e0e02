package home

import android.view.View
import app.adapter.BindingAdapter
import com.brivavo.boarstar.activity.ExerciseLandingActivity
import com.brivavo.boarstar.activity.home.offstage.ExerciseFragment
import com.brivavo.boarstar.data.Exercise

/** A row of the exercise list: opens the landing page of the exercise the row shows. */
class ExerciseItemClickListener(
    private val fragment: ExerciseFragment,
    private val adapter: BindingAdapter<Exercise>,
    private val position: Int
) : View.OnClickListener {

    override fun onClick(v: View) {
        ExerciseLandingActivity.start(fragment.requireContext(), adapter.getItem(position))
    }
}
