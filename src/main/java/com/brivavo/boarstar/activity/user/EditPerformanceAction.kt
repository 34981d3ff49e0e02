/*
 * Reloads the schedule for the month the calendar currently shows.
 */
package com.brivavo.boarstar.activity.user

class EditPerformanceAction(private val fragment: ScheduleFragment) : () -> Unit {

    override fun invoke() {
        fragment.switchDate(fragment.binding.calendarView.date)
    }
}
