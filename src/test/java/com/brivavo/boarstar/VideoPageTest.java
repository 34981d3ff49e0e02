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

import com.brivavo.boarstar.activity.CommentSheetFragment;
import com.brivavo.boarstar.activity.home.HomeActivity;

import java.time.Duration;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** A video's page reached from Home's "For you" grid: its comments (J28). */
@RunWith(RobolectricTestRunner.class)
public class VideoPageTest {
    @BeforeClass
    public static void startBackend() throws Exception {
        AppRun.backend();
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    @Test
    public void theCommentSheetListsPostsCountsAndDeletes() {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        ContentSteps.logIn(home, "13900000028");
        AppCompatActivity page = ContentSteps.openVideo(home, "程序员的爱情");
        View item = ContentSteps.shownItem(page);
        TextView count = item.findViewById(R.id.btn_comment2);
        int before = Integer.parseInt(count.getText().toString());

        count.performClick();
        idle();
        CommentSheetFragment sheet = ContentSteps.fragment(page.getSupportFragmentManager(), CommentSheetFragment.class);
        RecyclerView list = ContentSteps.find(sheet.requireView(), RecyclerView.class);
        assertTrue(ContentSteps.until(() -> ContentSteps.row(list, "节奏很好") != null));

        sheet.requireView().findViewById(R.id.txt_comment).performClick();
        idle();
        Dialog input = ShadowDialog.getLatestDialog();
        ((EditText) input.findViewById(R.id.commentInput)).setText("看一次笑一次");
        input.findViewById(R.id.sendButton).performClick();
        assertTrue(ContentSteps.until(() -> ContentSteps.row(list, "看一次笑一次") != null));
        assertEquals(String.valueOf(before + 1), count.getText().toString());

        View mine = ContentSteps.row(list, "看一次笑一次");
        ((CommentItemBinding5) DataBindingUtil.getBinding(mine)).actionsLayout.performLongClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        assertTrue(ContentSteps.until(() -> ContentSteps.row(list, "看一次笑一次") == null));
    }
}
