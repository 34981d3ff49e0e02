package com.brivavo.buyinhand;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.viewpager2.widget.ViewPager2;

import com.brivavo.boarstar.R;
import com.brivavo.buyinhand.activity.HomeActivity;
import com.brivavo.buyinhand.activity.note.TopicBrowseActivity;
import com.brivavo.buyinhand.activity.note.TopicLandingActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The category tab's topics entry opens the topics, and a topic's landing page shows its own views. */
@RunWith(RobolectricTestRunner.class)
public class TopicLandingTest {
    @Test
    public void theCategoryTabOpensTopicsAndATopicPageShowsItsTabs() throws Exception {
        BuyInHandRun.backend();
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        home.findViewById(R.id.category).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        View entry = ((android.view.ViewGroup) ((android.view.ViewGroup) home.findViewById(R.id.frameContent)).getChildAt(0)).getChildAt(0);
        assertEquals(home.getString(R.string.topic), ((TextView) entry).getText().toString());
        entry.performClick();
        Intent browse = shadowOf(home).getNextStartedActivity();
        assertEquals(TopicBrowseActivity.class.getName(), browse.getComponent().getClassName());
        TopicBrowseActivity topicsPage = Robolectric.buildActivity(TopicBrowseActivity.class, browse).setup().get();
        assertEquals(2, ((ViewPager2) topicsPage.findViewById(R.id.viewPager2)).getAdapter().getItemCount());

        Intent open = new Intent(topicsPage, TopicLandingActivity.class).putExtra("MW_EXTRA_1", 1L);
        TopicLandingActivity landing = Robolectric.buildActivity(TopicLandingActivity.class, open).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(landing.findViewById(R.id.app_bar));
        assertEquals(View.VISIBLE, landing.findViewById(R.id.appBar).getVisibility());
        assertEquals(landing.getString(R.string.buy_follow), ((TextView) landing.findViewById(R.id.btnFollow)).getText().toString());
        assertEquals(2, ((ViewPager2) landing.findViewById(R.id.viewPager2)).getAdapter().getItemCount());
    }
}
