/*
 * Robolectric tests that drive a club's gig screens: the create form, the map venue lookup,
 * handling applicants, inviting comedians, the gig list and the form's checks. Gigs are seeded
 * through ServiceHubRepository with newGig while logged in as CLUB and read back with gig, and the
 * UI is then opened through clubGigs. Helpers such as currentList, landing, newForm and map each
 * wait for a navigation destination or a view state before returning, so a test's next step acts
 * on a drawn screen. Several tests switch accounts with GigRun.login, and the order of those
 * logins decides whose session each repository call uses.
 */
package com.brivavo.boarstar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.Context;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.navigation.NavController;
import androidx.recyclerview.widget.RecyclerView;

import app.club.PerformanceViewModel;
import app.club.StagesListFragment;
import app.databinding.ParticipantBinding;
import app.databinding.ParticipantItemBaseBinding;
import app.databinding.RefreshLayoutBinding;
import app.databinding.SearchBinding;
import app.databinding.TabPagerBinding2;
import com.brivavo.boarstar.activity.stage.club.ActorsBaseFragment;
import com.brivavo.boarstar.activity.stage.club.ClubStagesActivity;
import com.brivavo.boarstar.activity.stage.club.LandingForCreatorFragment;
import com.brivavo.boarstar.activity.stage.club.MapFragment;
import com.brivavo.boarstar.data.Empty;
import com.brivavo.boarstar.data.Performance;
import com.brivavo.boarstar.data.StageSeekerListResponse;
import com.brivavo.boarstar.repository.ServiceHubRepository;

import java.util.Calendar;
import java.util.HashMap;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

/** A club's gigs: creating (J51), the venue on the map (J52), managing (J53), inviting (J54), its list (J55). */
@RunWith(RobolectricTestRunner.class)
public class GigsTest {
    /**
     * Account of the club that owns the seeded gigs; newGig logs in as it, and most tests open the
     * gig list as it, so the gigs it created show there.
     */
    private static final String CLUB = "13800000002";

    /** The club creates a gig at 三里屯太古里 through the repository (the input of the managing jobs). */
    static long newGig(String name, String weChat) throws Exception {
        // Login comes first because createStage runs under the current session; a caller that then
        // acts as another account must log in again, as aClubAcceptsRejectsAndRemovesComedians
        // does.
        GigRun.login(CLUB);
        Map<String, String> form = new HashMap<>();
        form.put("name", name);
        form.put("type", "1");
        form.put("begin_at", "2031-06-07 20:00:00");
        form.put("end_at", "2031-06-07 22:00:00");
        form.put("location", "116.454,39.9334");
        form.put("address", "三里屯路19号");
        form.put("city_code", "010");
        form.put("actor_number", "0");
        form.put("address_name", "太古里");
        // The WeChat id is later copied to the clipboard and shown on the landing, so each test
        // passes its own value to tell its gig apart.
        form.put("wechat", weChat);
        form.put("directions", "");
        // The repository call runs through GigRun.call and its result is cast to Performance; the
        // returned id is what gig, apply and performanceActors later use to reach this gig.
        return ((Performance) GigRun.<Performance>call((d, o) -> ServiceHubRepository.getInstance().createStage(d, form, o))).getId();
    }

    /**
     * Fetches the gig from the repository on every call, so asserts inside an await see changes
     * made through the UI, such as accepted applicants or a new status.
     */
    static Performance gig(long id) {
        return (Performance) GigRun.<Performance>call((d, o) -> ServiceHubRepository.getInstance().landingStage(d, id, o));
    }

