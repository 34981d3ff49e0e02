/*
 * Checks the reply thread of a note's comment. The test opens note 1's page, clicks the top-level
 * comment at the last comment position and builds the reply screen from the intent that click
 * starts. It then posts a reply to the comment and a reply to a reply, checking each stored row's
 * reply_user_id and how it is shown. Finally it checks that a reply sheet open during recreation
 * still sends. The ActivityController is kept so the same screen can be recreated, and run.get()
 * then returns the new instance.
 */
package com.brivavo.buyinhand;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.brivavo.boarstar.AppRun;
import com.brivavo.boarstar.R;
import com.brivavo.buyinhand.activity.note.CommentReplyActivity;
import com.brivavo.buyinhand.activity.note.LandingPageActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.android.controller.ActivityController;

/** B9: a comment with replies on a note page opens them; a reply to the comment and one to a reply are stored with whom they answer, and shown so. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1000dp")
public class CommentReplyTest {
    /**
     * The tall h1000dp screen lets every reply be laid out, which the child-count checks below
     * depend on.
     */
    @Test
    public void aCommentsRepliesShowWhomTheyAnswerAndTakeNewOnes() throws Exception {
        long me = BuyInHandRun.loginAsNewUser();
        String myName = (String) BuyInHandRun.find("users", "id", me).get(0).get("name");
        // the seed's note 1 has Bo's comment 1, which Mei answered
        Intent open = new Intent(RuntimeEnvironment.getApplication(), LandingPageActivity.class).putExtra("MW_EXTRA_1", 1L);
        LandingPageActivity page = Robolectric.buildActivity(LandingPageActivity.class, open).setup().get();
        RecyclerView comments = page.findViewById(R.id.recycler);
        // Position 0 of the note page's list is taken by something other than a comment, so with
        // two top-level comments they sit at positions 1 and 2, and last = 2 is the final one.
        int last = BuyInHandRun.find("comments", "note_id", 1L, "root_id", 0L).size();
        assertTrue(AppRun.await(() -> comments.findViewHolderForAdapterPosition(last) != null));
        // The comment row's itemView is itself the TextView holding "author: text".
        TextView nice = (TextView) comments.findViewHolderForAdapterPosition(last).itemView;
        assertEquals("Bo: Nice", nice.getText().toString());
        nice.performClick();
        ActivityController<CommentReplyActivity> run = Robolectric.buildActivity(CommentReplyActivity.class, shadowOf(page).getNextStartedActivity()).setup();
        CommentReplyActivity thread = run.get();
        RecyclerView replies = thread.findViewById(R.id.recycler);
        // The count of stored replies under root comment 1, before anything is posted, is the
        // baseline for every later count.
        int before = BuyInHandRun.find("comments", "root_id", 1L).size();
        // Waits for both the full adapter count and at least one laid-out row, since child 0 is
        // read next.
        assertTrue(AppRun.await(() -> replies.getAdapter().getItemCount() == before && replies.getChildCount() > 0));
        // A reply reads "replier replied to target: text".
        assertEquals("Mei replied to Bo: Thanks, try it cold too", ((TextView) replies.getChildAt(0)).getText().toString());

        // txtReply answers the root comment, so the stored reply_user_id is the comment author's
        // id, 2.
        thread.findViewById(R.id.txtReply).performClick();
        BuyInHandRun.sendInSheet(thread, "Agreed");
        assertTrue(AppRun.await(() -> BuyInHandRun.find("comments", "root_id", 1L, "user_id", me, "reply_user_id", 2L, "content", "Agreed").size() == 1));
        assertTrue(AppRun.await(() -> replies.getAdapter().getItemCount() == before + 1));

        // Clicking the first reply answers its author instead, which stores reply_user_id 1.
        replies.getChildAt(0).performClick();
        BuyInHandRun.sendInSheet(thread, "Me too");
        assertTrue(AppRun.await(() -> BuyInHandRun.find("comments", "root_id", 1L, "user_id", me, "reply_user_id", 1L, "content", "Me too").size() == 1));
        // Requiring the child count too ensures the new row is laid out before it is read.
        assertTrue(AppRun.await(() -> replies.getAdapter().getItemCount() == before + 2 && replies.getChildCount() == before + 2));
        // New replies are appended, so the second one sits at index before + 1.
        assertEquals(myName + " replied to Mei: Me too", ((TextView) replies.getChildAt(before + 1)).getText().toString());

        // a reply sheet open when the screen turns still sends
        thread.findViewById(R.id.txtReply).performClick();
        // Only waits for the sheet tagged "comment" to attach. The result is not asserted because
        // the send below checks the outcome.
        AppRun.await(() -> thread.getSupportFragmentManager().findFragmentByTag("comment") != null);
        run.recreate();
        // After recreate, run.get() is the new activity, and the sheet must still reach it.
        BuyInHandRun.sendInSheet(run.get(), "Turned");
        // Matched by content and author alone, because the sheet's target after recreation is not
        // checked.
        assertTrue(AppRun.await(() -> BuyInHandRun.find("comments", "root_id", 1L, "user_id", me, "content", "Turned").size() == 1));
    }
}
