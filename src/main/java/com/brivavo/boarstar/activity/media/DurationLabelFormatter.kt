package com.brivavo.boarstar.activity.media

import com.brivavo.boarstar.infrastructure.Utils
import com.google.android.material.slider.LabelFormatter
import com.google.android.material.slider.Slider

/** The label of the slider [listener] follows: its value (whole seconds) as a play time. */
class DurationLabelFormatter(private val listener: Slider.OnChangeListener) : LabelFormatter {
    override fun getFormattedValue(value: Float): String = Utils.transform(null, value.toLong() * 1000)
}
