package app.click

import androidx.databinding.ObservableField
import androidx.lifecycle.LifecycleOwner
import app.util3.ListViewModel
import com.brivavo.boarstar.data.Exercise
import com.brivavo.boarstar.data.Feed

/**
 * Encapsulate feeds for exercise.
 */
class ExerciseFeedViewModel(val feedId: Long) : ListViewModel<Feed>() {

    /**
     * Must be assigned before first read, or lateinit access throws.
     */
    lateinit var lifecycleOwner: LifecycleOwner

    /**
     * Holds no exercise until one is set.
     */
    val exercise = ObservableField<Exercise>()

}
