package home

import androidx.lifecycle.LifecycleOwner
import app.util3.ListViewModel
import com.brivavo.boarstar.data.Exercise

class ExerciseViewModel : ListViewModel<Exercise>() {

    /**
     * lateinit; reading it before it is assigned throws an exception.
     */
    lateinit var lifecycleOwner: LifecycleOwner
}
