package com.brivavo.buyinhand;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.brivavo.boarstar.R;
import com.brivavo.buyinhand.activity.GrantActivity;
import com.brivavo.buyinhand.activity.HomeActivity;
import com.brivavo.buyinhand.activity.LaunchActivity;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** BuyInHand's own start: the splash asks for consent once, then opens home. */
@RunWith(RobolectricTestRunner.class)
public class BuyInHandStartTest {
    @Test
    public void theSplashAsksForConsentAndAgreeingOpensHome() throws Exception {
        BuyInHandRun.backend();
        LaunchActivity launch = Robolectric.buildActivity(LaunchActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2600));
        Intent grant = shadowOf(launch).getNextStartedActivity();
        assertEquals(GrantActivity.class.getName(), grant.getComponent().getClassName());

        GrantActivity consent = Robolectric.buildActivity(GrantActivity.class, grant).setup().get();
        consent.findViewById(R.id.txtAgree).performClick();
        assertEquals(HomeActivity.class.getName(), shadowOf(consent).getNextStartedActivity().getComponent().getClassName());
        assertTrue(consent.isFinishing());

        // a later start skips the consent screen
        LaunchActivity again = Robolectric.buildActivity(LaunchActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2600));
        assertEquals(HomeActivity.class.getName(), shadowOf(again).getNextStartedActivity().getComponent().getClassName());
    }
}
