/*
 * Starts three screens directly and checks each against the backend. The address picker, signed in
 * as user 1, finishes with RESULT_OK and the tapped address parceled under MW_EXTRA_1. The
 * recommended-users screen shows a user's name. The brand page loads the backend's terms page into
 * its WebView.
 */
package com.brivavo.buyinhand;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;

import androidx.recyclerview.widget.RecyclerView;

import com.brivavo.boarstar.AppRun;
import com.brivavo.boarstar.R;
import com.brivavo.buyinhand.activity.BrandActivity;
import com.brivavo.buyinhand.activity.note.UserRecommend2Activity;
import com.brivavo.buyinhand.activity.user.address.PickActivity;
import com.brivavo.buyinhand.data.user.address.Address;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.parceler.Parcels;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The screens nothing in the program opens work when the host starts them: the address picker, all recommended users, the brand page. */
@RunWith(RobolectricTestRunner.class)
public class BuyStartedScreensTest {
    @Test
    public void theAddressPickerReturnsTheTappedAddress() throws Exception {
        BuyInHandRun.loginAs(1);
        PickActivity pick = Robolectric.buildActivity(PickActivity.class).setup().get();
        RecyclerView rows = pick.findViewById(R.id.recycler);
        // Waits for both the address text and an attached row, because the click below needs a
        // child view.
        assertTrue(AppRun.await(() -> AppRun.screen(pick).contains("8 Longjing Road") && rows.getChildCount() > 0));
        // the row inside the swipe menu's wrapper
        ((View) rows.getChildAt(0).findViewById(R.id.txtName).getParent().getParent()).performClick();
        assertTrue(pick.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(pick).getResultCode());
        // The address is wrapped with Parceler, so it is unwrapped before its fields are read.
        Address picked = Parcels.unwrap(shadowOf(pick).getResultIntent().getParcelableExtra("MW_EXTRA_1"));
        assertEquals("Mei", picked.getName());
    }

    @Test
    public void allRecommendedUsersAndTheBrandPageShow() throws Exception {
        // Only the backend is started; neither screen here is opened after signing in.
        BuyInHandRun.backend();
        UserRecommend2Activity users = Robolectric.buildActivity(UserRecommend2Activity.class).setup().get();
        assertTrue(AppRun.await(() -> {
            // Each poll advances the clock 100 ms, so posted work and refresh animations keep
            // moving.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            return AppRun.screen(users).contains("Mei");
        }));
        BrandActivity brand = Robolectric.buildActivity(BrandActivity.class).setup().get();
        // String.valueOf turns a URL that is still null into "null", so the poll keeps waiting
        // instead of throwing before anything has loaded.
        assertTrue(AppRun.await(() -> String.valueOf(shadowOf((WebView) brand.findViewById(R.id.web_view)).getLastLoadedUrl()).contains("pages/terms")));
    }
}
