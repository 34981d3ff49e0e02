package app.club;

import android.view.View;

import com.google.android.material.datepicker.MaterialDatePicker;
import com.google.android.material.timepicker.MaterialTimePicker;
import com.google.android.material.timepicker.TimeFormat;

/**
 * The four tappable fields of the stage form: 0 the place row and 1 its hint ask for the location
 * permissions and then open the map; 2 picks the start time and 3 the end time, a date first and
 * then an hour and minute (stored by DateTimePickerClickListener).
 */
public final class DateConstraintClickListener implements View.OnClickListener {
    public final StageFormFragment fragment;
    public final int field;

    public DateConstraintClickListener(StageFormFragment fragment, int field) {
        this.fragment = fragment;
        this.field = field;
    }

    @Override
    public void onClick(View view) {
        if (field < 2) {
            fragment.requestPermissions();
            return;
        }
        MaterialDatePicker<Long> datePicker = MaterialDatePicker.Builder.datePicker().build();
        datePicker.addOnPositiveButtonClickListener(selection -> {
            MaterialTimePicker timePicker = new MaterialTimePicker.Builder().setTimeFormat(TimeFormat.CLOCK_24H).build();
            timePicker.addOnPositiveButtonClickListener(
                    new DateTimePickerClickListener(datePicker, timePicker, fragment, field == 3 ? 0 : 1));
            timePicker.show(fragment.getChildFragmentManager(), "time");
        });
        datePicker.show(fragment.getChildFragmentManager(), "date");
    }
}
