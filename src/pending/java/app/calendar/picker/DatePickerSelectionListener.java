package app.calendar.picker;

import android.os.Bundle;

import com.google.android.material.datepicker.MaterialDatePicker;
import com.google.android.material.datepicker.MaterialPickerOnPositiveButtonClickListener;
import com.google.android.material.timepicker.MaterialTimePicker;
import com.google.android.material.timepicker.TimeModel;
import com.brivavo.boarstar.activity.calendar.CreateEventDialogFragment;

/**
 * Runs when a date is confirmed and opens the time picker that completes it. Mode 0 handles the
 * start date and other modes the end date.
 */
public final class DatePickerSelectionListener implements MaterialPickerOnPositiveButtonClickListener<Long> {
    public final /* synthetic */ int mode;
    public final /* synthetic */ CreateEventDialogFragment fragment;
    public final MaterialDatePicker datePicker;

    @Override // com.google.android.material.datepicker.MaterialPickerOnPositiveButtonClickListener
    public final void onPositiveButtonClick(Long selection) {
        switch (this.mode) {
            case 0:
                // Start date picked: the time picker then fills the start time
                CreateEventDialogFragment createEventDialogFragment = this.fragment;
                MaterialDatePicker materialDatePicker = this.datePicker;
                int defaultValue = CreateEventDialogFragment.DEFAULT_VALUE;
                TimeModel timeModel = new TimeModel();
                int hour = timeModel.d;
                int minute = timeModel.e;
                // Values read from a default TimeModel are copied into a fresh one. minute % 60
                // keeps the minute in 0..59, and g is 1 from hour 12 on.
                TimeModel timeModel2 = new TimeModel(0, 0, 10, 1);
                timeModel2.e = minute % 60;
                timeModel2.g = hour >= 12 ? 1 : 0;
                timeModel2.d = hour;
                MaterialTimePicker materialTimePicker = new MaterialTimePicker();
                Bundle bundle = new Bundle();
                // The time picker gets its setup through these argument keys, so the bundle is
                // filled before setArguments.
                bundle.putParcelable("TIME_PICKER_TIME_MODEL", timeModel2);
                bundle.putInt("TIME_PICKER_INPUT_MODE", 0);
                bundle.putInt("TIME_PICKER_TITLE_RES", 0);
                bundle.putInt("TIME_PICKER_OVERRIDE_THEME_RES_ID", 0);
                materialTimePicker.setArguments(bundle);
                // TimePickerConfirmListener uses inverted modes: 1 here makes the confirmed time
                // the start time.
                materialTimePicker.q.add(new TimePickerConfirmListener(materialDatePicker, materialTimePicker, createEventDialogFragment, true ? 1 : 0));
                materialTimePicker.l(createEventDialogFragment.getChildFragmentManager(), "time");
                return;
            default:
                // End date picked: the time picker then fills the end time
                CreateEventDialogFragment createEventDialogFragment2 = this.fragment;
                MaterialDatePicker materialDatePicker2 = this.datePicker;
                int defaultValue2 = CreateEventDialogFragment.DEFAULT_VALUE;
                TimeModel timeModel3 = new TimeModel();
                int hour2 = timeModel3.d;
                int minute2 = timeModel3.e;
                TimeModel timeModel4 = new TimeModel(0, 0, 10, 1);
                timeModel4.e = minute2 % 60;
                // Same flag as in the start branch, with the test written the other way round.
                timeModel4.g = hour2 < 12 ? 0 : 1;
                timeModel4.d = hour2;
                MaterialTimePicker materialTimePicker2 = new MaterialTimePicker();
                Bundle bundle2 = new Bundle();
                bundle2.putParcelable("TIME_PICKER_TIME_MODEL", timeModel4);
                bundle2.putInt("TIME_PICKER_INPUT_MODE", 0);
                bundle2.putInt("TIME_PICKER_TITLE_RES", 0);
                bundle2.putInt("TIME_PICKER_OVERRIDE_THEME_RES_ID", 0);
                materialTimePicker2.setArguments(bundle2);
                // 0 here makes the confirmed time the end time.
                materialTimePicker2.q.add(new TimePickerConfirmListener(materialDatePicker2, materialTimePicker2, createEventDialogFragment2, false ? 1 : 0));
                materialTimePicker2.l(createEventDialogFragment2.getChildFragmentManager(), "time");
                return;
        }
    }

    public DatePickerSelectionListener(CreateEventDialogFragment createEventDialogFragment, MaterialDatePicker materialDatePicker, int mode) {
        this.mode = mode;
        this.fragment = createEventDialogFragment;
        this.datePicker = materialDatePicker;
    }
}