    /** The club's gig list (current tab), its rows drawn. */
    private static RecyclerView currentList(ClubStagesActivity a) {
        // Waits for the stages destination before looking for fragments, since the list's child
        // fragments exist only once that screen shows.
        assertTrue(GigRun.await(() -> a.getNavController().getCurrentDestination().getId() == R.id.stages));
        Fragment list = GigRun.shown(a);
        // The stages screen holds its tab pages as child fragments; the wait needs a
        // StagesListFragment with a created view, so its binding is usable below.
        assertTrue(GigRun.await(() -> list.getChildFragmentManager().getFragments().stream()
                .anyMatch(f -> f instanceof StagesListFragment && f.getView() != null)));
        // The first StagesListFragment found is taken as the current tab.
        StagesListFragment current = (StagesListFragment) list.getChildFragmentManager().getFragments().stream()
                .filter(f -> f instanceof StagesListFragment).findFirst().get();
        RecyclerView rows = current.getBinding().recyclerView;
        // Returns only once at least one row is laid out, so callers can look rows up by text or
        // index straight away.
        assertTrue(GigRun.await(() -> rows.getChildCount() > 0));
        return rows;
    }

    /** Logs the club in, opens its gigs and taps the newest row: the gig's landing. */
    private static LandingForCreatorFragment landing(ClubStagesActivity a, String name) {
        RecyclerView rows = currentList(a);
        // The row is found by the gig's name rather than by position, so other gigs in the list do
        // not change which one opens.
        GigRun.rowWith(rows, name).performClick();
        assertTrue(GigRun.await(() -> GigRun.shown(a) instanceof LandingForCreatorFragment));
        LandingForCreatorFragment landing = (LandingForCreatorFragment) GigRun.shown(a);
        // Waits until the landing's view model holds the loaded Performance, because tests read
        // bindings that depend on it right after this returns.
        assertTrue(GigRun.await(() -> landing.getViewModel().getPerformance().get() != null));
        return landing;
    }

    /** Home › Me › Published: the club's gigs. */
    private static ClubStagesActivity clubGigs(String phone) throws Exception {
        // The phone picks the logged-in account whose gigs are listed.
        return GigRun.open(ClubStagesActivity.class, GigRun.fromMe(phone, R.id.txtPerformance));
    }

    private static void confirm() {
        // Confirms the most recent dialog, which each caller has just opened (end, cancel or
        // invite).
        ShadowDialog.getLatestDialog().findViewById(R.id.btnConfirm).performClick();
    }

    private static PerformanceViewModel form(ClubStagesActivity a) {
        // Scoped to the activity, so every call within one test returns the same view model; tests
        // read and write the form's fields through it.
        return new ViewModelProvider(a).get(PerformanceViewModel.class);
    }

    private static void times(PerformanceViewModel form) {
        // Begins three days from now so the times stay in the future whenever the test runs; the
        // end is begin plus two hours, e.g. a begin at 18:30 gives an end at 20:30, which keeps
        // the end after the begin as the form requires.
        Calendar begin = Calendar.getInstance();
        begin.add(Calendar.DAY_OF_MONTH, 3);
        form.getStartTime().set(begin);
        // Cloned so that adding hours to the end leaves the begin unchanged.
        Calendar end = (Calendar) begin.clone();
        end.add(Calendar.HOUR_OF_DAY, 2);
        form.getEndTime().set(end);
    }

    /** From the form's place row to the map, located in Beijing. */
    private static MapFragment map(ClubStagesActivity a) {
        // Set before the map opens; the title check below expects the city this location lies in.
        System.setProperty("boarstar.location", "39.9334,116.4540");
        // the club allows location and storage when asked
        shadowOf(a.getApplication()).grantPermissions(android.Manifest.permission.WRITE_EXTERNAL_STORAGE,
                android.Manifest.permission.ACCESS_COARSE_LOCATION);
        // hintText is the form's place row, and tapping it navigates to the map.
        a.findViewById(R.id.hintText).performClick();
        assertTrue(GigRun.await(() -> GigRun.shown(a) instanceof MapFragment));
        MapFragment map = (MapFragment) GigRun.shown(a);
        // the title names the located city
        assertTrue(GigRun.await(() -> map.getBinding().titleText.getText().toString().equals("北京市")));
        return map;
    }

    private static void search(MapFragment map, String keyword) {
        // The text is set first and the search action fired afterwards, as a keyboard's search key
        // would, and that action starts the lookup.
        map.getBinding().searchInput.setText(keyword);
        map.getBinding().searchInput.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
    }

