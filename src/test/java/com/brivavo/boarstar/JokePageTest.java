/*
 * Drives a joke's detail page from Home against a backend that is started once per class and
 * shared by every test. openJoke walks Home › Offstage › joke library, pulls up for more pages
 * until a card with the given title is bound, and clicks it into the landing page. One test checks
 * the follow control, the counters and adding then deleting a comment. Another goes through
 * remakes to the camera page, checking the login redirect, the joke extra, layout bounds and
 * camera facing. The third creates a joke through the API and deletes it from the page's menu
 * sheet.
 */
package com.brivavo.boarstar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import app.databinding.CommentItemBinding3;
import app.databinding.PunDetailBinding3;
import app.util.AppUtils;

import app.click.JokeShareFragment;

import com.brivavo.boarstar.activity.home.HomeActivity;
import com.brivavo.boarstar.activity.pun.CameraActivity;
import com.brivavo.boarstar.activity.pun.ImitateActivity;
import com.brivavo.boarstar.activity.user.login.LoginActivity;
import com.brivavo.boarstar.repository.ServiceHubRepository;
import com.brivavo.boarstar.activity.home.offstage.PunLibraryFragment;
import com.brivavo.boarstar.activity.pun.PunLandingActivity;
import com.brivavo.boarstar.data.Pun;

import java.time.Duration;
import java.util.concurrent.atomic.AtomicReference;

import com.otaliastudios.cameraview.CameraView;
import com.otaliastudios.cameraview.controls.Facing;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.zhihu.matisse.ui.MatisseActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

/** A joke's page reached from Home's joke library (J29), its remakes and shooting one (J35, J37), deleting my own joke (J30). */
@RunWith(RobolectricTestRunner.class)
public class JokePageTest {
    /**
     * Runs once before the class's tests; every test builds a new HomeActivity but reads and
     * writes the same backend, so jokes and comments made earlier stay visible.
     */
    @BeforeClass
    public static void startBackend() throws Exception {
        AppRun.backend();
    }

    /**
     * Advances the main looper's clock by one second, running every task due in that window, so
     * posted fragment transactions and short delays complete before the next step.
     */
    private static void idle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    /** Home › Offstage › Joke library › the card of the joke with this title. */
    static PunLandingActivity openJoke(HomeActivity home, String title) {
        // The Offstage tab has to be shown first: the library label is only found once its
        // fragment is attached.
        home.findViewById(R.id.offstage).performClick();
        idle();
        ContentSteps.labelled(home.getWindow().getDecorView(), home.getString(R.string.pun_library)).performClick();
        idle();
        PunLibraryFragment library = ContentSteps.fragment(home.getSupportFragmentManager(), PunLibraryFragment.class);
        RecyclerView list = ContentSteps.find(library.requireView(), RecyclerView.class);
        // Unchecked cast: the list's adapter is assumed to be the app's binding adapter over Pun,
        // which exposes getItems() for the title search.
        app.adapter.BindingAdapter<Pun> jokes = (app.adapter.BindingAdapter<Pun>) list.getAdapter();
        // The search loop needs at least one loaded item; otherwise the first pull-up could race
        // the initial load.
        assertTrue(ContentSteps.until(() -> jokes.getItemCount() > 0));
        // other classes may have posted newer jokes: pull up for more until the card is there
        for (int page = 0; page < 10 && jokes.getItems().stream().noneMatch(pun -> title.equals(pun.getTitle())); page++) {
            // The count is taken before loading, so the wait below ends only once this page has
            // added rows; its result is not asserted, so a page that adds nothing just lets the
            // loop try again, up to ten times.
            int shown = jokes.getItemCount();
            ContentSteps.find(library.requireView(), SmartRefreshLayout.class).autoLoadMore();
            ContentSteps.until(() -> jokes.getItemCount() > shown);
        }
        // The click goes to the binding's root layout rather than the bound card view.
        View card = ContentSteps.bound(list, (Pun pun) -> title.equals(pun.getTitle()));
        ((PunDetailBinding3) DataBindingUtil.getBinding(card)).rootLayout.performClick();
        return ContentSteps.next(home, PunLandingActivity.class);
    }

