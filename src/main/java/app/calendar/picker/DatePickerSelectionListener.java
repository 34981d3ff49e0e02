/*
 * Runs when a date picker's positive button is confirmed and opens a 24-hour MaterialTimePicker
 * for the same field. Mode 0 continues the start-date flow, and any other mode continues the
 * end-date flow. Each branch hands the date picker, the time picker and the fragment to
 * TimePickerConfirmListener, which combines the picked day and time and stores the result in the
 * fragment's formState.
 */
package app.calendar.picker;

import com.google.android.material.datepicker.MaterialDatePicker;
import com.google.android.material.datepicker.MaterialPickerOnPositiveButtonClickListener;
import com.google.android.material.timepicker.MaterialTimePicker;
import com.google.android.material.timepicker.TimeFormat;
import com.brivavo.boarstar.activity.calendar.CreateEventDialogFragment;

public final class DatePickerSelectionListener implements MaterialPickerOnPositiveButtonClickListener<Long> {
    /**
     * 0 for the start field, and any other value for the end field.
     */
    public final /* synthetic */ int mode;
    public final /* synthetic */ CreateEventDialogFragment fragment;
    /**
     * Kept so that the later time listener can read the selected day from it.
     */
    public final MaterialDatePicker<Long> datePicker;

    @Override // com.google.android.material.datepicker.MaterialPickerOnPositiveButtonClickListener
    public final void onPositiveButtonClick(Long selection) {
        // The day reaches the time listener through datePicker, whose selection it reads once the
        // time is confirmed.
        switch (this.mode) {
            case 0:
                // Start date picked: the time picker then fills the start time
                CreateEventDialogFragment createEventDialogFragment = this.fragment;
                MaterialDatePicker<Long> materialDatePicker = this.datePicker;
                // A 24-hour clock picker starting at 00:00.
                MaterialTimePicker materialTimePicker = new MaterialTimePicker.Builder().setTimeFormat(TimeFormat.CLOCK_24H).build();
                // true ? 1 : 0 is 1, which selects the start-time branch of
                // TimePickerConfirmListener.
                materialTimePicker.addOnPositiveButtonClickListener(new TimePickerConfirmListener(materialDatePicker, materialTimePicker, createEventDialogFragment, true ? 1 : 0));
                materialTimePicker.show(createEventDialogFragment.getChildFragmentManager(), "time");
                return;
            default:
                // End date picked: the time picker then fills the end time
                CreateEventDialogFragment createEventDialogFragment2 = this.fragment;
                MaterialDatePicker<Long> materialDatePicker2 = this.datePicker;
                // A 24-hour clock picker starting at 00:00.
                MaterialTimePicker materialTimePicker2 = new MaterialTimePicker.Builder().setTimeFormat(TimeFormat.CLOCK_24H).build();
                // false ? 1 : 0 is 0, which selects the end-time branch of
                // TimePickerConfirmListener.
                materialTimePicker2.addOnPositiveButtonClickListener(new TimePickerConfirmListener(materialDatePicker2, materialTimePicker2, createEventDialogFragment2, false ? 1 : 0));
                materialTimePicker2.show(createEventDialogFragment2.getChildFragmentManager(), "time");
                return;
        }
    }

    public DatePickerSelectionListener(CreateEventDialogFragment createEventDialogFragment, MaterialDatePicker<Long> materialDatePicker, int mode) {
        this.mode = mode;
        this.fragment = createEventDialogFragment;
        this.datePicker = materialDatePicker;
    }
}
