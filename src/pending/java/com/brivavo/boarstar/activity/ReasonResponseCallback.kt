package com.brivavo.boarstar.activity

import app.click.ReasonPickerViewModel
import com.brivavo.boarstar.data.ReasonBase

class ReasonResponseCallback(private val viewModel: ReasonPickerViewModel) : (List<ReasonBase>) -> Unit {
    override fun invoke(response: List<ReasonBase>) {
        // Appends rather than replaces, so a repeated response adds the reasons again.
        viewModel.reasons.addAll(response)
    }
}
