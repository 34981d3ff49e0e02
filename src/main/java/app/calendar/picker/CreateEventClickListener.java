/*
 * Handles the three buttons of the event dialog, chosen by mode. Mode 0 opens a date picker
 * limited to today onward for the start, and mode 1 opens one limited to the start day and the
 * days just after it for the end. Any other mode validates the form and sends it. Each date picker
 * passes its confirmed day to DatePickerSelectionListener, whose time picker stores the result in
 * the fragment's formState through TimePickerConfirmListener. The submit path reads that same
 * formState (club, startTime, endTime, address) and calls ServiceHubRepository to update the
 * performance when hasPerformance is set, or to create one otherwise.
 */
package app.calendar.picker;

import android.content.Context;
import android.view.View;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.LifecycleOwner;

import rx.LifecycleDistributor;
import app.util.AppUtils;

import com.google.android.material.datepicker.CalendarConstraints;
import com.google.android.material.datepicker.CompositeDateValidator;
import com.google.android.material.datepicker.DateValidatorPointBackward;
import com.google.android.material.datepicker.DateValidatorPointForward;
import com.google.android.material.datepicker.MaterialDatePicker;
import com.brivavo.boarstar.activity.calendar.CreateEventCreateAction;
import com.brivavo.boarstar.activity.calendar.CreateEventDialogFragment;
import com.brivavo.boarstar.activity.calendar.CreateEventSubmitAction;
import com.brivavo.boarstar.repository.ServiceHubRepository;

import java.util.Arrays;
import java.util.Calendar;
import java.util.TimeZone;

