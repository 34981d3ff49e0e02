/*
 * Turns the date and time chosen in a pair of Material pickers into a Calendar and stores it as
 * the end time or the start time in the owner's view model. caseIndex 0 writes the end time. Any
 * other value writes the start time and, if no end time is set yet, also fills one in 90 minutes
 * later.
 */
package app.club;

import android.view.View;

import com.google.android.material.datepicker.MaterialDatePicker;
import com.google.android.material.timepicker.MaterialTimePicker;

import app.util.AppUtils;

import java.util.Calendar;

import kotlin.jvm.internal.Intrinsics;

public final class DateTimePickerClickListener implements View.OnClickListener {
    public final MaterialDatePicker<Long> datePicker;
    public final MaterialTimePicker timePicker;
    public final StageFormFragment owner;
    public final int caseIndex;

    public DateTimePickerClickListener(MaterialDatePicker<Long> datePicker, MaterialTimePicker timePicker,
                                       StageFormFragment owner, int caseIndex) {
        this.caseIndex = caseIndex;
        this.datePicker = datePicker;
        this.timePicker = timePicker;
        this.owner = owner;
    }

    @Override
    public void onClick(View view) {
        switch (this.caseIndex) {
            case 0: {
                MaterialDatePicker<Long> datePicker = this.datePicker;
                MaterialTimePicker timePicker = this.timePicker;
                StageFormFragment owner = this.owner;
                Intrinsics.checkNotNullParameter(datePicker, "$datePicker");
                Intrinsics.checkNotNullParameter(timePicker, "$timePicker");
                Intrinsics.checkNotNullParameter(owner, "this$0");
                // The date picker's selection is a millisecond value. The Kotlin check throws a
                // NullPointerException if nothing was chosen, before the view model is touched.
                Calendar calendar = Calendar.getInstance();
                Long selection = datePicker.getSelection();
                Intrinsics.checkNotNull(selection);
                calendar.setTimeInMillis(selection.longValue());
                AppUtils.setLocalDay(calendar, selection.longValue());
                // Hour and minute from the time picker overwrite the time of day after the date is
                // applied, so the date comes only from the date picker and the clock time only
                // from the time picker.
                calendar.set(Calendar.HOUR_OF_DAY, timePicker.getHour());
                calendar.set(Calendar.MINUTE, timePicker.getMinute());
                owner.getViewModel().getEndTime().set(calendar);
                break;
            }

            default: {
                MaterialDatePicker<Long> datePicker = this.datePicker;
                MaterialTimePicker timePicker = this.timePicker;
                StageFormFragment owner = this.owner;
                Intrinsics.checkNotNullParameter(datePicker, "$datePicker");
                Intrinsics.checkNotNullParameter(timePicker, "$timePicker");
                Intrinsics.checkNotNullParameter(owner, "this$0");
                Calendar calendar = Calendar.getInstance();
                Long selection = datePicker.getSelection();
                Intrinsics.checkNotNull(selection);
                calendar.setTimeInMillis(selection.longValue());
                AppUtils.setLocalDay(calendar, selection.longValue());
                calendar.set(Calendar.HOUR_OF_DAY, timePicker.getHour());
                calendar.set(Calendar.MINUTE, timePicker.getMinute());
                // The start is stored before the end-time check, so a default end is worked out
                // from the value just chosen.
                owner.getViewModel().getStartTime().set(calendar);
                // Without an end time yet, default it to 1.5 hours after the start
                if (owner.getViewModel().getEndTime().get() == null) {
                    // Copies the start instant into a fresh Calendar so the additions leave the
                    // stored start untouched. A 19:00 start gives a 20:30 end, and a 23:00 start
                    // rolls over to 00:30 the next day.
                    Calendar calendar2 = Calendar.getInstance();
                    calendar2.setTimeInMillis(calendar.getTimeInMillis());
                    calendar2.add(Calendar.HOUR_OF_DAY, 1);
                    calendar2.add(Calendar.MINUTE, 30);
                    owner.getViewModel().getEndTime().set(calendar2);
                }
            }
            break;
        }
    }
}
