/*
 * Drives Home's user tab and the screens its rows open, against the class-wide backend. Static
 * helpers log in through the repository, build Home on its user tab and wait for a given text,
 * click a row and build the activity it started, and read a settings page's current navigation
 * destination. Accounts come from newPhone, which draws on a class-wide counter, so each call gets
 * a fresh number and the first SMS login creates a new account. Most checks wait with AppRun.await
 * because the tab fills in from server responses.
 */
package com.brivavo.boarstar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.navigation.fragment.NavHostFragment;

import app.collecting.CollectingShowFragment;
import app.databinding.MessageCenterBinding;
import app.util.AppUtils;

import com.brivavo.boarstar.activity.CustomerActivity;
import com.brivavo.boarstar.activity.FeedbackActivity;
import com.brivavo.boarstar.activity.home.HomeActivity;
import com.brivavo.boarstar.activity.home.mine.UserFragment;
import com.brivavo.boarstar.activity.setting.AboutFragment;
import com.brivavo.boarstar.activity.setting.SafetyCenterFragment;
import com.brivavo.boarstar.activity.setting.SettingActivity;
import com.brivavo.boarstar.activity.setting.SoundFragment;
import com.brivavo.boarstar.activity.stage.actor.ActorStagesActivity;
import com.brivavo.boarstar.activity.stage.club.ClubStagesActivity;
import com.brivavo.boarstar.activity.user.CollectingActivity;
import com.brivavo.boarstar.activity.user.FriendActivity;
import com.brivavo.boarstar.activity.user.login.LoginActivity;
import com.brivavo.boarstar.data.Follow;
import com.brivavo.boarstar.data.LoginResponse;
import com.brivavo.boarstar.data.PunListResponse;
import com.brivavo.boarstar.repository.ServiceHubRepository;

import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicReference;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import rx.CallbackMaybeObserver;
import rx.LifecycleDistributor;

/** Home's user tab (Me): the counts, the id, and each row the tab opens (J16, J17, J23, J24, J47, J49, J55/J57, J59, J61, J62). */
@RunWith(RobolectricTestRunner.class)
public class UserTabTest {
    /**
     * Seeded from the clock so runs draw different numbers; the remainder keeps the offset under
     * 90000 in size.
     */
    private static final AtomicInteger PHONES = new AtomicInteger((int) (System.nanoTime() % 90000));

    @BeforeClass
    public static void startBackend() throws Exception {
        AppRun.backend();
    }

    /** A phone number no one has used yet (the first SMS login makes a new account). */
    static String newPhone() {
        // Prints eight digits after "139": with the counter at 12345, the call gives
        // "13920012346".
        return String.format("139%08d", 20000000 + PHONES.incrementAndGet());
    }

    /** Logs in by SMS code through the repository and saves the session, as a login would. */
    static LoginResponse login(String phone) {
        // A plain AppCompatActivity is enough as the lifecycle owner for the login request.
        return AppRun.login(Robolectric.buildActivity(AppCompatActivity.class).setup().get(), phone);
    }

    /** Home on its user tab, once the profile (or, logged out, the tab) shows. */
    static HomeActivity userTab(String shows) {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        home.findViewById(R.id.user).performClick();
        // Waits until the screen dump contains the given text, which appears only after the tab
        // has loaded.
        assertTrue(AppRun.await(() -> AppRun.screen(home).contains(shows)));
        return home;
    }

    /** Clicks the view and returns the screen it started, built and shown. */
    static <T extends Activity> T open(Activity from, View view, Class<T> type) {
        view.performClick();
        // Reads and consumes the intent the click started, then builds that activity from it so
        // extras carry over.
        Intent next = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(type, next).setup().get();
    }

    static Fragment shown(FragmentActivity a) {
        // Idling first lets a pending navigation take effect before the destination is read.
        shadowOf(Looper.getMainLooper()).idle();
        NavHostFragment host = (NavHostFragment) a.getSupportFragmentManager().findFragmentById(R.id.fragment_container);
        // The nav host's primary navigation fragment is the destination currently shown.
        return host.getChildFragmentManager().getPrimaryNavigationFragment();
    }

