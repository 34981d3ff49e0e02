/*
 * Drives the app in Robolectric from the home screen through the profile to a note and to the
 * follows list. Each click is checked by reading the Intent the current activity started, and the
 * next activity is then built from that same Intent, so the extras one screen sets are what the
 * next one receives. The expected note id comes from a direct lookup through BuyInHandRun.find.
 */
package com.brivavo.buyinhand;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.viewpager2.widget.ViewPager2;

import com.brivavo.boarstar.AppRun;
import com.brivavo.boarstar.R;
import com.brivavo.buyinhand.activity.HomeActivity;
import com.brivavo.buyinhand.activity.note.LandingPageActivity;
import com.brivavo.buyinhand.activity.user.FriendActivity;
import com.brivavo.buyinhand.activity.user.UserIndexActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The drawer's profile entry opens the logged-in user's profile; a note row opens the note, its follows count opens their follows. */
@RunWith(RobolectricTestRunner.class)
public class UserIndexTest {
    @Test
    public void theProfileShowsTwoTabsAndOpensTheUsersFollows() throws Exception {
        // User 1 here is the same user_id used in the note lookup and the MW_EXTRA_2 value checked
        // below.
        BuyInHandRun.loginAs(1);
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        home.findViewById(R.id.menuProfile).performClick();
        Intent open = shadowOf(home).getNextStartedActivity();
        assertEquals(UserIndexActivity.class.getName(), open.getComponent().getClassName());
        UserIndexActivity profile = Robolectric.buildActivity(UserIndexActivity.class, open).setup().get();
        // Idling the main looper runs the work that setup posted, before the pager's adapter is
        // read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(2, ((ViewPager2) profile.findViewById(R.id.viewPager2)).getAdapter().getItemCount());
        // The list can appear later than the idle, so the test waits for it through AppRun.await;
        // a false result fails here instead of with a null row below.
        assertTrue(AppRun.await(() -> BuyInHandRun.shownList(profile) != null));
        View row = BuyInHandRun.shownList(profile).getChildAt(0);
        // The title is read before the click so the note can be found by user and title; if two of
        // user 1's notes share a title, get(0) takes the first match.
        String title = ((TextView) row.findViewById(android.R.id.text1)).getText().toString();
        row.performClick();
        Intent note = shadowOf(profile).getNextStartedActivity();
        assertEquals(LandingPageActivity.class.getName(), note.getComponent().getClassName());
        // 0L is what getLongExtra returns when MW_EXTRA_1 is absent, so a missing extra fails
        // against any real id.
        assertEquals(BuyInHandRun.find("notes", "user_id", 1L, "title", title).get(0).get("id"), note.getLongExtra("MW_EXTRA_1", 0L));
        profile.findViewById(R.id.followGroup).performClick();
        Intent friends = shadowOf(profile).getNextStartedActivity();
        assertEquals(FriendActivity.class.getName(), friends.getComponent().getClassName());
        assertEquals(1L, friends.getLongExtra("MW_EXTRA_2", 0L));
        // No assertion follows, so this only checks that FriendActivity's setup completes without
        // throwing.
        Robolectric.buildActivity(FriendActivity.class, friends).setup();
    }
}
