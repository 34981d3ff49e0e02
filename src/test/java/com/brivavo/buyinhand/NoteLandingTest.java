package com.brivavo.buyinhand;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.brivavo.boarstar.AppRun;
import com.brivavo.boarstar.R;
import com.brivavo.buyinhand.activity.note.CommentInputDialog;
import com.brivavo.buyinhand.activity.note.LandingPageActivity;
import com.brivavo.buyinhand.activity.note.TopicLandingActivity;

import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** B8: a topic's note row opens the note page, which shows the note and its comments; a thumb-up, a favourite and a typed comment are stored. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1000dp") // the note's photo leaves the comment list no room on the default screen
public class NoteLandingTest {
    @Test
    public void aNoteRowOpensTheNoteWhoseLikeFavouriteAndCommentAreStored() throws Exception {
        BuyInHandRun.loginAs(3);
        Intent open = new Intent(RuntimeEnvironment.getApplication(), TopicLandingActivity.class).putExtra("MW_EXTRA_1", 2L);
        TopicLandingActivity topic = Robolectric.buildActivity(TopicLandingActivity.class, open).setup().get();
        assertTrue(AppRun.await(() -> topic.getSupportFragmentManager().getFragments().stream().anyMatch(f -> rows(f) > 0)));
        Fragment list = topic.getSupportFragmentManager().getFragments().stream().filter(f -> rows(f) > 0).findFirst().get();
        ((RecyclerView) list.getView().findViewById(R.id.recyclerView)).findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent note = shadowOf(topic).getNextStartedActivity();
        assertEquals(LandingPageActivity.class.getName(), note.getComponent().getClassName());
        long id = note.getLongExtra("MW_EXTRA_1", 0);
        Map<String, Object> stored = BuyInHandRun.find("notes", "id", id).get(0);
        String author = (String) BuyInHandRun.find("users", "id", stored.get("user_id")).get(0).get("name");
        int shown = BuyInHandRun.find("comments", "note_id", id, "root_id", 0L).size();

        LandingPageActivity page = Robolectric.buildActivity(LandingPageActivity.class, note).setup().get();
        RecyclerView comments = page.findViewById(R.id.recycler);
        assertTrue(AppRun.await(() -> comments.getAdapter().getItemCount() == shown + 1));
        assertEquals(author, ((TextView) page.findViewById(R.id.txtNickname)).getText().toString());

        boolean liked = !BuyInHandRun.find("note_likes", "note_id", id, "user_id", 3L).isEmpty();
        page.findViewById(R.id.txtThumbUp).performClick();
        assertTrue(AppRun.await(() -> BuyInHandRun.find("note_likes", "note_id", id, "user_id", 3L).isEmpty() == liked));
        boolean kept = !BuyInHandRun.find("note_favorites", "note_id", id, "user_id", 3L).isEmpty();
        page.findViewById(R.id.txtFavorite).performClick();
        assertTrue(AppRun.await(() -> BuyInHandRun.find("note_favorites", "note_id", id, "user_id", 3L).isEmpty() == kept));

        page.findViewById(R.id.txtComment).performClick();
        AppRun.await(() -> page.getSupportFragmentManager().findFragmentByTag("comment") != null);
        CommentInputDialog sheet = (CommentInputDialog) page.getSupportFragmentManager().findFragmentByTag("comment");
        AppRun.await(() -> sheet.getView() != null);
        android.view.ViewGroup row = (android.view.ViewGroup) sheet.getView();
        ((EditText) row.getChildAt(0)).setText("Lovely");
        row.getChildAt(1).performClick();
        assertTrue(AppRun.await(() -> !BuyInHandRun.find("comments", "note_id", id, "user_id", 3L, "content", "Lovely").isEmpty()));
        assertTrue(AppRun.await(() -> comments.getAdapter().getItemCount() == shown + 2));
        assertTrue(AppRun.await(() -> comments.findViewHolderForAdapterPosition(1) != null));
        assertEquals("Lin: Lovely", ((TextView) comments.findViewHolderForAdapterPosition(1).itemView).getText().toString());
    }

    private static int rows(Fragment f) {
        RecyclerView r = f.getView() == null ? null : f.getView().findViewById(R.id.recyclerView);
        return r == null || r.getAdapter() == null ? 0 : r.getAdapter().getItemCount();
    }
}