    /**
     * Opens the club's gigs, taps create and picks the gig kind by its view id in the dialog
     * (R.id.openMicGroup or R.id.commercialGroup in these tests), returning once the create
     * destination shows.
     */
    private static ClubStagesActivity newForm(String phone, int kind) throws Exception {
        ClubStagesActivity a = clubGigs(phone);
        assertTrue(GigRun.await(() -> a.getNavController().getCurrentDestination().getId() == R.id.stages));
        a.findViewById(R.id.btn_create).performClick();
        ShadowDialog.getLatestDialog().findViewById(kind).performClick();
        assertTrue(GigRun.await(() -> a.getNavController().getCurrentDestination().getId() == R.id.create));
        return a;
    }

    @Test
    public void aClubCreatesAnOpenMicThroughTheMapAndLandsOnIt() throws Exception {
        ClubStagesActivity a = newForm("13800000005", R.id.openMicGroup);
        NavController nav = a.getNavController();
        // Choosing the open-mic kind gives the form its own title.
        assertEquals("创建开放麦", a.getSupportActionBar().getTitle().toString());
        ((EditText) a.findViewById(R.id.inputEdit)).setText("周二开放麦");
        ((EditText) a.findViewById(R.id.phoneInput)).setText("mq_tue");
        times(form(a));
        MapFragment map = map(a);
        search(map, "太古里");
        // This keyword is expected to match exactly one venue.
        assertTrue(GigRun.await(() -> map.getAdapter().getItemCount() == 1));
        GigRun.row(map.getBinding().recyclerView, 0).performClick();
        // Picking a row and then confirming sends the venue back to the form.
        shadowOf(a).clickMenuItem(R.id.confirm);
        assertTrue(GigRun.await(() -> nav.getCurrentDestination().getId() == R.id.create));

        // back on the form the map returned to, an open mic still asks for its headcount
        shadowOf(a).clickMenuItem(R.id.submit);
        assertEquals("请输入演出人数", GigRun.toast());
        form(a).getActorNumber().set("6");
        form(a).getDescription().set("地铁B口进门左转");
        shadowOf(a).clickMenuItem(R.id.submit);
        // A successful open-mic submit lands on the open-mic landing for creators, not on
        // creatorLanding.
        assertTrue(GigRun.await(() -> nav.getCurrentDestination().getId() == R.id.creatorOpenMicLanding));
        assertTrue(GigRun.await(() -> AppRun.screen(a).contains("周二开放麦")));
        assertTrue(GigRun.await(() -> AppRun.screen(a).contains("地铁B口进门左转")));
        assertTrue(AppRun.screen(a).contains("Recruiting") && AppRun.screen(a).contains("End recruiting") && AppRun.screen(a).contains("Comedians"));
        // Back walks landing, form, list: the map is no longer between
        nav.popBackStack();
        assertEquals(R.id.create, nav.getCurrentDestination().getId());
        nav.popBackStack();
        assertEquals(R.id.stages, nav.getCurrentDestination().getId());
    }

    @Test
    public void theMapFindsAVenueInTheCityAndHandsItToTheForm() throws Exception {
        ClubStagesActivity a = newForm(CLUB, R.id.commercialGroup);
        MapFragment map = map(a);
        // Confirming with no venue picked is refused with a toast, and the map stays open.
        shadowOf(a).clickMenuItem(R.id.confirm);
        assertEquals("你没有选择地址", GigRun.toast());
        // A keyword for a place outside the located city returns no rows and shows the empty text.
        search(map, "人民广场");
        assertTrue(GigRun.await(() -> map.getBinding().emptyText.getVisibility() == View.VISIBLE));
        assertEquals(0, map.getAdapter().getItemCount());
        search(map, "三里屯");
        assertTrue(GigRun.await(() -> map.getAdapter().getItemCount() == 1));
        View row = GigRun.row(map.getBinding().recyclerView, 0);
        assertTrue(GigRun.texts(row).contains("三里屯太古里"));
        row.performClick();
        shadowOf(a).clickMenuItem(R.id.confirm);
        assertTrue(GigRun.await(() -> a.getNavController().getCurrentDestination().getId() == R.id.create));
        assertTrue(GigRun.await(() -> AppRun.screen(a).contains("三里屯路19号")));
        // The map does not remain on the back stack: the entry behind create is the stages list.
        assertEquals(R.id.stages, a.getNavController().getPreviousBackStackEntry().getDestination().getId());
    }

