/*
 * Exercises the performance calendar under Robolectric: a comedian's own schedule with its create,
 * edit and delete form, the form's checks on club name and times, a club inviting a comedian from
 * that comedian's calendar, and a gig's club line opening the club's page. Helpers open the user's
 * own ScheduleFragment, open the event dialog by a finger tap, find an event's row in the adapter
 * by name and pick an item from a row's popup menu. Most steps wait on GigRun.await because
 * requests answer asynchronously.
 */
package com.brivavo.boarstar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.PopupMenu;

import androidx.databinding.DataBindingUtil;

import app.databinding.PerformanceBinding3;
import app.databinding.PerformanceItemBinding2;
import com.brivavo.boarstar.activity.calendar.CreateEventDialogFragment;
import com.brivavo.boarstar.activity.calendar.IndexActivity;
import com.brivavo.boarstar.activity.user.ActorAudienceActivity;
import com.brivavo.boarstar.activity.user.InvitationActorActivity;
import com.brivavo.boarstar.activity.user.ScheduleFragment;
import com.brivavo.boarstar.calendar.RobotoCalendarView;
import com.brivavo.boarstar.data.Empty;
import com.brivavo.boarstar.data.Performance;
import com.brivavo.boarstar.data.StageSeekerListResponse;
import com.brivavo.boarstar.repository.ServiceHubRepository;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPopupMenu;

/** The performance calendar (J58): one's own events, and a club inviting from a comedian's calendar. */
@RunWith(RobolectricTestRunner.class)
public class CalendarTest {
    /**
     * Opens IndexActivity from the intent GigRun.fromMe gives for the first test mobile and the
     * txtCalendar view, and waits for Create to show; the invite test checks it stays hidden on
     * someone else's calendar.
     */
    private static ScheduleFragment own() throws Exception {
        IndexActivity a = GigRun.open(IndexActivity.class, GigRun.fromMe("13800000001", R.id.txtCalendar));
        ScheduleFragment schedule = (ScheduleFragment) GigRun.shown(a);
        assertTrue(GigRun.await(() -> schedule.getBinding().btnCreate.getVisibility() == View.VISIBLE));
        return schedule;
    }

    /**
     * Waits until the CreateEvent dialog is both added to the schedule's child fragments and has a
     * view, because callers read its binding and formState right after.
     */
    private static CreateEventDialogFragment form(ScheduleFragment schedule, View opener) {
        LoginScreenTest.finger(schedule.requireActivity(), opener);
        assertTrue(GigRun.await(() -> schedule.getChildFragmentManager().findFragmentByTag("CreateEvent") != null
                && schedule.getChildFragmentManager().findFragmentByTag("CreateEvent").getView() != null));
        return (CreateEventDialogFragment) schedule.getChildFragmentManager().findFragmentByTag("CreateEvent");
    }

    /**
     * Scans the adapter's items rather than the views on screen, skipping non-Performance entries;
     * returns the first index with that name or -1, so a row outside the visible area still
     * counts.
     */
    private static int rowOf(ScheduleFragment schedule, String name) {
        for (int i = 0; i < schedule.getAdapter().getItems().size(); i++) {
            Object item = schedule.getAdapter().getItems().get(i);
            if (item instanceof Performance && ((Performance) item).getName().equals(name)) return i;
        }
        return -1;
    }

    /**
     * Waits for the name to show in the list, taps the row's status icon and invokes the chosen
     * item through the most recent popup's own click listener.
     */
    private static void menu(ScheduleFragment schedule, String name, int item) {
        assertTrue(GigRun.await(() -> GigRun.texts(schedule.getBinding().recyclerView).contains(name)));
        PerformanceItemBinding2 row = DataBindingUtil.getBinding(GigRun.rowWith(schedule.getBinding().recyclerView, name));
        // the row's edit/delete control shows a picture and says what it is for
        assertTrue(row.statusIcon.getDrawable() != null && schedule.getString(R.string.event_actions).equals(row.statusIcon.getContentDescription()));
        LoginScreenTest.finger(schedule.requireActivity(), row.statusIcon);
        PopupMenu popup = ShadowPopupMenu.getLatestPopupMenu();
        shadowOf(popup).getOnMenuItemClickListener().onMenuItemClick(popup.getMenu().findItem(item));
    }

