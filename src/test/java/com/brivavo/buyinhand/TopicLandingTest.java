/*
 * Follows the category tab's topics entry to the topic browser and from its first row to that
 * topic's landing page. The test maps the row's title to a stored topic of type 0 and checks that
 * the landing page receives that id. The landing page must show its name, use the appBar header,
 * have two pages and store a follow while its button's label changes.
 */
package com.brivavo.buyinhand;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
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
import com.brivavo.buyinhand.activity.note.TopicBrowseActivity;
import com.brivavo.buyinhand.activity.note.TopicLandingActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** B10: the category tab's topics entry lists the topics; a topic row opens its page, whose follow button is stored. */
@RunWith(RobolectricTestRunner.class)
public class TopicLandingTest {
    @Test
    public void theCategoryTabOpensTopicsAndATopicIsFollowed() throws Exception {
        long me = BuyInHandRun.loginAsNewUser();
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        home.findViewById(R.id.category).performClick();
        // The main looper is idled so the category fragment's views exist before they are walked.
        shadowOf(Looper.getMainLooper()).idle();
        // The topics entry is the first child of the first child of frameContent, and it is itself
        // a TextView.
        View entry = ((android.view.ViewGroup) ((android.view.ViewGroup) home.findViewById(R.id.frameContent)).getChildAt(0)).getChildAt(0);
        assertEquals(home.getString(R.string.topic), ((TextView) entry).getText().toString());
        entry.performClick();
        Intent browse = shadowOf(home).getNextStartedActivity();
        assertEquals(TopicBrowseActivity.class.getName(), browse.getComponent().getClassName());
        TopicBrowseActivity topicsPage = Robolectric.buildActivity(TopicBrowseActivity.class, browse).setup().get();
        // The topic browser's pager has two pages.
        assertEquals(2, ((ViewPager2) topicsPage.findViewById(R.id.viewPager2)).getAdapter().getItemCount());
        assertTrue(AppRun.await(() -> BuyInHandRun.shownList(topicsPage) != null));
        View row = BuyInHandRun.shownList(topicsPage).getChildAt(0);
        String title = ((TextView) row.findViewById(android.R.id.text1)).getText().toString();
        // The shown title is looked up among topics of type 0, and the first match's id is used.
        // The id must be a Long for the cast.
        long id = (Long) BuyInHandRun.find("topics", "title", title, "type", 0L).get(0).get("id");
        row.performClick();

        Intent open = shadowOf(topicsPage).getNextStartedActivity();
        // The row passes the topic id as the MW_EXTRA_1 extra.
        assertEquals(id, open.getLongExtra("MW_EXTRA_1", 0));
        TopicLandingActivity landing = Robolectric.buildActivity(TopicLandingActivity.class, open).setup().get();
        assertTrue(AppRun.await(() -> title.equals(((TextView) landing.findViewById(R.id.txtName)).getText().toString())));
        // The landing page's header is found under appBar, while app_bar is absent.
        assertNull(landing.findViewById(R.id.app_bar));
        assertEquals(View.VISIBLE, landing.findViewById(R.id.appBar).getVisibility());
        assertEquals(2, ((ViewPager2) landing.findViewById(R.id.viewPager2)).getAdapter().getItemCount());
        assertEquals(landing.getString(R.string.buy_follow), ((TextView) landing.findViewById(R.id.btnFollow)).getText().toString());
        landing.findViewById(R.id.btnFollow).performClick();
        // Waits for both the stored topic_follows row and the button's switch to the followed
        // label.
        assertTrue(AppRun.await(() -> BuyInHandRun.find("topic_follows", "topic_id", id, "user_id", me).size() == 1
                && landing.getString(R.string.followed).equals(((TextView) landing.findViewById(R.id.btnFollow)).getText().toString())));
    }
}
