package com.brivavo.boarstar.activity.user

import android.view.View
import com.brivavo.boarstar.activity.calendar.CreateEventDialogFragment

/**
 * The create button of the own calendar: opens an empty event form; once it is saved the shown
 * month is reloaded.
 */
class CreatePerformanceClickListener(private val fragment: ScheduleFragment) : View.OnClickListener {

    override fun onClick(v: View) {
        val dialog = CreateEventDialogFragment()
        dialog.onSaved = EditPerformanceAction(fragment)
        dialog.show(fragment.childFragmentManager, "CreateEvent")
    }
}