    @Test
    @Config(qualifiers = "w411dp-h891dp")
    public void aClubAcceptsRejectsAndRemovesComedians() throws Exception {
        // Seeds the gig as CLUB, then two other accounts each log in and apply; apply runs under
        // the current session, so each login must come before its call.
        long id = newGig("周日加场", "xgc_sun");
        GigRun.login("13800000003");
        GigRun.<Empty>call((d, o) -> ServiceHubRepository.getInstance().apply(d, id, o));
        GigRun.login("13800000001");
        GigRun.<Empty>call((d, o) -> ServiceHubRepository.getInstance().apply(d, id, o));

        ClubStagesActivity a = clubGigs(CLUB);
        LandingForCreatorFragment landing = landing(a, "周日加场");
        // secondaryButton on the landing opens the applications screen.
        landing.getBinding().secondaryButton.performClick();
        assertTrue(GigRun.await(() -> a.getNavController().getCurrentDestination().getId() == R.id.handleApplication));
        RecyclerView list = ((RefreshLayoutBinding) DataBindingUtil.getBinding(GigRun.shown(a).getView())).recyclerView;
        assertTrue(GigRun.await(() -> list.getAdapter().getItemCount() == 2));
        ListsTest.rowsWrap(list);
        // Both pending rows get a verdict: the row with the matching name is accepted with
        // btnPrimary and the other is rejected with btnSecondary; after either tap infoText shows
        // the verdict.
        for (int i = 0; i < 2; i++) {
            ParticipantItemBaseBinding row = DataBindingUtil.getBinding(GigRun.row(list, i));
            // Flushes pending data binding so the visibilities reflect the bound item before they
            // are asserted.
            row.executePendingBindings();
            // a pending application shows its buttons and no verdict
            assertNotEquals(View.VISIBLE, row.infoText.getVisibility());
            assertEquals(View.VISIBLE, row.btnPrimary.getVisibility());
            (row.nameText.getText().toString().equals("老周") ? row.btnPrimary : row.btnSecondary).performClick();
            assertEquals(View.VISIBLE, row.infoText.getVisibility());
        }
        // Server state after the two verdicts: one participant and no alternates, read afresh
        // through gig on each poll.
        assertTrue(GigRun.await(() -> gig(id).getParticipant().size() == 1 && gig(id).getAlternateParticipant().isEmpty()));
        assertEquals("老周", gig(id).getParticipant().get(0).getUser().getName());

        // Back from the applications screen to the landing, which now lists the accepted comedian.
        a.getNavController().popBackStack();
        assertTrue(GigRun.await(() -> GigRun.shown(a) instanceof LandingForCreatorFragment));
        LandingForCreatorFragment back = (LandingForCreatorFragment) GigRun.shown(a);
        // rows: the comedian, the invite row, the remove row
        assertTrue(GigRun.await(() -> back.getBinding().recyclerView.getAdapter() != null
                && back.getBinding().recyclerView.getAdapter().getItemCount() == 3));
        // Index 2 is the remove row, after the comedian at 0 and the invite row at 1.
        View remove = GigRun.row(back.getBinding().recyclerView, 2);
        // The screen text is taken once and used as the assertion message, so a failure shows what
        // was on screen.
        String shown = AppRun.screen(a);
        assertTrue(shown, shown.contains("End recruiting") && shown.contains("Applications") && shown.contains("Invite")
                && GigRun.texts(remove).contains("Remove"));
        remove.performClick();
        assertTrue(GigRun.await(() -> a.getNavController().getCurrentDestination().getId() == R.id.removeActor));
        RecyclerView joined = ((RefreshLayoutBinding) DataBindingUtil.getBinding(GigRun.shown(a).getView())).recyclerView;
        ParticipantBinding laoZhou = DataBindingUtil.getBinding(GigRun.row(joined, 0));
        // Tapping the avatar of the only joined row removes that comedian, which empties both the
        // list and the gig's participants.
        laoZhou.avatar.performClick();
        assertTrue(GigRun.await(() -> joined.getAdapter().getItemCount() == 0));
        assertTrue(gig(id).getParticipant().isEmpty());
    }

