/*
 * Finishes the date-then-time flow. When the time picker is confirmed, it builds a local Calendar
 * from the date picker's selected day and the picked hour and minute, then stores it in the
 * fragment's formState. Mode 0 writes the end time. Any other mode writes the start time and, if
 * no end time is set yet, fills one in 90 minutes later. The submit branch of
 * CreateEventClickListener later checks that the end is not before the start.
 */
package app.calendar.picker;

import android.view.View;

import com.google.android.material.datepicker.MaterialDatePicker;
import com.google.android.material.timepicker.MaterialTimePicker;
import com.brivavo.boarstar.activity.calendar.CreateEventDialogFragment;

import app.util.AppUtils;

import java.util.Calendar;

public final class TimePickerConfirmListener implements View.OnClickListener {
    /**
     * 0 writes endTime, and any other value writes startTime.
     */
    public final /* synthetic */ int mode;
    public final MaterialDatePicker<Long> datePicker;
    public final MaterialTimePicker timePicker;
    public final /* synthetic */ CreateEventDialogFragment fragment;

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.mode) {
            case 0:
                // The picked date and time become the end time
                MaterialDatePicker<Long> materialDatePicker = this.datePicker;
                MaterialTimePicker materialTimePicker = this.timePicker;
                CreateEventDialogFragment createEventDialogFragment = this.fragment;
                Calendar calendar = Calendar.getInstance();
                // The day comes from the date picker's selection in milliseconds, via
                // AppUtils.setLocalDay; fields 11 and 12 below are Calendar.HOUR_OF_DAY and
                // Calendar.MINUTE.
                AppUtils.setLocalDay(calendar, ((Number) materialDatePicker.getSelection()).longValue());
                calendar.set(11, materialTimePicker.getHour());
                calendar.set(12, materialTimePicker.getMinute());
                // The end is not compared with the start here; an end earlier than the start is
                // refused only on submit.
                createEventDialogFragment.formState.endTime.set(calendar);
                return;
            default:
                // The picked date and time become the start time; an unset end time defaults to 1.5 hours later
                MaterialDatePicker<Long> materialDatePicker2 = this.datePicker;
                MaterialTimePicker materialTimePicker2 = this.timePicker;
                CreateEventDialogFragment createEventDialogFragment2 = this.fragment;
                Calendar calendar2 = Calendar.getInstance();
                AppUtils.setLocalDay(calendar2, ((Number) materialDatePicker2.getSelection()).longValue());
                calendar2.set(11, materialTimePicker2.getHour());
                calendar2.set(12, materialTimePicker2.getMinute());
                createEventDialogFragment2.formState.startTime.set(calendar2);
                // An end time that is already set is kept, even if it now lies before the new
                // start.
                if (createEventDialogFragment2.formState.endTime.get() == null) {
                    Calendar calendar3 = Calendar.getInstance();
                    calendar3.setTimeInMillis(calendar2.getTimeInMillis());
                    // Example: a start at 20:45 gives an end at 22:15, and a start at 23:00 gives
                    // 00:30 on the next day, since add carries over into the date.
                    calendar3.add(11, 1);
                    calendar3.add(12, 30);
                    createEventDialogFragment2.formState.endTime.set(calendar3);
                    return;
                }
                return;
        }
    }

    public TimePickerConfirmListener(MaterialDatePicker<Long> materialDatePicker, MaterialTimePicker materialTimePicker, CreateEventDialogFragment createEventDialogFragment, int mode) {
        this.mode = mode;
        this.datePicker = materialDatePicker;
        this.timePicker = materialTimePicker;
        this.fragment = createEventDialogFragment;
    }
}
