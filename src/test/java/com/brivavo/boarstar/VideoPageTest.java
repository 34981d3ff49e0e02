/*
 * Drives the video page end to end under Robolectric against the backend that AppRun starts once
 * for the class. Each test builds Home through its full lifecycle, logs in with its own account
 * and reaches the video through ContentSteps. It then clicks real views and checks both the
 * widgets and the model objects behind them. Clicks that show a dialog or a fragment only post
 * work to the main looper, so idle() runs that work before anything is looked up. Dialogs are
 * fetched with ShadowDialog.getLatestDialog, so each lookup has to follow straight after the click
 * that opened its dialog.
 */
package com.brivavo.boarstar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import app.databinding.CommentItemBinding5;

import app.click.ShareFragment2;
import app.collecting.PublishHostFragment;
import app.databinding.ShowItemBinding2;
import app.http.ApiClient;

import upload.UploadApi;

import com.brivavo.boarstar.activity.AgainstActivity;
import com.brivavo.boarstar.activity.CommentSheetFragment;
import com.brivavo.boarstar.activity.home.HomeActivity;
import com.brivavo.boarstar.activity.pun.ShowFixedLandingActivity;
import com.brivavo.boarstar.activity.pun.ShowLandingFragment;
import com.brivavo.boarstar.activity.user.UserHostActivity;
import com.brivavo.boarstar.data.Feed;
import com.brivavo.boarstar.data.Show;

import java.time.Duration;
import java.util.concurrent.atomic.AtomicReference;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** A video's page reached from Home's "For you" grid: reactions and saving (J26), following (J27), comments (J28), report (J32); deleting my video from my page (J30). */
@RunWith(RobolectricTestRunner.class)
public class VideoPageTest {
    /**
     * Runs once before any test in the class, so every test's requests reach the same running
     * backend.
     */
    @BeforeClass
    public static void startBackend() throws Exception {
        AppRun.backend();
    }

    /**
     * Advances the paused main looper's clock by one second and runs every task that falls due in
     * that time. This is what makes posted fragment transactions, dialog shows and short delays
     * actually happen.
     */
    private static void idle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    @Test
    public void theCommentSheetListsPostsCountsAndDeletes() {
        // setup() takes the activity through create, start and resume and makes it visible, so its
        // views can take clicks.
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        ContentSteps.logIn(home, "13900000028");
        AppCompatActivity page = ContentSteps.openVideo(home, "程序员的爱情");
        View item = ContentSteps.shownItem(page);
        TextView count = item.findViewById(R.id.btn_comment2);
        // The comment button's text must be a plain integer; anything else makes parseInt throw
        // and fails the test here.
        int before = Integer.parseInt(count.getText().toString());

        // Opens the comment sheet; the fragment is only in the manager after idle() lets the
        // transaction run.
        count.performClick();
        idle();
        CommentSheetFragment sheet = ContentSteps.fragment(page.getSupportFragmentManager(), CommentSheetFragment.class);
        RecyclerView list = ContentSteps.find(sheet.requireView(), RecyclerView.class);
        // The list fills from the server asynchronously, so the test polls until a seeded
        // comment's row is bound.
        assertTrue(ContentSteps.until(() -> ContentSteps.row(list, "节奏很好") != null));
        // an empty comment, which the server refuses, is counted neither from the sheet nor from the video's own box
        for (View box : new View[] {sheet.requireView().findViewById(R.id.txt_comment), item.findViewById(R.id.btn_comment)}) {
            // Each box opens the comment input dialog, which is then sent without any text typed.
            box.performClick();
            idle();
            ShadowDialog.getLatestDialog().findViewById(R.id.sendButton).performClick();
            idle();
            // Compared with the count read before the sheet opened, so it catches an increment
            // from either entry point.
            assertEquals(String.valueOf(before), count.getText().toString());
        }

        sheet.requireView().findViewById(R.id.txt_comment).performClick();
        idle();
        Dialog input = ShadowDialog.getLatestDialog();
        ((EditText) input.findViewById(R.id.commentInput)).setText("看一次笑一次");
        input.findViewById(R.id.sendButton).performClick();
        assertTrue(ContentSteps.until(() -> ContentSteps.row(list, "看一次笑一次") != null));
        // A successful post adds exactly one, e.g. 3 becomes 4, and the video's own button shows
        // the new count.
        assertEquals(String.valueOf(before + 1), count.getText().toString());

        // The row is found by the text just posted, so it is this user's own comment.
        View mine = ContentSteps.row(list, "看一次笑一次");
        ((CommentItemBinding5) DataBindingUtil.getBinding(mine)).actionsLayout.performLongClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Deletion is confirmed by the row leaving the list; the count is not checked again.
        assertTrue(ContentSteps.until(() -> ContentSteps.row(list, "看一次笑一次") == null));
    }

