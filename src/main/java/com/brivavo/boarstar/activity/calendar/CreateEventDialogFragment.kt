/*
 * Dialog for creating or editing a calendar event, with fields bound to a shared EventFormState.
 * If the arguments hold a "performance" Parcelable, onViewCreated fills the form from it and
 * records its id. Three views get click listeners that receive this fragment, and the observers
 * built elsewhere dismiss it and then call onSaved.
 */
package com.brivavo.boarstar.activity.calendar

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.DialogFragment
import com.brivavo.boarstar.R
import com.brivavo.boarstar.data.Performance
import app.databinding.ActivityCreateBinding
import app.calendar.picker.CreateEventClickListener
import app.calendar.picker.EventFormState
import java.util.Calendar

class CreateEventDialogFragment : DialogFragment() {
    /**
     * Single form model for the binding; the prefill below writes into it, so the layout shows
     * those values.
     */
    @JvmField
    val formState = EventFormState()
    lateinit var binding: ActivityCreateBinding
    /**
     * Runs after a successful save, once the dialog has been dismissed; the default does nothing.
     */
    var onSaved: () -> Unit = {}
    @JvmField
    var hasPerformance: Boolean = false
    @JvmField
    var performanceId: Long = 0L

    companion object {
        const val DEFAULT_VALUE = 0
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(R.layout.fragment_create_event, container, false)
    }

    override fun onStart() {
        super.onStart()
        // Widens the dialog window to full width once it exists, which is why this runs in onStart
        // and not in onCreateView.
        dialog?.window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Throws if the inflated view has no data binding for this layout.
        binding = DataBindingUtil.bind<ActivityCreateBinding>(view)!!.apply {
            setItem(formState)
        }

        arguments?.let { arguments ->
            arguments.getParcelable<Performance>("performance")?.let { performance ->
                hasPerformance = true
                performanceId = performance.id
                formState.club.set(performance.name)
                formState.address.set(performance.address)
                // Performance times are stored in seconds.
                if (performance.beginAt > 0) {
                    Calendar.getInstance().also {
                        it.timeInMillis = performance.beginAt * 1000
                        formState.startTime.set(it)
                    }
                }
                if (performance.endAt > 0) {
                    Calendar.getInstance().also {
                        it.timeInMillis = performance.endAt * 1000
                        formState.endTime.set(it)
                    }
                }
            }
        }

        // Each view gets its own listener instance, and each instance has a distinct index.
        binding.subtitleText.setOnClickListener(CreateEventClickListener(this, 0))
        binding.titleText.setOnClickListener(CreateEventClickListener(this, 1))
        binding.actionButton.setOnClickListener(CreateEventClickListener(this, 2))
    }
}
