package com.brivavo.boarstar;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.brivavo.boarstar.activity.TopicLandingActivity;
import com.brivavo.boarstar.activity.home.HomeActivity;
import com.brivavo.boarstar.activity.home.club.ClubFragment;

import java.time.Duration;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** A topic page opened from the club tab's banner shows the topic and its posts, and shares it (J33). */
@RunWith(RobolectricTestRunner.class)
public class TopicPageTest {
    @BeforeClass
    public static void startBackend() throws Exception {
        AppRun.backend();
    }

    /** Where the view ends in the window. */
    private static int bottom(View view) {
        return LoginScreenTest.top(view) + view.getHeight();
    }

    @Test
    @Config(qualifiers = "w411dp-h891dp")
    public void theClubBannerOpensItsTopicWithItsPosts() {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        home.findViewById(R.id.club).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        ClubFragment club = ContentSteps.fragment(home.getSupportFragmentManager(), ClubFragment.class);
        ViewPager2 banners = ContentSteps.find(club.requireView(), ViewPager2.class);
        RecyclerView.Adapter adapter = banners.getAdapter();
        assertTrue(ContentSteps.until(() -> adapter.getItemCount() > 0));
        RecyclerView.ViewHolder banner = adapter.createViewHolder((RecyclerView) banners.getChildAt(0), 0);
        adapter.bindViewHolder(banner, 0);
        banner.itemView.performClick();

        TopicLandingActivity topic = ContentSteps.next(home, TopicLandingActivity.class);
        assertTrue(ContentSteps.until(() -> AppRun.screen(topic).contains("开放麦") && AppRun.screen(topic).contains("周报翻拍")));
        // the feed is a list of one column whose videos fit it; a video is fitted to the screen's width, so it may fill the list alone
        RecyclerView feed = topic.binding.recyclerView;
        ListsTest.videoRowsFit(feed);
        ListsTest.pages(topic.getWindow().getDecorView(), false);
        // the header's cover and back icon stay above the feed as it refreshes and pages
        assertTrue(bottom(topic.binding.backImage) <= LoginScreenTest.top(feed) && bottom(topic.binding.backButton) <= LoginScreenTest.top(feed));
        // a finger on More in the toolbar opens the topic's share sheet
        LoginScreenTest.finger(topic, topic.findViewById(R.id.more));
        assertTrue(topic.getSupportFragmentManager().findFragmentByTag("ShareTopic") != null);
    }
}