    private static String toast() {
        // Toasts use a custom layout, so the text is read from its txt_content view.
        return ((TextView) ShadowToast.getLatestToast().getView().findViewById(R.id.txt_content)).getText().toString();
    }

    private static UserFragment tab(HomeActivity home) {
        // On the user tab, the fragment in the container is the tab itself.
        return (UserFragment) home.getSupportFragmentManager().findFragmentById(R.id.fragment_container);
    }

    private static void follow(long userId) {
        AppCompatActivity a = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        AtomicReference<Object> done = new AtomicReference<>();
        // Follows through the repository and waits for the success callback, so the count is set
        // before the tab loads.
        ServiceHubRepository.getInstance().follow(new LifecycleDistributor(a), userId, () -> {
            CallbackMaybeObserver<Follow> o = new CallbackMaybeObserver<>();
            o.setSuccessCallback(r -> { done.set(r); return kotlin.Unit.INSTANCE; });
            return o;
        });
        assertTrue(AppRun.await(() -> done.get() != null));
    }

    @Test
    public void aGuestSeesTheSignInRowAndAUserTheirCounts() {
        HomeActivity guest = userTab("Log in or sign up");
        assertFalse(AppRun.screen(guest).contains("following"));
        // For a guest the second row opens the login screen.
        open(guest, tab(guest).binding.secondRow, LoginActivity.class);

        // A new account that follows user 3 must then read 1 following, 0 fans and 0 likes.
        login(newPhone());
        follow(3);
        HomeActivity home = userTab("1 following");
        String screen = AppRun.screen(home);
        assertTrue(screen, screen.contains("0 fans") && screen.contains("0 likes"));
        assertFalse(screen.contains("Log in or sign up"));

        // 老周 has an unread system notice: its entry's dot goes once opened, when Home resumes
        login("13800000001");
        ActivityController<HomeActivity> zhou = Robolectric.buildActivity(HomeActivity.class).setup();
        zhou.get().findViewById(R.id.user).performClick();
        // Waits for the profile to load so the notice dot reflects this account.
        assertTrue(AppRun.await(() -> tab(zhou.get()).getViewModel().getUser().get() != null));
        // The tab's binding is a MessageCenterBinding; its divider1 is the system notice's dot.
        View systemDot = ((MessageCenterBinding) tab(zhou.get()).binding).divider1;
        assertTrue(AppRun.await(() -> systemDot.getVisibility() == View.VISIBLE));
        zhou.get().findViewById(R.id.txt_notice).performClick();
        // Runs Home through a full pause to resume cycle, as returning from the notice would, so
        // the tab reloads and hides the dot.
        zhou.pause().stop().restart().start().resume();
        assertTrue(AppRun.await(() -> systemDot.getVisibility() != View.VISIBLE));
    }

