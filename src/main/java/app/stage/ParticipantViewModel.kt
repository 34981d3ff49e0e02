/*
 * Extends PerformanceViewModel with two observable Participant lists, participants and candidates,
 * whose changes notify data-bound views.
 */
package app.stage

import androidx.databinding.ObservableArrayList
import app.viewmodel.PerformanceViewModel
import com.brivavo.boarstar.data.Participant

class ParticipantViewModel : PerformanceViewModel() {

    val participants = ObservableArrayList<Participant>()

    val candidates = ObservableArrayList<Participant>()
}
