/*
 * Tests replies from the comment-notice list. One account comments on video 1 through the
 * repository, then the video's owner opens notices from the user tab. reply opens the
 * InputCommentFragment sheet from a row's reply button, fills it and sends. An empty reply must
 * get a refusal toast, and a non-empty one a confirmation.
 */
package com.brivavo.boarstar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.EditText;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import app.databinding.NoticeCommentBinding;
import app.databinding.RefreshLayoutBinding;
import com.brivavo.boarstar.activity.InputCommentFragment;
import com.brivavo.boarstar.activity.notice.NoticeActivity;
import com.brivavo.boarstar.data.Comment;
import com.brivavo.boarstar.repository.ServiceHubRepository;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Notices (J50): a comedian opens the comment notices from Home's user tab and replies to one. */
@RunWith(RobolectricTestRunner.class)
public class NoticeTest {
    private static void reply(NoticeActivity a, RecyclerView list, int position, String text) {
        // Gets the row's data binding from the row view at that position.
        NoticeCommentBinding row = DataBindingUtil.getBinding(GigRun.row(list, position));
        row.replyButton.performClick();
        // The sheet is added asynchronously, so the test waits until it is both added and has a
        // view.
        assertTrue(GigRun.await(() -> a.getSupportFragmentManager().findFragmentByTag("InputComment") != null
                && a.getSupportFragmentManager().findFragmentByTag("InputComment").getView() != null));
        InputCommentFragment input = (InputCommentFragment) a.getSupportFragmentManager().findFragmentByTag("InputComment");
        // The hint addresses the row's commenter, checked again on each reply.
        assertEquals("Reply to 阿木", ((EditText) input.getView().findViewById(R.id.commentInput)).getHint().toString());
        ((EditText) input.getView().findViewById(R.id.commentInput)).setText(text);
        input.getBinding().sendButton.performClick();
    }

    @Test
    public void commentNoticesOpenAndAReplyIsConfirmedOnlyWhenTheServerTakesIt() throws Exception {
        // 阿木 comments on 老周's video 1 too: the newest notice, above his seeded one on a joke
        GigRun.login("13800000004");
        // Published under the first login, so this notice is the newest and takes row 0.
        GigRun.<Comment>call((d, o) -> ServiceHubRepository.getInstance().publishShowComment(d, "视频好笑", 1L, null, o));
        // Opens the notices as the owner of video 1, through the comment entry on that user's tab.
        NoticeActivity a = GigRun.open(NoticeActivity.class, GigRun.fromMe("13800000001", R.id.txt_comment));
        RecyclerView list = ((RefreshLayoutBinding) DataBindingUtil.getBinding(GigRun.shown(a).getView())).recyclerView;
        // More than one row means the new notice and the seeded one are both listed.
        assertTrue(GigRun.await(() -> list.getAdapter().getItemCount() > 1));
        assertTrue(GigRun.texts(GigRun.row(list, 1)).contains("阿木"));

        // Empty text comes first, and the refusal is checked before a real reply is sent.
        reply(a, list, 1, "");
        assertTrue(GigRun.await(() -> GigRun.toast().equals("write something first")));
        reply(a, list, 1, "多谢阿木捧场");
        assertTrue(GigRun.await(() -> GigRun.toast().equals(a.getString(R.string.replied))));
        // an empty reply to the video is refused too, not confirmed
        reply(a, list, 0, "");
        assertTrue(GigRun.await(() -> GigRun.toast().equals("write something first")));
    }
}