    @Test
    @Config(qualifiers = "w411dp-h891dp")
    public void theJokeShowsItsTextCountersAndComments() {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        // Logged in before opening the page so that following and commenting act as this user.
        ContentSteps.logIn(home, "13900000029");
        PunLandingActivity page = openJoke(home, "加班");
        idle();
        assertTrue(ContentSteps.until(() -> AppRun.screen(page).contains("老板说公司就是我的家")));
        RecyclerView list = ContentSteps.find(page.getWindow().getDecorView(), RecyclerView.class);
        assertTrue(ContentSteps.until(() -> ContentSteps.row(list, "太真实了") != null));
        // the header's Follow is a picture that says so; a finger on it follows the author, and it hides
        ImageView follow = page.getBinding().thirdImage;
        assertTrue(follow.isShown() && follow.getDrawable() != null && "Follow".contentEquals(follow.getContentDescription()));
        LoginScreenTest.finger(page, follow);
        assertEquals(page.getString(R.string.tips_follow), ContentSteps.toast());
        assertFalse(follow.isShown());

        TextView mood = page.findViewById(R.id.btn_mood);
        TextView collect = page.findViewById(R.id.btn_collect);
        TextView commentList = page.findViewById(R.id.btn_comment_list);
        // The pun is the view model's own object, so after each click the expected text is read
        // back from it instead of from fixed numbers.
        Pun pun = page.viewModel.getPun().get();
        assertEquals(AppUtils.formatCount(pun.getCollect()), collect.getText().toString());
        assertEquals(AppUtils.formatCount(pun.getComment()), commentList.getText().toString());
        mood.performClick();
        assertEquals(AppUtils.formatCount(pun.moodCount()), mood.getText().toString());
        collect.performClick();
        assertEquals(AppUtils.formatCount(pun.getCollect()), collect.getText().toString());

        // The count is kept before sending so the button can be checked against exactly one more
        // after the new row appears.
        int before = pun.getComment();
        page.findViewById(R.id.btn_comment).performClick();
        idle();
        // The comment button opens a dialog; the latest dialog is taken as the input sheet.
        Dialog input = ShadowDialog.getLatestDialog();
        ((EditText) input.findViewById(R.id.commentInput)).setText("哈哈哈 真实");
        input.findViewById(R.id.sendButton).performClick();
        assertTrue(ContentSteps.until(() -> ContentSteps.row(list, "哈哈哈 真实") != null));
        assertEquals(AppUtils.formatCount(before + 1), commentList.getText().toString());

        ((CommentItemBinding3) DataBindingUtil.getBinding(ContentSteps.row(list, "哈哈哈 真实"))).firstLayout.performLongClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        assertTrue(ContentSteps.until(() -> ContentSteps.row(list, "哈哈哈 真实") == null));
    }