    @Test
    @Config(qualifiers = "w411dp-h891dp")
    public void aComedianCreatesEditsAndDeletesAnEvent() throws Exception {
        ScheduleFragment schedule = own();
        CreateEventDialogFragment create = form(schedule, schedule.getBinding().btnCreate);
        // Club and address go straight into formState; the times are set below as Calendar values,
        // bypassing the pickers.
        create.formState.club.set("周末录播");
        create.formState.address.set("家里");
        // today, late in the evening: today's events are listed as the month loads
        Calendar begin = Calendar.getInstance();
        begin.set(Calendar.HOUR_OF_DAY, 21);
        begin.set(Calendar.MINUTE, 0);
        create.formState.startTime.set(begin);
        // The end is a clone of the start moved 90 minutes on, 22:30 the same day; cloning keeps
        // begin unchanged for the day taps that follow.
        Calendar end = (Calendar) begin.clone();
        end.add(Calendar.MINUTE, 90);
        create.formState.endTime.set(end);
        create.getBinding().actionButton.performClick();
        assertTrue(GigRun.await(() -> rowOf(schedule, "周末录播") >= 0));
        // another day lists nothing of it; the marked day lists it again
        Calendar other = (Calendar) begin.clone();
        // Picks day 1, or day 2 when today is the 1st, so the other day always differs from today
        // within the same month.
        other.set(Calendar.DAY_OF_MONTH, begin.get(Calendar.DAY_OF_MONTH) == 1 ? 2 : 1);
        LoginScreenTest.finger(schedule.requireActivity(), schedule.getBinding().calendarView.getView(RobotoCalendarView.DAY_TEXT, other));
        // No wait here: the day's list must already have changed when the tap returns.
        assertTrue(rowOf(schedule, "周末录播") < 0);
        LoginScreenTest.finger(schedule.requireActivity(), schedule.getBinding().calendarView.getView(RobotoCalendarView.DAY_TEXT, begin));
        assertTrue(rowOf(schedule, "周末录播") >= 0);

        menu(schedule, "周末录播", R.id.edit);
        // Edit reopens the CreateEvent dialog; the wait also needs hasPerformance to be true, and
        // the club field must already hold the event's name.
        assertTrue(GigRun.await(() -> schedule.getChildFragmentManager().findFragmentByTag("CreateEvent") != null
                && ((CreateEventDialogFragment) schedule.getChildFragmentManager().findFragmentByTag("CreateEvent")).hasPerformance));
        CreateEventDialogFragment edit = (CreateEventDialogFragment) schedule.getChildFragmentManager().findFragmentByTag("CreateEvent");
        assertEquals("周末录播", edit.formState.club.get());
        edit.formState.club.set("周末录播加长版");
        edit.getBinding().actionButton.performClick();
        assertTrue(GigRun.await(() -> rowOf(schedule, "周末录播加长版") >= 0));

        menu(schedule, "周末录播加长版", R.id.delete);
        // Delete asks for confirmation first; the latest dialog's btnConfirm sends it.
        ShadowDialog.getLatestDialog().findViewById(R.id.btnConfirm).performClick();
        assertTrue(GigRun.await(() -> rowOf(schedule, "周末录播加长版") < 0));
        // its day, tapped again, lists it no more
        schedule.getBinding().calendarView.getView(RobotoCalendarView.DAY_TEXT, begin).performClick();
        assertTrue(rowOf(schedule, "周末录播加长版") < 0);
    }

    @Test
    @Config(qualifiers = "w411dp-h891dp")
    public void theEventFormsTimeRules() throws Exception {
        ScheduleFragment schedule = own();
        CreateEventDialogFragment form = form(schedule, schedule.getBinding().btnCreate);
        // opened by a finger, the form's fields say what they are for
        assertEquals("Club name Start time End time Address", form.getBinding().edtClub.getHint() + " " + form.getBinding().subtitleText.getHint()
                + " " + form.getBinding().titleText.getHint() + " " + form.getBinding().edtAddress.getHint());
        // the end day is bounded by the start: with no start, it asks for one
        form.getBinding().titleText.performClick();
        assertEquals("请选择时间", GigRun.toast());
        // Save checks the club name before the times: with neither set the toast asks for the
        // club, with only the club set it asks for a time.
        form.getBinding().actionButton.performClick();
        assertEquals("请输入俱乐部名称", GigRun.toast());
        form.formState.club.set("排练");
        form.getBinding().actionButton.performClick();
        assertEquals("请选择时间", GigRun.toast());
        // Start tomorrow and end one minute earlier, so only the end-before-start rule can fail,
        // and the dialog must stay shown after its toast.
        Calendar begin = Calendar.getInstance();
        begin.add(Calendar.DAY_OF_MONTH, 1);
        form.formState.startTime.set(begin);
        Calendar end = (Calendar) begin.clone();
        end.add(Calendar.MINUTE, -1);
        form.formState.endTime.set(end);
        form.getBinding().actionButton.performClick();
        assertEquals("结束时间不能小于开始时间", GigRun.toast());
        assertFalse(form.isHidden());
    }

