/*
 * Covers the article list and the promotion list. In the first test, user 2 opens the first
 * article row, waits for the article, then taps thumb-up, favourite and follow and waits for the
 * matching backend rows. It then posts a comment through the comment sheet and a reply through a
 * sheet opened for that comment, checking that the reply's root_id is the comment's id. The second
 * test hosts the promotion IndexFragment in a bare activity and checks that a row click starts
 * DisplayActivity. tick is placed inside await conditions so each poll moves the looper clock
 * forward.
 */
package com.brivavo.buyinhand;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.FrameLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import com.brivavo.boarstar.AppRun;
import com.brivavo.boarstar.R;
import com.brivavo.buyinhand.activity.article.IndexActivity;
import com.brivavo.buyinhand.activity.article.LandingPageActivity;
import com.brivavo.buyinhand.activity.article.comment.CommentDialog;
import com.brivavo.buyinhand.activity.promotion.DisplayActivity;
import com.brivavo.buyinhand.activity.promotion.IndexFragment;
import com.brivavo.buyinhand.data.note.Comment;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** B14, B15: the article list and the promotion list (nothing in the program opens them yet) show their rows' text; an article's thumb-up, favourite, follow, comment and reply reach the server. */
@RunWith(RobolectricTestRunner.class)
public class BuyListsTest {
    @Test
    public void anArticleRowOpensTheArticleWhoseActionsReachTheServer() throws Exception {
        // User 2 is signed in because the like, favourite and follow rows below are looked up with
        // user_id 2.
        BuyInHandRun.loginAs(2);
        IndexActivity articles = Robolectric.buildActivity(IndexActivity.class).setup().get();
        // tick runs first in the condition and always returns true, so every poll advances the
        // clock 100 ms before the screen text is read.
        assertTrue(AppRun.await(() -> tick() && AppRun.screen(articles).contains("How to brew green tea")));
        RecyclerView rows = articles.findViewById(R.id.recycler);
        // the newest: "Caring for cast iron" by Lin, whom Bo does not follow
        rows.getChildAt(0).performClick();
        LandingPageActivity page = Robolectric.buildActivity(LandingPageActivity.class, shadowOf(articles).getNextStartedActivity()).setup().get();
        // The article loads asynchronously, and the follow button's text is only meaningful once
        // it has arrived.
        assertTrue(AppRun.await(() -> page.getViewModel().getArticle().get() != null));
        assertTrue(shadowOf((WebView) page.findViewById(R.id.webView)).getLastLoadedUrl().contains("pages/privacy?width="));
        assertEquals(page.getString(R.string.buy_follow), ((TextView) page.findViewById(R.id.btnFollow)).getText().toString());

        page.findViewById(R.id.txtThumbUp).performClick();
        page.findViewById(R.id.txtFavorite).performClick();
        page.findViewById(R.id.btnFollow).performClick();
        // The three taps are sent separately, so one await waits for all three effects together: a
        // like row, a favourite row, and the follow button switching to the followed label.
        assertTrue(AppRun.await(() -> !BuyInHandRun.find("article_likes", "article_id", 2, "user_id", 2).isEmpty()
                && !BuyInHandRun.find("article_favorites", "article_id", 2, "user_id", 2).isEmpty()
                && page.getString(R.string.followed).contentEquals(((TextView) page.findViewById(R.id.btnFollow)).getText())));
        // One tap on thumb-up shows a count of 1.
        assertEquals("1", ((TextView) page.findViewById(R.id.txtThumbUp)).getText().toString());
        // Exactly one follow row, so the follow tap was stored once.
        assertEquals(1, BuyInHandRun.find("follows", "user_id", 2, "target_id", 3).size());

        page.findViewById(R.id.txt).performClick();
        // Idling lets the transaction that shows the sheet commit before it is looked up by the
        // "comment" tag.
        shadowOf(Looper.getMainLooper()).idle();
        BottomSheetDialogFragment sheet = (BottomSheetDialogFragment) page.getSupportFragmentManager().findFragmentByTag("comment");
        ((EditText) sheet.requireView().findViewById(R.id.editContent)).setText("Useful, thanks");
        sheet.requireView().findViewById(R.id.btnPublish).performClick();
        assertTrue(AppRun.await(() -> !BuyInHandRun.find("comments", "article_id", 2, "content", "Useful, thanks").isEmpty()));

        // a sheet opened to answer that comment files the reply under it
        Comment answered = new Comment();
        // The backend row's id is turned to text and parsed, so any numeric type it comes back as
        // gives the long the Comment needs.
        answered.setId(Long.parseLong(String.valueOf(BuyInHandRun.find("comments", "article_id", 2, "content", "Useful, thanks").get(0).get("id"))));
        // dismissNow removes the first sheet synchronously, so the lookup by the same "comment"
        // tag below finds the reply sheet and not the old one.
        sheet.dismissNow();
        // The sheet is opened for article 2 with the comment just posted as the one answered; the
        // reply must be stored with root_id equal to that comment's id.
        CommentDialog.Companion.show(page.getSupportFragmentManager(), 2, 0, answered);
        shadowOf(Looper.getMainLooper()).idle();
        BottomSheetDialogFragment reply = (BottomSheetDialogFragment) page.getSupportFragmentManager().findFragmentByTag("comment");
        ((EditText) reply.requireView().findViewById(R.id.editContent)).setText("Agreed");
        reply.requireView().findViewById(R.id.btnPublish).performClick();
        assertTrue(AppRun.await(() -> !BuyInHandRun.find("comments", "article_id", 2, "root_id", answered.getId(), "content", "Agreed").isEmpty()));
    }

    @Test
    public void promotionRowsShowTheirTitlesAndOpenThePromotion() throws Exception {
        BuyInHandRun.backend();
        // A bare AppCompatActivity hosts the fragment, so the promotion list is tested without any
        // screen of the app around it.
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        FrameLayout frame = new FrameLayout(host);
        // The frame takes the id that the transaction uses as its container, so add can place the
        // fragment in it.
        frame.setId(R.id.content);
        host.setContentView(frame);
        host.getSupportFragmentManager().beginTransaction().add(R.id.content, new IndexFragment()).commitNow();
        // Waits until both expected texts appear in the rendered rows; tick keeps the refresh
        // animation moving so the rows can show.
        assertTrue(AppRun.await(() -> tick() && AppRun.screen(host).contains("Tea set") && AppRun.screen(host).contains("JD  59")));
        RecyclerView rows = host.findViewById(R.id.recycler);
        rows.getChildAt(0).performClick();
        assertEquals(DisplayActivity.class.getName(), shadowOf(host).getNextStartedActivity().getComponent().getClassName());
    }

    /** The refresh layouts animate only while the clock moves. */
    private static boolean tick() {
        // Only the side effect matters; returning true lets it be chained with && inside await
        // conditions.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        return true;
    }
}
