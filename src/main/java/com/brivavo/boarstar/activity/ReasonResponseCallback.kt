/*
 * Appends the received reasons to the view model's list and keeps any entries already there.
 */
package com.brivavo.boarstar.activity

import app.click.ReasonPickerViewModel
import com.brivavo.boarstar.data.Reason

class ReasonResponseCallback(private val viewModel: ReasonPickerViewModel) : (List<Reason>) -> Unit {
    override fun invoke(response: List<Reason>) {
        viewModel.reasons.addAll(response)
    }
}
