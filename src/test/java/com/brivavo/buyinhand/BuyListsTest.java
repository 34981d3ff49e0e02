package com.brivavo.buyinhand;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.FrameLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.brivavo.boarstar.AppRun;
import com.brivavo.boarstar.R;
import com.brivavo.buyinhand.activity.article.IndexActivity;
import com.brivavo.buyinhand.activity.promotion.DisplayActivity;
import com.brivavo.buyinhand.activity.promotion.IndexFragment;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** B14, B15: the article list and the promotion list (which nothing in the program opens yet) show their rows' text, and a row opens its page. */
@RunWith(RobolectricTestRunner.class)
public class BuyListsTest {
    @Test
    public void articleRowsShowTheirTitlesAndOpenTheArticle() throws Exception {
        BuyInHandRun.backend();
        IndexActivity articles = Robolectric.buildActivity(IndexActivity.class).setup().get();
        assertTrue(AppRun.await(() -> tick() && AppRun.screen(articles).contains("How to brew green tea")));
        RecyclerView rows = articles.findViewById(R.id.recycler);
        rows.getChildAt(rows.getChildCount() - 1).performClick();
        Intent open = shadowOf(articles).getNextStartedActivity();
        assertEquals("com.brivavo.buyinhand.activity.article.LandingPageActivity", open.getComponent().getClassName());
    }

    @Test
    public void promotionRowsShowTheirTitlesAndOpenThePromotion() throws Exception {
        BuyInHandRun.backend();
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        FrameLayout frame = new FrameLayout(host);
        frame.setId(R.id.content);
        host.setContentView(frame);
        host.getSupportFragmentManager().beginTransaction().add(R.id.content, new IndexFragment()).commitNow();
        assertTrue(AppRun.await(() -> tick() && AppRun.screen(host).contains("Tea set") && AppRun.screen(host).contains("JD  59")));
        RecyclerView rows = host.findViewById(R.id.recycler);
        rows.getChildAt(0).performClick();
        assertEquals(DisplayActivity.class.getName(), shadowOf(host).getNextStartedActivity().getComponent().getClassName());
    }

    /** The refresh layouts animate only while the clock moves. */
    private static boolean tick() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        return true;
    }
}