    @Test
    @Config(qualifiers = "w411dp-h891dp")
    public void theJokesRemakesAreListed() {
        // No login here, so the first Shoot tap must lead to the login screen.
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        PunLandingActivity page = openJoke(home, "加班");
        LoginScreenTest.finger(page, page.findViewById(R.id.imitate));
        ImitateActivity remakes = ContentSteps.next(page, ImitateActivity.class);
        assertTrue(ContentSteps.until(() -> AppRun.screen(remakes).contains("加班 现场版")));

        // Shoot, as the page opens: logged out it asks for login, logged in the camera opens for this joke
        LoginScreenTest.finger(remakes, remakes.findViewById(R.id.btn_shoot));
        // getNextStartedActivity consumes the login intent, so the later peek sees the camera
        // intent instead.
        assertEquals(LoginActivity.class.getName(), shadowOf(remakes).getNextStartedActivity().getComponent().getClassName());
        ContentSteps.logIn(remakes, "13900000035");
        // Storage, camera and audio are granted before the second tap, which must open the camera.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO);
        LoginScreenTest.finger(remakes, remakes.findViewById(R.id.btn_shoot));
        // peek leaves the intent queued so ContentSteps.next can still start the camera activity
        // from it.
        Pun joke = shadowOf(remakes).peekNextStartedActivity().getParcelableExtra("BS_EXTRA_1");
        assertEquals("加班", joke.getTitle());
        CameraActivity camera = ContentSteps.next(remakes, CameraActivity.class);

        // the shoot page: a finger on Gallery opens the video picker
        CameraView preview = camera.findViewById(R.id.camera);
        View circle = camera.findViewById(R.id.circle_progress), gallery = camera.findViewById(R.id.txt_gallery), turn = camera.findViewById(R.id.txt_switch);
        LoginScreenTest.finger(camera, gallery);
        // Gallery's intent is consumed here, keeping the queue empty for later checks.
        assertEquals(MatisseActivity.class.getName(), shadowOf(camera).getNextStartedActivity().getComponent().getClassName());
        // the preview above the circle, Gallery and Switch, all on screen; the joke and "Shoot" read
        int height = camera.getWindow().getDecorView().getHeight();
        // The preview's bottom edge must not pass the circle's top, and Gallery and Switch must
        // end within the window's height.
        assertTrue(preview.getHeight() > 0 && LoginScreenTest.top(preview) + preview.getHeight() <= LoginScreenTest.top(circle)
                && LoginScreenTest.top(gallery) + gallery.getHeight() <= height && LoginScreenTest.top(turn) + turn.getHeight() <= height);
        String shown = AppRun.screen(camera);
        // Line breaks in the joke's content are replaced by spaces before it is searched for in
        // the screen text.
        assertTrue(shown, shown.contains(joke.getContent().replace('\n', ' '))
                && shown.contains("text: " + camera.getString(R.string.shoot)) && !shown.contains(": View\n") && !shown.contains(": Duration"));
        // a finger on Switch turns the camera; on the circle (last, below) it records
        Facing was = preview.getFacing();
        LoginScreenTest.finger(camera, turn);
        assertNotEquals(was, preview.getFacing());

        // the camera's Tips sheet heads itself as the item that opened it, on a background of its own
        TextView tips = camera.findViewById(R.id.info);
        LoginScreenTest.finger(camera, tips);
        // The Tips tap opens a dialog whose heading must match the Tips label exactly.
        TextView heading = ShadowDialog.getLatestDialog().findViewById(R.id.txt_tile);
        assertEquals(tips.getText().toString(), heading.getText().toString());
        assertTrue(((View) heading.getParent()).isOpaque());
        // The sheet is closed before the last tap on the circle.
        ShadowDialog.getLatestDialog().dismiss();
        LoginScreenTest.finger(camera, circle);
        assertFalse(gallery.isShown());
    }

    @Test
    public void anAuthorDeletesTheirJoke() {
        // The author is logged in before the joke is created, so the delete entry is offered on
        // its page.
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        ContentSteps.logIn(home, "13900000030");
        AtomicReference<Object> made = new AtomicReference<>();
        // Both the success and the error handler store a value, so the wait ends either way; only
        // completion is checked here.
        ServiceHubRepository.getInstance().getApi().createJoke(java.util.Map.of("title", "删前一笑", "content", "这条段子马上就删", "topics", "")).subscribe(
                r -> made.set(r), made::set);
        assertTrue(AppRun.await(() -> made.get() != null));
        PunLandingActivity page = openJoke(home, "删前一笑");
        // The toolbar's more item opens the share sheet, whose extra slot must read Delete for the
        // author's own joke.
        shadowOf(page).clickMenuItem(R.id.more);
        idle();
        View sheet = ContentSteps.fragment(page.getSupportFragmentManager(), JokeShareFragment.class).requireView();
        assertEquals(page.getString(R.string.delete), ((TextView) sheet.findViewById(R.id.txtExtra)).getText().toString());
        // Deleting asks for confirmation; after the positive button the page must finish.
        sheet.findViewById(R.id.extraLayout).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        assertTrue(ContentSteps.until(page::isFinishing));
    }
}
