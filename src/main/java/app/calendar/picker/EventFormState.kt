package app.calendar.picker

import androidx.databinding.ObservableField
import java.util.Calendar

/**
 * Form of the create/edit event dialog; fragment_create_event binds club and address two-way.
 * club holds the club (event) name.
 */
class EventFormState {
    @JvmField
    val club = ObservableField<String>()

    @JvmField
    val address = ObservableField<String>()

    @JvmField
    val remark = ObservableField<String>()

    @JvmField
    val startTime = ObservableField<Calendar>()

    @JvmField
    val endTime = ObservableField<Calendar>()
}