    @Test
    public void myIdIsCopied() {
        long id = login(newPhone()).getUserId();
        // The tab shows "ID: " followed by the new account's id, which is used as its loaded
        // marker.
        HomeActivity home = userTab("ID: " + id);
        home.findViewById(R.id.txt_id).performClick();
        ClipboardManager clip = (ClipboardManager) home.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals(String.valueOf(id), clip.getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals("ID copied", toast());
    }

    @Test
    @Config(qualifiers = "w411dp-h891dp")
    public void followingOpensTheListOfWhomIFollow() {
        login(newPhone());
        follow(3);
        HomeActivity home = userTab("1 following");
        LoginScreenTest.finger(home, home.findViewById(R.id.txt_follow));
        FriendActivity friends = ContentSteps.next(home, FriendActivity.class);
        assertTrue(AppRun.await(() -> AppRun.screen(friends).contains("小鹿")));
        // the page is titled with my name
        assertTrue(AppRun.screen(friends), AppRun.screen(friends).contains("text: " + tab(home).getViewModel().getUser().get().getName() + "\n"));
    }

    @Test
    @Config(qualifiers = "w411dp-h891dp")
    public void collectionsListWhatISaved() throws Exception {
        // Writes a collect row for video 1 directly into the backend's "moods" table for the new
        // user.
        ListsTest.add("moods", "user_id", login(newPhone()).getUserId(), "kind", "video", "target_id", 1, "type", "collect", "owner_id", 1);
        AppCompatActivity a = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        LifecycleDistributor d = new LifecycleDistributor(a);
        // Also collects item 2 through the repository.
        ServiceHubRepository.getInstance().standpoint(d, 2L, "collect");
        AtomicReference<PunListResponse> saved = new AtomicReference<>();
        assertTrue(AppRun.await(() -> {
            // Each try clears the result first so the inner await waits for a new answer; the loop
            // repeats until the collected-jokes list is non-empty.
            if (saved.get() == null || saved.get().getJokes().isEmpty()) {
                saved.set(null);
                ServiceHubRepository.getInstance().collectingPun(d, "0", () -> {
                    CallbackMaybeObserver<PunListResponse> o = new CallbackMaybeObserver<>();
                    o.setSuccessCallback(r -> { saved.set(r); return kotlin.Unit.INSTANCE; });
                    return o;
                });
                AppRun.await(() -> saved.get() != null);
            }
            return !saved.get().getJokes().isEmpty();
        }));
        HomeActivity home = userTab("Collections");
        CollectingActivity collected = open(home, home.findViewById(R.id.txt_collecting), CollectingActivity.class);
        // The Collections page must show the saved joke's title.
        assertTrue(AppRun.await(() -> AppRun.screen(collected).contains("相亲")));
        // the Videos tab is one column, each video fitted to it
        ListsTest.videoRowsFit(collected.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof CollectingShowFragment).map(f -> ((CollectingShowFragment) f).binding.recyclerView).findFirst().get());
    }

    @Test
    public void settingsOpenSoundAndAbout() {
        HomeActivity home = userTab("Settings");
        SettingActivity settings = open(home, home.findViewById(R.id.txt_setting), SettingActivity.class);
        String rows = AppRun.screen(settings);
        // Nobody is logged in here, so settings shows Sound and About but no Logout.
        assertTrue(rows, rows.contains("Sound") && rows.contains("About") && !rows.contains("Logout"));
        settings.findViewById(R.id.txt_sound).performClick();
        assertTrue(shown(settings) instanceof SoundFragment);
        settings.findViewById(R.id.switch_view).performClick();
        // The switch on the sound page writes "Sound" as true; the default of false makes a
        // missing key fail.
        assertTrue(settings.getSharedPreferences("BoarStar", Context.MODE_PRIVATE).getBoolean("Sound", false));
        // Back returns to the settings rows so About can be tapped.
        settings.onBackPressed();
        settings.findViewById(R.id.txtAbout).performClick();
        assertTrue(shown(settings) instanceof AboutFragment);
        String about = AppRun.screen(settings);
        assertTrue(about, about.contains("Terms of use") && about.contains("Privacy policy"));
    }

    @Test
    @Config(qualifiers = "w411dp-h891dp")
    public void feedbackIsSentOnlyAboveThreeCharactersAndARefusalIsShown() {
        HomeActivity home = userTab("Feedback");
        FeedbackActivity feedback = open(home, home.findViewById(R.id.txt_feedback), FeedbackActivity.class);
        TextView input = feedback.findViewById(R.id.edit_content);
        View send = feedback.findViewById(R.id.btn_submit);
        View layer = feedback.binding.toolbarBinding.getRoot();
        assertEquals("Tell us what to improve", input.getHint().toString());
        // at rest no grey layer covers the form: a finger reaches the text field and the keyboard comes up
        assertFalse(LoginScreenTest.layerShown(layer));
        assertFalse(LoginScreenTest.keyboardShown(feedback));
        LoginScreenTest.finger(feedback, input);
        assertTrue(input.hasFocus());
        assertTrue(LoginScreenTest.keyboardShown(feedback));
        // Send starts disabled on an empty field, and three characters still leave it disabled.
        assertFalse(send.isEnabled());
        input.setText("abc");
        assertFalse(send.isEnabled());
        input.setText("    ");
        // Four spaces enable Send, so the length check counts whitespace.
        assertTrue(send.isEnabled());
        send.performClick();
        // Sending blank text shows the "write something first" toast and leaves the page open.
        assertTrue(AppRun.await(() -> ShadowToast.getLatestToast() != null && toast().equals("write something first")));
        assertFalse(feedback.isFinishing());
        assertFalse(LoginScreenTest.layerShown(layer));
        input.setText("The joke of the day made my morning");
        LoginScreenTest.finger(feedback, send);
        // A real message finishes the page once it is sent; the thanks toast follows.
        assertTrue(AppRun.await(feedback::isFinishing));
        assertEquals("Thanks for your feedback", toast());
    }

