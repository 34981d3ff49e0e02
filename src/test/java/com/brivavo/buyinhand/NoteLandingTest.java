/*
 * Opens a note from a topic's list and checks the note page's author, title, text and comment
 * list. It also checks that thumb-up, favourite and comment are stored, and that an unloaded page
 * ignores them. Comment counts are derived from stored top-level comments (root_id 0), with one
 * extra adapter item beside them. The last part tops up comments until more than a page exists,
 * scrolls to the end and drags upward to load the next page, checking that the last row does not
 * move down and stays fully visible.
 */
package com.brivavo.buyinhand;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Rect;
import android.view.View;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import com.brivavo.boarstar.AppRun;
import com.brivavo.boarstar.ListsTest;
import com.brivavo.boarstar.LoginScreenTest;
import com.brivavo.boarstar.R;
import com.brivavo.buyinhand.activity.note.LandingPageActivity;
import com.brivavo.buyinhand.activity.note.TopicLandingActivity;

import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** B8: a topic's note row opens the note page (a portrait photo), which shows the note's author, title, text and comments; a thumb-up, a favourite and a typed comment are stored. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h891dp")
public class NoteLandingTest {
    /**
     * The w411dp-h891dp qualifiers fix the height that the scrolling and visibility checks depend
     * on.
     */
    @Test
    public void aNoteRowOpensTheNoteWhoseLikeFavouriteAndCommentAreStored() throws Exception {
        long me = BuyInHandRun.loginAsNewUser();
        String myName = (String) BuyInHandRun.find("users", "id", me).get(0).get("name");
        // a thumb-up or favourite on a page whose note has not come does nothing
        LandingPageActivity unloaded = Robolectric.buildActivity(LandingPageActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), LandingPageActivity.class).putExtra("MW_EXTRA_1", 9999L)).setup().get();
        unloaded.findViewById(R.id.txtThumbUp).performClick();
        unloaded.findViewById(R.id.txtFavorite).performClick();
        assertTrue(BuyInHandRun.find("note_likes", "user_id", me).isEmpty());
        Intent open = new Intent(RuntimeEnvironment.getApplication(), TopicLandingActivity.class).putExtra("MW_EXTRA_1", 1L);
        TopicLandingActivity topic = Robolectric.buildActivity(TopicLandingActivity.class, open).setup().get();
        assertTrue(AppRun.await(() -> BuyInHandRun.shownList(topic) != null));
        // The row at child index 1 is clicked, and its id is read from the MW_EXTRA_1 extra rather
        // than assumed.
        BuyInHandRun.shownList(topic).getChildAt(1).performClick();
        Intent note = shadowOf(topic).getNextStartedActivity();
        assertEquals(LandingPageActivity.class.getName(), note.getComponent().getClassName());
        long id = note.getLongExtra("MW_EXTRA_1", 0);
        Map<String, Object> stored = BuyInHandRun.find("notes", "id", id).get(0);
        String author = (String) BuyInHandRun.find("users", "id", stored.get("user_id")).get(0).get("name");
        // The number of top-level comments stored before this user comments.
        int shown = BuyInHandRun.find("comments", "note_id", id, "root_id", 0L).size();

        LandingPageActivity page = Robolectric.buildActivity(LandingPageActivity.class, note).setup().get();
        RecyclerView comments = page.findViewById(R.id.recycler);
        // The adapter holds one item more than the top-level comments, so waiting for shown + 1
        // means the comments have loaded.
        assertTrue(AppRun.await(() -> comments.getAdapter().getItemCount() == shown + 1));
        assertEquals(author, ((TextView) page.findViewById(R.id.txtNickname)).getText().toString());
        assertEquals(stored.get("title"), ((TextView) page.findViewById(R.id.txtTitle)).getText().toString());
        assertEquals(stored.get("content"), ((TextView) page.findViewById(R.id.txtContent)).getText().toString());
        assertTrue(page.findViewById(R.id.txtContent).isShown());
        assertEquals("Say something", ((TextView) page.findViewById(R.id.txt)).getHint().toString());

        page.findViewById(R.id.txtThumbUp).performClick();
        assertTrue(AppRun.await(() -> BuyInHandRun.find("note_likes", "note_id", id, "user_id", me).size() == 1));
        page.findViewById(R.id.txtFavorite).performClick();
        assertTrue(AppRun.await(() -> BuyInHandRun.find("note_favorites", "note_id", id, "user_id", me).size() == 1));

        page.findViewById(R.id.txtComment).performClick();
        BuyInHandRun.sendInSheet(page, "Lovely");
        assertTrue(AppRun.await(() -> !BuyInHandRun.find("comments", "note_id", id, "user_id", me, "content", "Lovely").isEmpty()));
        // The new comment adds one adapter item.
        assertTrue(AppRun.await(() -> comments.getAdapter().getItemCount() == shown + 2));
        // below the portrait photo, the page scrolls to the posted comment and shows all of it
        Rect seen = new Rect();
        // Each poll asks the row at position 1, where the new comment appears, to be brought on
        // screen. It passes only when the row has a height and its visible rectangle is as tall as
        // the row.
        assertTrue(AppRun.await(() -> {
            View row = comments.getLayoutManager().findViewByPosition(1);
            if (row != null) row.requestRectangleOnScreen(new Rect(0, 0, row.getWidth(), row.getHeight()), true);
            return row != null && row.getHeight() > 0 && row.getGlobalVisibleRect(seen) && seen.height() == row.getHeight();
        }));
        assertEquals(myName + ": Lovely", ((TextView) comments.getLayoutManager().findViewByPosition(1)).getText().toString());

        // with more than a page of comments, a finger drag up at their end loads the next page and keeps the place
        int total = Math.max(11, shown + 1);
        // sendComment posts directly with a null third argument, so no sheet is opened.
        for (int i = shown + 1; i < total; i++) LandingPageActivity.sendComment(page, "More " + i, null);
        // The adapter stops at 11 items (10 comments plus the extra item) even though more
        // comments are stored, so only a first page is shown.
        assertTrue(AppRun.await(() -> BuyInHandRun.find("comments", "note_id", id, "root_id", 0L).size() == total && comments.getAdapter().getItemCount() == 11));
        ((NestedScrollView) comments.getParent().getParent()).fullScroll(View.FOCUS_DOWN);
        View window = page.getWindow().getDecorView();
        // Position 10 is the last row of the first page.
        View last = comments.getLayoutManager().findViewByPosition(10);
        int before = LoginScreenTest.top(last);
        // Drags from the centre line, starting at 80% of the window height and moving up 5% per
        // step.
        ListsTest.drag(window, window.getWidth() / 2f, step -> window.getHeight() * (0.8f - 0.05f * step));
        // Passes once one more comment is shown, loading has ended, the row's top has not moved
        // down, and it is still fully visible.
        assertTrue(AppRun.await(() -> comments.getAdapter().getItemCount() == total + 1 && !LandingPageActivity.getBinding(page).refreshLayout.isLoadingMore()
                && LoginScreenTest.top(last) <= before && last.getGlobalVisibleRect(seen) && seen.height() == last.getHeight()));
    }
}
