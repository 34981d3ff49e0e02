/*
 * Checks the second app's Home and the screens reached from its drawer against rows stored on the
 * server. One test walks the tabs, opens the drawer and moves through orders and addresses. It
 * drives each child activity's lifecycle by hand so that a cancelled order is reloaded when its
 * list comes back. The other test compares version strings with HomeViewModel's isNewer. find() is
 * the shared helper for locating a visible label by its exact text.
 */
package com.brivavo.buyinhand;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.brivavo.boarstar.AppRun;
import com.brivavo.boarstar.R;
import com.brivavo.buyinhand.activity.HomeActivity;
import com.brivavo.buyinhand.activity.HomeViewModel;
import com.brivavo.buyinhand.activity.user.order.IndexActivity;
import com.brivavo.buyinhand.activity.user.order.LandingPageActivity;
import com.google.android.material.tabs.TabLayout;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

/** B3, B4, B5, B17, B18: Home's four tabs list the server's rows, a Me row opens the drawer, whose entries open the orders (an unpaid one cancelled leaves To pay) and addresses; a newer release is offered. */
@RunWith(RobolectricTestRunner.class)
public class BuyHomeTest {
    @Test
    public void theFourTabsShowRowsAndTheDrawerOpensOrdersAndAddresses() throws Exception {
        BuyInHandRun.loginAs(1);
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        // The first tab's rows arrive from the server, so the test waits for one of their labels.
        assertTrue(AppRun.await(() -> AppRun.screen(home).contains("Snack box")));
        // B5: the stand-in's release 1.0.0 is newer than the installed 0.1
        AlertDialog update = (AlertDialog) ShadowDialog.getLatestDialog();
        // The update offer must be closed before the tabs are clicked.
        assertTrue(update.isShowing());
        update.dismiss();

        home.findViewById(R.id.category).performClick();
        assertTrue(AppRun.await(() -> AppRun.screen(home).contains("Food")));
        home.findViewById(R.id.hunter).performClick();
        // The hunter tab must show its own rows and no longer show the first tab's label.
        assertTrue(AppRun.await(() -> AppRun.screen(home).contains("Kettle") && !AppRun.screen(home).contains("Snack box")));
        home.findViewById(R.id.center).performClick();
        assertTrue(AppRun.await(() -> AppRun.screen(home).contains("Mei")));

        DrawerLayout drawer = home.findViewById(R.id.drawer);
        assertFalse(drawer.isDrawerVisible(GravityCompat.START));
        ((View) find(home.findViewById(R.id.frameContent), "Fans").getParent()).performClick();
        Canvas canvas = new Canvas(Bitmap.createBitmap(480, 800, Bitmap.Config.ARGB_8888));
        // Each poll moves the clock 50 ms on and draws the window into an offscreen canvas, so the
        // drawer's slide goes forward until it is fully open.
        assertTrue(AppRun.await(() -> {
            // the drawer slides while it is drawn
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            home.getWindow().getDecorView().draw(canvas);
            return drawer.isDrawerOpen(GravityCompat.START);
        }));

        home.findViewById(R.id.menuOrders).performClick();
        // The controller is kept so that the orders screen can be paused, stopped and brought back
        // later.
        ActivityController<IndexActivity> ordersScreen = Robolectric.buildActivity(IndexActivity.class,
                shadowOf(home).getNextStartedActivity()).setup();
        IndexActivity orders = ordersScreen.get();
        assertTrue(AppRun.await(() -> AppRun.screen(orders).contains("SN0001")));
        // B17: "To pay" (loaded beside All) lists the unpaid order; cancelled from All, it is gone from To pay once back
        TabLayout tabs = orders.findViewById(R.id.tabLayout);
        assertEquals("To pay", tabs.getTabAt(1).getText().toString());
        Fragment toPay = IndexActivity.getFragments(orders).get(1);
        // The To pay fragment loads next to All; polling copes with both its view and its adapter
        // count arriving late.
        assertTrue(AppRun.await(() -> toPay.getView() != null && ((RecyclerView) toPay.getView().findViewById(R.id.recyclerView)).getAdapter().getItemCount() == 1));
        // Kept so the same RecyclerView can be checked after the screen comes back.
        RecyclerView toPayRows = toPay.getView().findViewById(R.id.recyclerView);
        ((View) find(IndexActivity.getFragments(orders).get(0).getView(), "SN0001  Unpaid").getParent()).performClick();
        // The orders screen is stopped as if the order page covered it, so restart().resume()
        // later runs the same path as coming back.
        ordersScreen.pause().stop();
        Activity order = Robolectric.buildActivity(LandingPageActivity.class, shadowOf(orders).getNextStartedActivity()).setup().get();
        assertTrue(AppRun.await(() -> order.findViewById(R.id.txtCancel).isShown()));
        order.findViewById(R.id.txtCancel).performClick();
        // The order counts as cancelled only once the server's row has status -1.
        assertTrue(AppRun.await(() -> BuyInHandRun.find("orders", "order_sn", "SN0001", "status", -1L).size() == 1));
        ordersScreen.restart().resume();
        tabs.getTabAt(1).select();
        // After the screen comes back and the To pay tab is selected, the cancelled order must be
        // gone from its list.
        assertTrue(AppRun.await(() -> toPayRows.getAdapter().getItemCount() == 0));

        home.findViewById(R.id.menuAddress).performClick();
        Activity addresses = Robolectric.buildActivity(com.brivavo.buyinhand.activity.user.address.IndexActivity.class,
                shadowOf(home).getNextStartedActivity()).setup().get();
        // The address list shows a stored address line and its phone number for this user.
        assertTrue(AppRun.await(() -> AppRun.screen(addresses).contains("8 Longjing Road") && AppRun.screen(addresses).contains("13900000001")));
    }

    @Test
    public void onlyAReleaseNewerThanTheManifestsVersionIsOffered() throws Exception {
        // Only built, not set up, because just the package manager is needed to read the
        // manifest's versionName.
        String installed = Robolectric.buildActivity(HomeActivity.class).get().getPackageManager()
                .getPackageInfo("com.brivavo.boarstar", 0).versionName;
        assertEquals("0.1", installed);
        // An equal version is not newer, and neither is a lower one such as 0.0.9.
        assertFalse(HomeViewModel.Companion.isNewer("0.1", installed));
        assertFalse(HomeViewModel.Companion.isNewer("0.0.9", installed));
        // 0.1.1 counts as newer than 0.1 because of the extra third part.
        assertTrue(HomeViewModel.Companion.isNewer("0.1.1", installed));
    }

    /**
     * Searches depth-first in child order and returns the first TextView whose text matches
     * exactly and which isShown(), meaning it and all its ancestors are visible. It returns null
     * when nothing matches, and callers that go on to getParent() then fail with a
     * NullPointerException.
     */
    private static TextView find(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText()) && view.isShown()) {
            return (TextView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                TextView found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