    @Test
    public void aViewerReactsSavesAndFollowsTheAuthor() {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        ContentSteps.logIn(home, "13900000026");
        AppCompatActivity page = ContentSteps.openVideo(home, "加班 现场版");
        View item = ContentSteps.shownItem(page);
        ShowLandingFragment landing = ContentSteps.fragment(page.getSupportFragmentManager(), ShowLandingFragment.class);
        // The first item of the landing view model is the Show this page binds, so its fields show
        // what the clicks changed.
        Show show = landing.getViewModel().getItems().get(0);
        int likes = show.getLike();

        // A grin reaction raises the like count by one, e.g. 7 to 8, and the label must show 8.
        item.findViewById(R.id.grinning_layout).performClick();
        assertEquals(likes + 1, show.getLike());
        assertTrue(((TextView) item.findViewById(R.id.txt_grinning)).getText().toString().contains(String.valueOf(likes + 1)));
        // Switching to the beer reaction takes the grin back off: likes return to the starting
        // value while this reaction's count reads 1.
        item.findViewById(R.id.beer_layout).performClick();
        assertEquals(likes, show.getLike());
        assertEquals(1, show.getMood().getNbed());

        int saved = show.getCollect();
        // Saving shows a confirmation toast and raises the button's own count by one.
        item.findViewById(R.id.btn_collect).performClick();
        assertEquals(page.getString(R.string.tips_collection), ContentSteps.toast());
        assertEquals(String.valueOf(saved + 1), ((TextView) item.findViewById(R.id.btn_collect)).getText().toString());

        item.findViewById(R.id.image_follow).performClick();
        assertEquals(page.getString(R.string.tips_follow), ContentSteps.toast());
        // The follow flag is set only after the server replies, so it is polled instead of read
        // once.
        assertTrue(ContentSteps.until(() -> show.getUser().getFollowed() != 0));
    }

    @Test
    public void aViewerReportsAVideo() {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        ContentSteps.logIn(home, "13900000032");
        AppCompatActivity page = ContentSteps.openVideo(home, "程序员的爱情");
        // The share button opens a ShareFragment2 sheet whose extra slot depends on who owns the
        // video.
        ContentSteps.shownItem(page).findViewById(R.id.btn_share).performClick();
        idle();
        View sheet = ContentSteps.fragment(page.getSupportFragmentManager(), ShareFragment2.class).requireView();
        // On someone else's video the extra slot offers a report; on the viewer's own video it
        // offers deletion.
        assertEquals(page.getString(R.string.against), ((TextView) sheet.findViewById(R.id.txtExtra)).getText().toString());
        ContentSteps.channelsShow(sheet);
        sheet.findViewById(R.id.extraLayout).performClick();
        AgainstActivity report = ContentSteps.next(page, AgainstActivity.class);
        // The report reasons come from the server, so the test waits until either expected reason
        // is on screen.
        assertTrue(ContentSteps.until(() -> AppRun.screen(report).contains("标题党") || AppRun.screen(report).contains("抄袭")));
        EditText remark = ContentSteps.find(report.getWindow().getDecorView(), EditText.class);
        assertEquals("Tell us what is wrong", remark.getHint().toString());
        remark.setText("标题党");
        // Submits through the options menu item, as the toolbar would.
        shadowOf(report).clickMenuItem(R.id.submit);
        // Finishing the activity is the sign that the server accepted the report.
        assertTrue(ContentSteps.until(report::isFinishing));
        assertEquals(report.getString(R.string.thanks_feedback), ContentSteps.toast());
    }

    @Test
    public void anAuthorDeletesTheirVideo() {
        ContentSteps.logIn(Robolectric.buildActivity(HomeActivity.class).setup().get(), "13900000031");
        // Both the result and the error go into made, so the await below only waits for the call
        // to end, whatever its outcome.
        AtomicReference<Object> made = new AtomicReference<>();
        ApiClient.getInstance().create(UploadApi.class).publishVideo(java.util.Map.of("title", "删前一拍", "video",
                "https://media.comedy.lumen.example/v/31.mp4")).subscribe(made::set, made::set);
        assertTrue(AppRun.await(() -> made.get() != null));
        // A fresh Home is used to reach this user's own page, which lists the video just
        // published.
        UserHostActivity mine = ContentSteps.myPage(Robolectric.buildActivity(HomeActivity.class).setup().get(), UserHostActivity.class).get();
        idle();
        RecyclerView posts = ContentSteps.find(ContentSteps.fragment(mine.getSupportFragmentManager(), PublishHostFragment.class).requireView(), RecyclerView.class);
        // Picks the first bound row whose feed data carries a video.
        View row = ContentSteps.bound(posts, (Feed f) -> f.getData().getVideo() != null);
        // the row's comment count opens the video with its comment sheet
        ((ShowItemBinding2) DataBindingUtil.getBinding(row)).txtName.performClick();
        // The activity is built from the intent the row started, so any extras that intent carries
        // reach it.
        ShowFixedLandingActivity comments = ContentSteps.next(mine, ShowFixedLandingActivity.class);
        idle();
        assertNotNull(ContentSteps.fragment(comments.getSupportFragmentManager(), CommentSheetFragment.class));
        ((ShowItemBinding2) DataBindingUtil.getBinding(row)).rootLayout.performClick();
        ShowFixedLandingActivity page = ContentSteps.next(mine, ShowFixedLandingActivity.class);
        ContentSteps.shownItem(page).findViewById(R.id.btn_share).performClick();
        idle();
        View sheet = ContentSteps.fragment(page.getSupportFragmentManager(), ShareFragment2.class).requireView();
        // On the author's own video the sheet's extra slot reads delete instead of report.
        assertEquals(page.getString(R.string.delete), ((TextView) sheet.findViewById(R.id.txtExtra)).getText().toString());
        sheet.findViewById(R.id.extraLayout).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Passes only when the list becomes empty, so this account must have no posts besides the
        // one published above.
        assertTrue(ContentSteps.until(() -> ((app.adapter.BindingAdapter<Feed>) posts.getAdapter()).getItemCount() == 0));
    }
}