    @Test
    public void customerServiceCopiesItsWeChatId() {
        HomeActivity home = userTab("Customer service");
        CustomerActivity customer = open(home, home.findViewById(R.id.txt_customer), CustomerActivity.class);
        customer.findViewById(R.id.btn_copy).performClick();
        ClipboardManager clip = (ClipboardManager) customer.getSystemService(Context.CLIPBOARD_SERVICE);
        // Copy puts the service account's ID on the clipboard.
        assertEquals("boarstar_help", clip.getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals("WeChat ID copied", toast());
    }

    @Test
    public void loggingOutReturnsHomeAsAGuest() {
        login(newPhone());
        HomeActivity home = userTab("Settings");
        SettingActivity settings = open(home, home.findViewById(R.id.txt_setting), SettingActivity.class);
        settings.findViewById(R.id.txtLogout).performClick();
        // Logout starts Home only after its request completes, so the test waits for the intent.
        assertTrue(AppRun.await(() -> shadowOf(settings).peekNextStartedActivity() != null));
        Intent next = shadowOf(settings).getNextStartedActivity();
        assertEquals(HomeActivity.class.getName(), next.getComponent().getClassName());
        // FLAG_ACTIVITY_CLEAR_TASK must be set, so Home starts in a cleared task.
        assertTrue((next.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0);
        assertFalse(AppUtils.isLoggedIn(settings));
    }

    @Test
    public void deletingMyAccountLogsOutAndFreesThePhone() {
        String phone = newPhone();
        long id = login(phone).getUserId();
        HomeActivity home = userTab("Settings");
        SettingActivity settings = open(home, home.findViewById(R.id.txt_setting), SettingActivity.class);
        settings.findViewById(R.id.txtSafety).performClick();
        assertTrue(shown(settings) instanceof SafetyCenterFragment);
        settings.findViewById(R.id.txtDeleteAccount).performClick();
        ((androidx.appcompat.app.AlertDialog) ShadowDialog.getLatestDialog()).getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
        assertTrue(AppRun.await(() -> shadowOf(settings).peekNextStartedActivity() != null));
        assertEquals(HomeActivity.class.getName(), shadowOf(settings).getNextStartedActivity().getComponent().getClassName());
        assertFalse(AppUtils.isLoggedIn(settings));
        // Logging in again with the same phone yields a different id, so the deleted account's
        // phone is free again.
        assertTrue(login(phone).getUserId() != id);
    }

    @Test
    public void publishedOpensAClubsGigsAndJoinedAComediansGigs() {
        // This fixture account's tab shows a Published row; its performance row opens the club's
        // gigs.
        login("13800000002");
        HomeActivity club = userTab("Published");
        club.findViewById(R.id.txtPerformance).performClick();
        assertEquals(ClubStagesActivity.class.getName(), shadowOf(club).getNextStartedActivity().getComponent().getClassName());

        // This fixture account's tab shows Joined instead, and the same row opens the comedian's
        // gigs.
        login("13800000003");
        HomeActivity actor = userTab("Joined");
        actor.findViewById(R.id.txtPerformance).performClick();
        assertEquals(ActorStagesActivity.class.getName(), shadowOf(actor).getNextStartedActivity().getComponent().getClassName());
    }
}
