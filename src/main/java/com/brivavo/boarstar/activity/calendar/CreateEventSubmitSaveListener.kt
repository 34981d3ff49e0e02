package com.brivavo.boarstar.activity.calendar

import com.brivavo.boarstar.data.Performance

/**
 * Dismisses the dialog and then runs its onSaved callback for the submitted Performance.
 */
internal class CreateEventSubmitSaveListener(private val fragment: CreateEventDialogFragment) : (Performance) -> Unit {
    override fun invoke(performance: Performance) {
        fragment.dismiss()
        fragment.onSaved()
    }
}
