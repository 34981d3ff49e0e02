/*
 * Robolectric tests of HomeActivity's bottom tabs, its back-press handling and the index tab's
 * banners, all run against a backend started once per class. shown idles the main looper before
 * reading fragment_container, so the fragment change caused by a tap or a back press has been
 * applied when a test checks which page is up.
 */
package com.brivavo.boarstar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.brivavo.boarstar.activity.home.HomeActivity;
import com.brivavo.boarstar.activity.home.club.ClubFragment;
import com.brivavo.boarstar.activity.home.index.IndexFragment;
import com.brivavo.boarstar.activity.home.mine.UserFragment;
import com.brivavo.boarstar.activity.pun.PunTraceLandingActivity;
import com.brivavo.boarstar.activity.web.WebActivity;
import com.google.android.material.bottomnavigation.BottomNavigationView;

import home.OffstageFragment;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

/** Home: its tabs, back to the index tab and double-back to leave, and the index tab's banners (J5). */
@RunWith(RobolectricTestRunner.class)
public class HomeTest {
    @BeforeClass
    public static void startBackend() throws Exception {
        AppRun.backend();
    }

    private static Fragment shown(HomeActivity home) {
        shadowOf(Looper.getMainLooper()).idle();
        return home.getSupportFragmentManager().findFragmentById(R.id.fragment_container);
    }

    @Test
    @Config(qualifiers = "w411dp-h891dp")
    public void tabsSwitchAndBackGoesToIndexThenLeavesOnASecondPress() {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        BottomNavigationView tabs = home.getBinding().navigationView;
        assertEquals(4, tabs.getMenu().size());
        assertTrue(shown(home) instanceof IndexFragment);
        // a finger on each tab opens it, and all four words show on the bar whichever is open; Club stays open
        int[] ids = {R.id.offstage, R.id.user, R.id.index, R.id.club};
        Class<?>[] pages = {OffstageFragment.class, UserFragment.class, IndexFragment.class, ClubFragment.class};
        for (int i = 0; i < ids.length; i++) {
            LoginScreenTest.finger(home, home.findViewById(ids[i]));
            assertTrue(pages[i].isInstance(shown(home)));
            // The expected text lists every label, so all four must stay shown whichever tab is
            // open.
            assertEquals("Home | Offstage | Club | Me | ", ContentSteps.text(tabs));
        }

        // From Club, the first back press returns to the index tab without finishing.
        home.onBackPressed();
        assertEquals(R.id.index, tabs.getSelectedItemId());
        assertTrue(shown(home) instanceof IndexFragment);
        assertFalse(home.isFinishing());

        // On the index tab, the next press only shows the double-back toast, and a third press
        // finishes the activity.
        home.onBackPressed();
        TextView toast = ShadowToast.getLatestToast().getView().findViewById(R.id.txt_content);
        assertEquals(home.getString(R.string.double_back), toast.getText().toString());
        assertFalse(home.isFinishing());
        home.onBackPressed();
        assertTrue(home.isFinishing());
    }

    @Test
    public void aBannerOpensWhatItPointsAt() {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        ViewPager2 pager = home.findViewById(R.id.view_pager2);
        RecyclerView.Adapter adapter = pager.getAdapter();
        // Waits until the backend's two banners are loaded.
        assertTrue(AppRun.await(() -> adapter.getItemCount() == 2));
        RecyclerView list = (RecyclerView) pager.getChildAt(0);

        // Holders are created and bound directly through the adapter rather than taken from
        // laid-out pages, so both positions can be clicked without scrolling the pager.
        RecyclerView.ViewHolder joke = adapter.createViewHolder(list, 0);
        adapter.bindViewHolder(joke, 0);
        joke.itemView.performClick();
        Intent pun = shadowOf(home).getNextStartedActivity();
        assertEquals(PunTraceLandingActivity.class.getName(), pun.getComponent().getClassName());
        // Position 0 opens the joke landing with 1 in its id extra; position 1 opens the web page,
        // passing its link in an extra.
        assertEquals(1L, pun.getLongExtra("BS_EXTRA_2", 0));

        RecyclerView.ViewHolder link = adapter.createViewHolder(list, 0);
        adapter.bindViewHolder(link, 1);
        link.itemView.performClick();
        Intent web = shadowOf(home).getNextStartedActivity();
        assertEquals(WebActivity.class.getName(), web.getComponent().getClassName());
        assertEquals("https://m.comedy.lumen.example/event/spring", web.getStringExtra("BS_EXTRA_1"));
    }
}
