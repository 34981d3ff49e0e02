/*
 * Adds exercise selection to the pun callbacks inherited from PunListener.
 */
package home

import com.brivavo.boarstar.data.Exercise

interface ExerciseListener : PunListener {
    fun onExerciseSelected(exercise: Exercise)
}
