/*
 * Checks the first start against the in-process backend. After its splash delay, the launch screen
 * starts the consent screen. The first clickable link in the consent text starts the terms page,
 * which loads the backend's terms address. Agreeing starts Home and finishes the consent screen. A
 * second launch in the same test goes straight to Home, so agreeing must be remembered beyond the
 * consent activity that recorded it.
 */
package com.brivavo.buyinhand;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.widget.TextView;

import com.brivavo.boarstar.AppRun;
import com.brivavo.boarstar.R;
import com.brivavo.buyinhand.activity.GrantActivity;
import com.brivavo.buyinhand.activity.HomeActivity;
import com.brivavo.buyinhand.activity.LaunchActivity;
import com.brivavo.buyinhand.activity.PrivacyActivity;
import com.brivavo.buyinhand.backend.BuyInHandServer;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** B1: BuyInHand's own start: the splash asks for consent once (its EULA link shows the terms page), then opens home. */
@RunWith(RobolectricTestRunner.class)
public class BuyInHandStartTest {
    @Test
    public void theSplashAsksForConsentAndAgreeingOpensHome() throws Exception {
        // Starting the backend sets buyinhand.api.url before any screen is built, so every screen
        // below talks to it; its base URL is also used to build the expected terms address.
        BuyInHandServer backend = BuyInHandRun.backend();
        LaunchActivity launch = Robolectric.buildActivity(LaunchActivity.class).setup().get();
        // Advancing the main looper's clock by 2.6 seconds runs the splash's delayed start;
        // without it, getNextStartedActivity would return null and the next line would throw.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2600));
        Intent grant = shadowOf(launch).getNextStartedActivity();
        assertEquals(GrantActivity.class.getName(), grant.getComponent().getClassName());

        GrantActivity consent = Robolectric.buildActivity(GrantActivity.class, grant).setup().get();
        assertFalse(AppRun.screen(consent), AppRun.screen(consent).contains("Content"));
        // the "EULA" link shows the stand-in's terms page
        Spanned text = (Spanned) ((TextView) consent.findViewById(R.id.txtGrant)).getText();
        // Calling the span's own onClick runs the link handler directly, because a click on the
        // TextView does not dispatch to spans here; index 0 takes the first ClickableSpan in the
        // text.
        text.getSpans(0, text.length(), ClickableSpan.class)[0].onClick(consent.findViewById(R.id.txtGrant));
        PrivacyActivity terms = Robolectric.buildActivity(PrivacyActivity.class, shadowOf(consent).getNextStartedActivity()).setup().get();
        // the title "Terms of use" is set at once; the page comes with the stand-in's answer
        assertTrue(AppRun.await(() -> (backend.baseUrl() + "pages/terms").equals(shadowOf(PrivacyActivity.getBinding(terms).webView).getLastLoadedUrl())));
        // The title is checked only after the page URL arrived, though it is set as soon as the
        // screen is created.
        assertEquals("Terms of use", terms.getTitle().toString());

        consent.findViewById(R.id.txtAgree).performClick();
        assertEquals(HomeActivity.class.getName(), shadowOf(consent).getNextStartedActivity().getComponent().getClassName());
        // Agreeing both starts Home and finishes consent, so Back cannot return to it.
        assertTrue(consent.isFinishing());

        // a later start skips the consent screen
        LaunchActivity again = Robolectric.buildActivity(LaunchActivity.class).setup().get();
        // The same clock advance as above; this time the launch screen must skip consent because
        // the earlier agreement was stored.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2600));
        assertEquals(HomeActivity.class.getName(), shadowOf(again).getNextStartedActivity().getComponent().getClassName());
    }
}
