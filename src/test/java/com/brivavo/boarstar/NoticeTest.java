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

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Notices (J50): a comedian opens the comment notices from Home's user tab and replies to one. */
@RunWith(RobolectricTestRunner.class)
public class NoticeTest {
    private static void reply(NoticeActivity a, RecyclerView list, String text) {
        NoticeCommentBinding row = DataBindingUtil.getBinding(GigRun.row(list, 0));
        row.replyButton.performClick();
        assertTrue(GigRun.await(() -> a.getSupportFragmentManager().findFragmentByTag("InputComment") != null
                && a.getSupportFragmentManager().findFragmentByTag("InputComment").getView() != null));
        InputCommentFragment input = (InputCommentFragment) a.getSupportFragmentManager().findFragmentByTag("InputComment");
        assertEquals("Reply to 阿木", ((EditText) input.getView().findViewById(R.id.commentInput)).getHint().toString());
        ((EditText) input.getView().findViewById(R.id.commentInput)).setText(text);
        input.getBinding().sendButton.performClick();
    }

    @Test
    public void commentNoticesOpenAndAReplyIsConfirmedOnlyWhenTheServerTakesIt() throws Exception {
        NoticeActivity a = GigRun.open(NoticeActivity.class, GigRun.fromMe("13800000001", R.id.txt_comment));
        RecyclerView list = ((RefreshLayoutBinding) DataBindingUtil.getBinding(GigRun.shown(a).getView())).recyclerView;
        assertTrue(GigRun.await(() -> list.getAdapter().getItemCount() > 0));
        assertTrue(GigRun.texts(GigRun.row(list, 0)).contains("阿木"));

        reply(a, list, "");
        assertTrue(GigRun.await(() -> GigRun.toast().equals("write something first")));
        reply(a, list, "多谢阿木捧场");
        assertTrue(GigRun.await(() -> GigRun.toast().equals(a.getString(R.string.replied))));
    }
}
