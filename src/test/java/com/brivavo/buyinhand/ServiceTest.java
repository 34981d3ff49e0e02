/*
 * Checks the customer service path from Home's drawer entry. The service screen must show its
 * title and load the backend's pages/service address in its WebView. Its feedback menu item,
 * invoked directly through onOptionsItemSelected, opens the feedback form. An empty submit is
 * refused with a toast and keeps the form open, and a written one closes it, thanks the user and
 * stores a feedback row.
 */
package com.brivavo.buyinhand;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.webkit.WebView;
import android.widget.EditText;

import com.brivavo.boarstar.AppRun;
import com.brivavo.boarstar.R;
import com.brivavo.buyinhand.activity.CustomerServiceActivity;
import com.brivavo.buyinhand.activity.FeedbackActivity;
import com.brivavo.buyinhand.activity.HomeActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowToast;

/** B20: the drawer's customer service shows the stand-in's service page; its menu's feedback form refuses an empty text and stores a written one. */
@RunWith(RobolectricTestRunner.class)
public class ServiceTest {
    /**
     * The user logs in first because the stored feedback row is matched by this user's id.
     */
    @Test
    public void customerServiceShowsItsPageAndFeedbackIsStored() throws Exception {
        long me = BuyInHandRun.loginAsNewUser();
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        home.findViewById(R.id.menuService).performClick();
        CustomerServiceActivity service = Robolectric.buildActivity(CustomerServiceActivity.class, shadowOf(home).getNextStartedActivity()).setup().get();
        assertTrue(AppRun.await(() -> "Customer service".contentEquals(service.getTitle())));
        WebView web = service.getBinding().webView;
        // The address is the backend's base URL followed by "pages/service", so baseUrl must end
        // with a slash.
        assertEquals(BuyInHandRun.backend().baseUrl() + "pages/service", shadowOf(web).getLastLoadedUrl());

        // A RoboMenuItem with the feedback id stands for a tap on that menu entry.
        service.onOptionsItemSelected(new RoboMenuItem(R.id.feedback));
        FeedbackActivity form = Robolectric.buildActivity(FeedbackActivity.class, shadowOf(service).getNextStartedActivity()).setup().get();
        form.findViewById(R.id.btn_submit).performClick();
        assertEquals(form.getString(R.string.buy_feedback_empty), ShadowToast.getTextOfLatestToast());
        // A refused submit must leave the form open.
        assertFalse(form.isFinishing());
        ((EditText) form.findViewById(R.id.edit_content)).setText("The search is slow");
        form.findViewById(R.id.btn_submit).performClick();
        // A successful submit finishes the form, and the thanks toast is shown afterwards.
        assertTrue(AppRun.await(form::isFinishing));
        assertEquals(form.getString(R.string.thanks_feedback), ShadowToast.getTextOfLatestToast());
        assertEquals(1, BuyInHandRun.find("feedback", "user_id", me, "content", "The search is slow").size());
    }
}