    @Test
    public void aClubInvitesFromAComediansCalendar() throws Exception {
        // Creates a gig and reads it back; the Performance goes into the intent as the stage
        // extra, and user id 3 as BS_EXTRA_1.
        long id = GigsTest.newGig("周五夜场二", "xgc_fri");
        Performance gig = GigsTest.gig(id);
        // what a comedian's row in the gig's invitation list opens: 小鹿's page for this gig
        Intent page = new Intent(RuntimeEnvironment.getApplication(), InvitationActorActivity.class)
                .putExtra("BS_EXTRA_1", 3L).putExtra("stage", gig);
        InvitationActorActivity actor = GigRun.open(InvitationActorActivity.class, page);
        assertTrue(GigRun.await(() -> actor.getViewModel().getUser().get() != null));
        // btnFirst records an IndexActivity intent, which the test opens itself; its toolbar must
        // carry the comedian's name.
        actor.getBinding().btnFirst.performClick();
        Intent calendar = shadowOf(actor).getNextStartedActivity();
        IndexActivity a = GigRun.open(IndexActivity.class, calendar);
        assertEquals("小鹿", String.valueOf(((androidx.appcompat.widget.Toolbar) a.findViewById(R.id.toolbar)).getTitle()));
        ScheduleFragment schedule = (ScheduleFragment) GigRun.shown(a);
        // the club sees no Create on a comedian's calendar
        assertNotEquals(View.VISIBLE, schedule.getBinding().btnCreate.getVisibility());
        shadowOf(a).clickMenuItem(R.id.invite);
        ShadowDialog.getLatestDialog().findViewById(R.id.btnConfirm).performClick();
        // This wait only gives the invite request time to answer; the assertEquals after it is the
        // real check.
        GigRun.await(() -> a.getString(R.string.invite_success).equals(GigRun.toast()));
        assertEquals(a.getString(R.string.invite_success), GigRun.toast());
        // Reads the gig's invite list back from the repository; the invited comedian must be its
        // first entry.
        StageSeekerListResponse invited = (StageSeekerListResponse) GigRun.<StageSeekerListResponse>call(
                (d, o) -> ServiceHubRepository.getInstance().performanceActors(d, id, "invite", null, o));
        assertEquals("小鹿", invited.getActors().get(0).getUser().getName());
    }

    @Test
    @Config(qualifiers = "w411dp-h891dp")
    public void aFingerOnAGigsClubOpensTheClubsPage() throws Exception {
        // 老周 joins 笑工厂俱乐部's gig of tonight: his calendar lists it as the month loads
        long id = GigsTest.newGig("今晚加场", "xgc_tonight");
        // Digits and colons are not SimpleDateFormat pattern letters, so 21:00:00 is copied as is:
        // the result is today's date at 21:00:00.
        String tonight = new SimpleDateFormat("yyyy-MM-dd 21:00:00").format(new Date());
        // Moves the gig to tonight, then the first mobile applies and the second accepts user 1,
        // so the gig belongs on the first user's calendar for today.
        GigRun.<Performance>call((d, o) -> ServiceHubRepository.getInstance().updateStage(d, id, Map.of("begin_at", tonight), o));
        GigRun.login("13800000001");
        GigRun.<Empty>call((d, o) -> ServiceHubRepository.getInstance().apply(d, id, o));
        GigRun.login("13800000002");
        GigRun.<Empty>call((d, o) -> ServiceHubRepository.getInstance().acceptActor(d, id, 1L, o));
        ScheduleFragment schedule = own();
        assertTrue(GigRun.await(() -> schedule.getBinding().recyclerView.getChildCount() > 0 && rowOf(schedule, "今晚加场") >= 0));
        PerformanceBinding3 row = DataBindingUtil.getBinding(GigRun.rowWith(schedule.getBinding().recyclerView, "今晚加场"));
        // The row's mboundView3 text must be the gig's club name; tapping it must start
        // ActorAudienceActivity with user id 2 as BS_EXTRA_1.
        assertEquals("笑工厂俱乐部", row.mboundView3.getText().toString());
        // the row fits the list under the month whole: its creator line shows
        assertTrue(row.getRoot().getBottom() <= schedule.getBinding().recyclerView.getHeight());
        LoginScreenTest.finger(schedule.requireActivity(), row.mboundView3);
        Intent page = shadowOf(schedule.requireActivity()).getNextStartedActivity();
        assertEquals(ActorAudienceActivity.class.getName(), page.getComponent().getClassName());
        assertEquals(2L, page.getLongExtra("BS_EXTRA_1", 0));
    }
}