public final class CreateEventClickListener implements View.OnClickListener {
    /**
     * Selects the branch in onClick: 0 for the start date, 1 for the end date, and any other value
     * for submit.
     */
    public final /* synthetic */ int mode;
    /**
     * Dialog whose formState the pickers fill and the submit branch reads, and whose child
     * fragment manager hosts the pickers.
     */
    public final /* synthetic */ CreateEventDialogFragment fragment;

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.mode) {
            case 0:
                // Start date: any day from today on
                CreateEventDialogFragment createEventDialogFragment = this.fragment;
                CalendarConstraints.Builder constraintsBuilder = new CalendarConstraints.Builder();
                // DateValidatorPointForward accepts days at or after the given point (today, UTC).
                constraintsBuilder.setValidator(DateValidatorPointForward.now());
                MaterialDatePicker<Long> datePicker = MaterialDatePicker.Builder.datePicker()
                        .setCalendarConstraints(constraintsBuilder.build()).build();
                datePicker.show(createEventDialogFragment.getChildFragmentManager(), "date");
                // false ? 1 : 0 evaluates to 0, so the listener goes on to the time picker that
                // sets the start time.
                datePicker.addOnPositiveButtonClickListener(new DatePickerSelectionListener(createEventDialogFragment, datePicker, false ? 1 : 0));
                return;
            case 1:
                // End date: from the start day up to two days later
                CreateEventDialogFragment createEventDialogFragment2 = this.fragment;
                Calendar calendar = createEventDialogFragment2.formState.startTime.get();
                // The end day is bounded by the start day, so the start comes first.
                if (calendar == null) {
                    // requireContext throws if the fragment is detached, unlike the getContext
                    // checks in the submit branch.
                    AppUtils.showToast(createEventDialogFragment2.requireContext(), "请选择时间");
                    return;
                }
                long timeInMillis2 = calendar.getTimeInMillis();
                Calendar calendar2 = Calendar.getInstance(TimeZone.getTimeZone("UTC"));
                calendar2.setTimeInMillis(timeInMillis2);
                // Copies the start's year, month and day, as seen in its own time zone, into the
                // UTC calendar, so the chosen day stays the same day in UTC.
                calendar2.set(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH));
                // Clearing HOUR_OF_DAY, MINUTE, SECOND and MILLISECOND moves to UTC midnight of
                // the start day, as the picker marks days. The start day itself then passes the forward check, even when the
                // start is late in the day.
                calendar2.set(11, 0);
                calendar2.set(12, 0);
                calendar2.set(13, 0);
                calendar2.set(14, 0);
                long timeInMillis3 = calendar2.getTimeInMillis();
                DateValidatorPointForward dateValidatorPointForward = DateValidatorPointForward.from(timeInMillis3);
                long timeInMillis4 = calendar2.getTimeInMillis();
                // two days in milliseconds
                long twoDaysMillis = 172800000;
                // Example: a start on day D at 22:30 local gives a forward point of D 00:00 UTC
                // and a backward point 48 hours later, D+2 00:00 UTC.
                DateValidatorPointBackward dateValidatorPointBackward = DateValidatorPointBackward.before(timeInMillis4 + twoDaysMillis);
                CalendarConstraints.Builder constraintsBuilder2 = new CalendarConstraints.Builder();
                // CompositeDateValidator.allOf enables a day only if every listed validator
                // accepts it, so both bounds apply together.
                constraintsBuilder2.setValidator(CompositeDateValidator.allOf(Arrays.asList(new CalendarConstraints.DateValidator[]{dateValidatorPointForward, dateValidatorPointBackward})));
                MaterialDatePicker<Long> datePicker2 = MaterialDatePicker.Builder.datePicker()
                        .setCalendarConstraints(constraintsBuilder2.build()).build();
                datePicker2.show(createEventDialogFragment2.getChildFragmentManager(), "date");
                // true ? 1 : 0 is 1, so the listener takes its end-time branch.
                datePicker2.addOnPositiveButtonClickListener(new DatePickerSelectionListener(createEventDialogFragment2, datePicker2, true ? 1 : 0));
                return;
            default:
                // Validate the form, then create or update the performance
                CreateEventDialogFragment createEventDialogFragment3 = this.fragment;
                LifecycleOwner viewLifecycleOwner = createEventDialogFragment3.getViewLifecycleOwner();
                LifecycleDistributor lifecycleDistributor = new LifecycleDistributor(viewLifecycleOwner, null, 1, null, null);
                EventFormState eventFormState = createEventDialogFragment3.formState;
                String str = eventFormState.club.get();
                Calendar calendar3 = eventFormState.startTime.get();
                // Times are formatted before the checks, and a null start or end yields null here,
                // but such a form is stopped below before any request is made.
                String formatDate = calendar3 == null ? null : AppUtils.formatDate(calendar3, "yyyy-MM-dd HH:mm:ss");
                Calendar calendar4 = createEventDialogFragment3.formState.endTime.get();
                String formatDate2 = calendar4 == null ? null : AppUtils.formatDate(calendar4, "yyyy-MM-dd HH:mm:ss");
                // The fourth field is the address the form binds (remark is written nowhere).
                String str2 = createEventDialogFragment3.formState.address.get();
                // An unset address is sent as an empty string, never null.
                if (str2 == null) {
                    str2 = "";
                }
                // An empty or missing club name stops submission; with no attached context, no
                // toast is shown and nothing else happens.
                if (str == null || str.length() == 0) {
                    Context context = createEventDialogFragment3.getContext();
                    if (context != null) {
                        AppUtils.showToast(context, "请输入俱乐部名称");
                        return;
                    }
                    return;
                }
                EventFormState eventFormState2 = createEventDialogFragment3.formState;
                // Both times must be set; if either is null, control falls through to the
                // please-pick-a-time toast after this block.
                if (eventFormState2.startTime.get() != null) {
                    Calendar calendar5 = eventFormState2.endTime.get();
                    if (calendar5 != null) {
                        long timeInMillis5 = calendar5.getTimeInMillis();
                        Calendar calendar6 = createEventDialogFragment3.formState.startTime.get();
                        // Only an end strictly earlier than the start is refused, so equal times
                        // pass; the start is non-null here because of the check above.
                        if (timeInMillis5 < calendar6.getTimeInMillis()) {
                            Context context2 = createEventDialogFragment3.getContext();
                            if (context2 == null) {
                                return;
                            }
                            AppUtils.showToast(context2, "结束时间不能小于开始时间");
                            return;
                        }
                        // Reached only after the club, both times and their order have passed; the
                        // keyboard is hidden before the request is sent.
                        FragmentActivity activity = createEventDialogFragment3.getActivity();
                        if (activity != null) {
                            AppUtils.hideKeyboard(activity);
                        }
                        // hasPerformance decides between updating the existing performance by
                        // performanceId and creating a new one; both calls get the same club,
                        // formatted times and address.
                        if (createEventDialogFragment3.hasPerformance) {
                            // The repository hooks lifecycleDistributor into the request, retries
                            // once and ends it with the view lifecycle.
                            ServiceHubRepository.getInstance().updateCustomPerformance(lifecycleDistributor, createEventDialogFragment3.performanceId, str, formatDate, formatDate2, str2, new CreateEventSubmitAction(createEventDialogFragment3));
                            return;
                        }
                        ServiceHubRepository.getInstance().customPerformance(lifecycleDistributor, str, formatDate, formatDate2, str2, new CreateEventCreateAction(createEventDialogFragment3));
                        return;
                    }
                }
                // Shared exit for a missing start or end time.
                Context context3 = createEventDialogFragment3.getContext();
                if (context3 != null) {
                    AppUtils.showToast(context3, "请选择时间");
                    return;
                }
                return;
        }
    }

    /**
     * mode must be 0 or 1 for a picker button; any other value makes the button submit the form.
     */
    public CreateEventClickListener(CreateEventDialogFragment createEventDialogFragment, int mode) {
        this.mode = mode;
        this.fragment = createEventDialogFragment;
    }
}
