package com.brivavo.boarstar.activity.calendar

import com.brivavo.boarstar.data.Performance

/**
 * On a saved Performance, dismisses the dialog first and then calls its onSaved hook.
 */
internal class CreateEventSaveListener(private val fragment: CreateEventDialogFragment) : (Performance) -> Unit {
    override fun invoke(performance: Performance) {
        fragment.dismiss()
        fragment.onSaved()
    }
}