    @Test
    public void aClubSharesCopiesRecreatesEndsAndCancelsGigs() throws Exception {
        // Two gigs: the first is cancelled at the end; the second is shared, copied, recreated and
        // ended.
        long cancelled = newGig("周四加场", "xgc_thu");
        long id = newGig("周六加场", "xgc_sat");
        ClubStagesActivity a = clubGigs(CLUB);
        LandingForCreatorFragment landing = landing(a, "周六加场");
        assertEquals(View.VISIBLE, landing.getBinding().contentLayout.getVisibility());
        assertTrue(AppRun.screen(a).contains("Recruiting"));

        landing.getBinding().stats.shareView.performClick();
        // Share is expected to end in the toast asking to install the WeChat client.
        assertEquals(a.getString(R.string.install_we_chat_client), GigRun.toast());
        // The more button copies the gig's WeChat id to the clipboard and confirms with a toast.
        landing.getView().findViewById(R.id.more).performClick();
        ClipboardManager clip = (ClipboardManager) a.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("xgc_sat", clip.getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals("微信号已复制", GigRun.toast());

        // Recreate opens the create form prefilled from this gig; its name and venue are read back
        // from the activity's form view model.
        shadowOf(a).clickMenuItem(R.id.recreate);
        assertTrue(GigRun.await(() -> a.getNavController().getCurrentDestination().getId() == R.id.create));
        assertEquals("周六加场", form(a).getName().get());
        assertEquals("三里屯太古里", form(a).getPoiItem().get().getTitle());
        // After going back, the landing is looked up and waited on again rather than reusing the
        // earlier reference.
        a.getNavController().popBackStack();
        assertTrue(GigRun.await(() -> GigRun.shown(a) instanceof LandingForCreatorFragment));
        LandingForCreatorFragment again = (LandingForCreatorFragment) GigRun.shown(a);
        assertTrue(GigRun.await(() -> again.getViewModel().getPerformance().get() != null));

        // primaryButton, once confirmed, ends recruiting: the content hides and the test expects
        // the gig's status to read 4.
        again.getBinding().primaryButton.performClick();
        confirm();
        assertTrue(GigRun.await(() -> again.getBinding().contentLayout.getVisibility() == View.GONE));
        assertEquals(4, gig(id).getStatus());

        // A second activity is opened as the club for the other gig.
        ClubStagesActivity b = clubGigs(CLUB);
        landing(b, "周四加场");
        // Cancel from the menu, once confirmed, returns to the stages list, and the test expects
        // status 3.
        shadowOf(b).clickMenuItem(R.id.cancel);
        confirm();
        assertTrue(GigRun.await(() -> b.getNavController().getCurrentDestination().getId() == R.id.stages));
        assertEquals(3, gig(cancelled).getStatus());
    }

    @Test
    @Config(qualifiers = "w411dp-h891dp")
    public void aClubInvitesAComedianFromItsGig() throws Exception {
        long id = newGig("周一加场", "xgc_mon");
        ClubStagesActivity a = clubGigs(CLUB);
        LandingForCreatorFragment landing = landing(a, "周一加场");
        // no one has joined: the first row invites
        assertTrue(GigRun.await(() -> landing.getBinding().recyclerView.getAdapter() != null));
        GigRun.row(landing.getBinding().recyclerView, 0).performClick();
        assertTrue(GigRun.await(() -> a.getNavController().getCurrentDestination().getId() == R.id.invitation));
        // The invitation screen holds tab pages; the comedians list is its first
        // ActorsBaseFragment child.
        Fragment comedians = GigRun.shown(a).getChildFragmentManager().getFragments().stream()
                .filter(f -> f instanceof ActorsBaseFragment).findFirst().get();
        RecyclerView list = ((RefreshLayoutBinding) DataBindingUtil.getBinding(comedians.getView())).recyclerView;
        assertTrue(GigRun.await(() -> list.getAdapter().getItemCount() > 0));
        View row = null;
        // Scans rows in order and stops at the first one that contains the wanted name; if none
        // matches, row stays null and the test fails at the click below.
        for (int i = 0; i < list.getAdapter().getItemCount() && row == null; i++) {
            View r = GigRun.row(list, i);
            if (GigRun.texts(r).contains("小鹿")) row = r;
        }
        // Copied into an effectively final variable so the await lambda can use it.
        View invitee = row;
        invitee.findViewById(R.id.actionLayout).performClick();
        confirm();
        // After the confirmed invite, the row's action control hides.
        assertTrue(GigRun.await(() -> invitee.findViewById(R.id.actionLayout).getVisibility() == View.GONE));
        // The server's invite list for this gig is read directly, and its first entry must be the
        // comedian just invited.
        StageSeekerListResponse invited = (StageSeekerListResponse) GigRun.<StageSeekerListResponse>call(
                (d, o) -> ServiceHubRepository.getInstance().performanceActors(d, id, "invite", null, o));
        assertEquals("小鹿", invited.getActors().get(0).getUser().getName());

        // Search: eleven comedians write 段子 in their slogans; an empty search looks for the word its hint shows
        ((TabPagerBinding2) DataBindingUtil.getBinding(GigRun.shown(a).getView())).secondaryText.performClick();
        assertTrue(GigRun.await(() -> a.getNavController().getCurrentDestination().getId() == R.id.searchActor));
        SearchBinding search = DataBindingUtil.getBinding(GigRun.shown(a).getView());
        assertEquals("段子", search.searchInput.getHint().toString());
        search.searchInput.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        ListsTest.pages(search.getRoot());
    }

    @Test
    @Config(qualifiers = "w411dp-h891dp")
    public void aClubListsItsGigsAndOpensOne() throws Exception {
        newGig("周三加场", "xgc_wed");
        ClubStagesActivity a = clubGigs(CLUB);
        RecyclerView rows = currentList(a);
        ListsTest.pages((View) rows.getParent());
        // the newest gig is the first row drawn; a finger on its middle opens it
        assertTrue(GigRun.texts(rows.getChildAt(0)).contains("周三加场"));
        LoginScreenTest.finger(a, rows.getChildAt(0));
        // Opening a gig from the list lands on creatorLanding, whose text includes the gig's
        // WeChat id.
        assertTrue(GigRun.await(() -> a.getNavController().getCurrentDestination().getId() == R.id.creatorLanding));
        assertTrue(GigRun.await(() -> AppRun.screen(a).contains("xgc_wed")));
    }

    @Test
    public void theGigFormRefusesWhatIsMissingOrOutOfOrder() throws Exception {
        ClubStagesActivity a = newForm(CLUB, R.id.commercialGroup);
        PerformanceViewModel form = form(a);
        // Each check refuses one gap in turn (time, then order, then place, then WeChat id), so
        // every fix moves the form on to the next refusal.
        shadowOf(a).clickMenuItem(R.id.submit);
        assertEquals("请选择时间", GigRun.toast());
        times(form);
        // The end is set one minute before the begin to trip the order check, and the saved end is
        // put back afterwards.
        Calendar early = (Calendar) form.getStartTime().get().clone();
        early.add(Calendar.MINUTE, -1);
        Calendar end = form.getEndTime().get();
        form.getEndTime().set(early);
        shadowOf(a).clickMenuItem(R.id.submit);
        assertEquals("结束时间不能小于开始时间", GigRun.toast());
        form.getEndTime().set(end);
        shadowOf(a).clickMenuItem(R.id.submit);
        assertEquals("请选择位置", GigRun.toast());
        // Any place from the list serves here, because the next refusal concerns the WeChat id and
        // not the place.
        form.getPoiItem().set(com.amap.api.services.core.LocalPlaces.all().get(5));
        shadowOf(a).clickMenuItem(R.id.submit);
        assertEquals("请输入微信号", GigRun.toast());
        // After every refusal the form stays on the create destination.
        assertEquals(R.id.create, a.getNavController().getCurrentDestination().getId());
    }
}
