package app.club

import androidx.lifecycle.LifecycleOwner
import app.util3.ListViewModel
import com.brivavo.boarstar.data.Participant

class ParticipantListViewModel(val performanceId: Long) : ListViewModel<Participant>() {
  lateinit var lifecycleOwner: LifecycleOwner
}
