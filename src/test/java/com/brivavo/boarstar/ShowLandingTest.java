/*
 * Builds the home screen, finds RecommendFragment among the child fragments of the fragment in
 * fragment_container, and waits for its grid to fill from the backend. It then creates and binds
 * the first card by hand and clicks its container. The intent that click starts is built into a
 * ShowRecommendLandingActivity, which must show the description and username the server sent for
 * that item.
 */
package com.brivavo.boarstar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import app.databinding.RefreshListBinding3;
import app.databinding.ShowItemBinding3;

import com.brivavo.boarstar.activity.home.HomeActivity;
import com.brivavo.boarstar.activity.home.index.RecommendFragment;
import com.brivavo.boarstar.activity.pun.ShowRecommendLandingActivity;

import java.time.Duration;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** A recommended video opens on the swipe page, which shows the server's show (J25). */
@RunWith(RobolectricTestRunner.class)
public class ShowLandingTest {
    /**
     * Started once for the class, before the home screen asks for its grid.
     */
    @BeforeClass
    public static void startBackend() throws Exception {
        AppRun.backend();
    }

    @Test
    public void aRecommendedVideoOpensOnItsSwipePage() {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        Fragment index = home.getSupportFragmentManager().findFragmentById(R.id.fragment_container);
        // get() on the Optional throws if no RecommendFragment is among the children, so the tab
        // must already be created when setup() returns.
        Fragment recommend = index.getChildFragmentManager().getFragments().stream()
                .filter(f -> f instanceof RecommendFragment).findFirst().get();
        RefreshListBinding3 list = DataBindingUtil.getBinding(recommend.requireView());
        // Two seconds of looper time let delayed loading work run before the item count is polled.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        RecyclerView.Adapter grid = list.recyclerView.getAdapter();
        assertTrue(AppRun.await(() -> grid.getItemCount() > 0));
        // Creating and binding the holder directly yields the first card's binding without relying
        // on the list's own layout, and binding position 0 attaches that item's data and click
        // handling.
        RecyclerView.ViewHolder card = grid.createViewHolder(list.recyclerView, grid.getItemViewType(0));
        grid.bindViewHolder(card, 0);
        ((ShowItemBinding3) DataBindingUtil.getBinding(card.itemView)).container.performClick();

        // The click starts the landing page from the home activity, so the intent is taken from
        // its shadow and built by hand.
        Intent next = shadowOf(home).getNextStartedActivity();
        ShowRecommendLandingActivity page = Robolectric.buildActivity(ShowRecommendLandingActivity.class, next).setup().get();
        assertTrue(AppRun.await(() -> page.findViewById(R.id.txt_username) != null));
        assertEquals("加班 现场版", ((TextView) page.findViewById(R.id.txt_desc)).getText().toString());
        assertEquals("老周", ((TextView) page.findViewById(R.id.txt_username)).getText().toString());
    }
}
