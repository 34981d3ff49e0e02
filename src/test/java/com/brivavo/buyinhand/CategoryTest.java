/*
 * Drives the category screens with Robolectric. openFood starts the backend, taps Home's category
 * tab, waits for the Food row and builds the category page from the intent that row starts. The
 * first test checks the page's name, compares its note count with the notes stored under
 * categories 1, 2 and 3, and checks the share text. The second follows the Members button to the
 * writers list and on to one writer's profile. Each wait is a condition passed to AppRun.await,
 * whose result is asserted.
 */
package com.brivavo.buyinhand;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.brivavo.boarstar.AppRun;
import com.brivavo.boarstar.R;
import com.brivavo.buyinhand.activity.HomeActivity;
import com.brivavo.buyinhand.activity.note.CategoryLandingActivity;
import com.brivavo.buyinhand.activity.note.UserRecommendActivity;
import com.brivavo.buyinhand.activity.user.UserIndexActivity;

import java.time.Duration;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.stream.Collectors;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** B11 and B12: a category row opens the category's page with its notes, which it shares; its Members button lists the users who write in it. */
@RunWith(RobolectricTestRunner.class)
public class CategoryTest {
    /**
     * Order matters: the list is checked before the share menu, because the share step leaves a
     * started activity that later peeks would see.
     */
    @Test
    public void aCategoryRowOpensItsPageWithItsNotes() throws Exception {
        CategoryLandingActivity page = openFood();
        // The name arrives after loading, so it is polled rather than read once.
        assertTrue(AppRun.await(() -> "Food".equals(((TextView) page.findViewById(R.id.txtName)).getText().toString())));
        assertTrue(AppRun.await(() -> BuyInHandRun.shownList(page) != null));
        RecyclerView notes = BuyInHandRun.shownList(page);
        // The adapter must hold every note from the category and its two sub-categories, not only
        // the visible rows.
        assertEquals(foodNotes().size(), notes.getAdapter().getItemCount());
        // Only the first laid-out row is read, so this checks membership in the set of Food notes,
        // not a particular order.
        String first = ((TextView) notes.getChildAt(0).findViewById(android.R.id.text1)).getText().toString();
        assertTrue(foodNotes().stream().anyMatch(n -> first.equals(n.get("title"))));

        shadowOf(page).clickMenuItem(R.id.share);
        // The fragment tagged "share" may exist before its view is created, so both are required
        // before the click.
        assertTrue(AppRun.await(() -> page.getSupportFragmentManager().findFragmentByTag("share") != null
                && page.getSupportFragmentManager().findFragmentByTag("share").getView() != null));
        page.getSupportFragmentManager().findFragmentByTag("share").getView().performClick();
        assertTrue(AppRun.await(() -> shadowOf(page).peekNextStartedActivity() != null));
        // The started intent wraps the real share intent in EXTRA_INTENT, as a chooser intent
        // does, so subject and text are read from the inner one.
        Intent sent = shadowOf(page).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("Food", sent.getStringExtra(Intent.EXTRA_SUBJECT));
        // The link must end with the Food category's id, 1.
        assertTrue(sent.getStringExtra(Intent.EXTRA_TEXT).endsWith("/category/1"));
    }

    @Test
    public void membersListsTheCategorysWritersAndOpensTheirProfiles() throws Exception {
        CategoryLandingActivity page = openFood();
        // The Members button starts the writers list. getNextStartedActivity then takes that
        // intent off the queue.
        page.findViewById(R.id.btnSecondary).performClick();
        Intent open = shadowOf(page).getNextStartedActivity();
        UserRecommendActivity members = Robolectric.buildActivity(UserRecommendActivity.class, open).setup().get();
        RecyclerView users = members.findViewById(R.id.recycler);
        // Each poll advances the main looper by 100 ms so that posted, delayed work can run before
        // the child count is checked again.
        assertTrue(AppRun.await(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            return users.getChildCount() > 0;
        }));
        // Writers are distinct user_id values, so three Food notes by two users give two rows.
        Set<Object> writers = foodNotes().stream().map(n -> n.get("user_id")).collect(Collectors.toSet());
        assertEquals(writers.size(), users.getAdapter().getItemCount());
        String name = ((TextView) users.getChildAt(0).findViewById(android.R.id.text1)).getText().toString();
        // The shown name is mapped back to a stored user by taking the first users row with that
        // name.
        Map<String, Object> first = BuyInHandRun.find("users", "name", name).get(0);
        assertTrue(writers.contains(first.get("id")));
        assertEquals(first.get("introduce"), ((TextView) users.getChildAt(0).findViewById(android.R.id.text2)).getText().toString());
        users.getChildAt(0).performClick();
        Intent profile = shadowOf(members).getNextStartedActivity();
        assertEquals(UserIndexActivity.class.getName(), profile.getComponent().getClassName());
        // The profile id travels as the MW_EXTRA_2 long extra, which reads as 0 when absent. The
        // stored id must be a Long to equal the boxed extra.
        assertEquals(first.get("id"), profile.getLongExtra("MW_EXTRA_2", 0));
    }

    /** The stand-in's notes filed under Food (1) or its sub-categories Tea (2) and Snacks (3). */
    private static List<Map<String, Object>> foodNotes() {
        // Set.of(...).contains only matches Long values, so a category_id stored as another number
        // type would drop the note.
        return BuyInHandRun.find("notes").stream().filter(n -> Set.of(1L, 2L, 3L).contains(n.get("category_id"))).collect(Collectors.toList());
    }

    /** Home's category tab, then the row of the seed's category Food. */
    private static CategoryLandingActivity openFood() throws Exception {
        // The backend is prepared before Home is built, because Home loads its data on setup.
        BuyInHandRun.backend();
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        home.findViewById(R.id.category).performClick();
        ViewGroup content = home.findViewById(R.id.frameContent);
        // The row is polled because the category list fills after the tab switch. row returns null
        // until it appears.
        assertTrue(AppRun.await(() -> row(content, "Food") != null));
        row(content, "Food").performClick();
        // getNextStartedActivity removes the intent, so a second call would return the next
        // started activity or null.
        Intent open = shadowOf(home).getNextStartedActivity();
        assertEquals(CategoryLandingActivity.class.getName(), open.getComponent().getClassName());
        return Robolectric.buildActivity(CategoryLandingActivity.class, open).setup().get();
    }

    /**
     * Scans only the RecyclerView's laid-out children, so an item scrolled off screen is not
     * found. Returns null when the list is not yet inflated or no row's text1 equals the title.
     */
    private static View row(ViewGroup content, String title) {
        RecyclerView list = content.findViewById(R.id.recyclerView);
        // The null check sits in the loop condition so a missing list ends the loop at once.
        for (int i = 0; list != null && i < list.getChildCount(); i++) {
            if (title.equals(((TextView) list.getChildAt(i).findViewById(android.R.id.text1)).getText().toString())) {
                return list.getChildAt(i);
            }
        }
        return null;
    }
}
