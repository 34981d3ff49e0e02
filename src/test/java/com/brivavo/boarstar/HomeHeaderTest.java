/*
 * Robolectric tests of Home's header controls and of a stale session met on Home. Each test builds
 * a new HomeActivity against the backend that startBackend starts once for the class. Taps go
 * through LoginScreenTest.finger, and the activity a tap started is read from the shadow's queue
 * of started activities. tapped also checks that each control sits on the add button's row by
 * comparing vertical centres, and findProgress searches the view tree for the upload progress
 * ring.
 */
package com.brivavo.boarstar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;

import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

import app.event.UploadProgressEvent;

import com.brivavo.boarstar.activity.CityActivity;
import com.brivavo.boarstar.activity.home.HomeActivity;
import com.brivavo.boarstar.activity.pun.CreatorActivity;
import com.brivavo.boarstar.activity.search.SearchActivity;
import com.brivavo.boarstar.activity.user.login.LoginActivity;
import com.brivavo.boarstar.widget.CircleProgressView;

import org.greenrobot.eventbus.EventBus;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** Home's header (search, J41; region; add, J36; the upload card, J38) and a dead session met on Home (J22). */
@RunWith(RobolectricTestRunner.class)
public class HomeHeaderTest {
    @BeforeClass
    public static void startBackend() throws Exception {
        // Started once for the class, before any test builds an activity.
        AppRun.backend();
    }

    @Test
    public void theSearchFieldOpensSearch() {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        SearchActivity search = UserTabTest.open(home, home.findViewById(R.id.txt_search), SearchActivity.class);
        assertTrue(AppRun.await(() -> AppRun.screen(search).contains("开放麦")));
    }

    @Test
    @Config(qualifiers = "w411dp-h891dp")
    public void theHeadingsSearchAddAndRegionOpenTheirPagesByFinger() {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        assertEquals(SearchActivity.class.getName(), tapped(home, R.id.txt_search));
        // the add button reads as adding, not as a calendar
        assertEquals("Add", home.findViewById(R.id.image_calendar).getContentDescription());
        // Checks that the drawable was made from the platform's add icon resource.
        assertEquals(android.R.drawable.ic_input_add, shadowOf(((ImageView) home.findViewById(R.id.image_calendar)).getDrawable()).getCreatedFromResId());
        assertEquals(CreatorActivity.class.getName(), tapped(home, R.id.image_calendar));
        // Region shows only on the Club tab, from the start
        assertFalse(home.findViewById(R.id.txt_region).isShown());
        LoginScreenTest.finger(home, home.findViewById(R.id.club));
        assertEquals(CityActivity.class.getName(), tapped(home, R.id.txt_region));
    }

    /** A finger on a control of the heading's one row (level with the add button); the page it opened. */
    private static String tapped(HomeActivity home, int id) {
        // Idles the main looper for 100 ms so layout has run and positions are real before they
        // are compared.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        View control = home.findViewById(id);
        // The control's vertical centre must lie within 1 px of the add button's; e.g. centres of
        // 48.0 and 48.6 pass, while 48.0 and 49.5 fail.
        assertEquals(middle(home.findViewById(R.id.image_calendar)), middle(control), 1f);
        LoginScreenTest.finger(home, control);
        // getNextStartedActivity removes the intent from the queue, so each call sees only what
        // this tap started; null means the tap opened nothing.
        Intent next = shadowOf(home).getNextStartedActivity();
        return next == null ? null : next.getComponent().getClassName();
    }

    private static float middle(View view) {
        // The centre is the top plus half the height; e.g. a top of 24 and a height of 48 give 72.
        return LoginScreenTest.top(view) + view.getHeight() / 2f;
    }

    @Test
    public void aDeadSessionOnHomeOpensLoginOnce() {
        Application app = RuntimeEnvironment.getApplication();
        HomeActivity guest = Robolectric.buildActivity(HomeActivity.class).setup().get();
        guest.findViewById(R.id.user).performClick();
        // A condition that never holds makes this a plain 1500 ms wait, after which a guest's tap
        // on Me must have started nothing.
        AppRun.await(() -> false, 1500);
        assertNull(shadowOf(app).getNextStartedActivity());

        // A token unique to each run through nanoTime makes the stored session dead; commit writes
        // it before the next Home is built.
        app.getSharedPreferences("BoarStar", Context.MODE_PRIVATE).edit()
                .putString("Token", "dead-" + System.nanoTime()).putString("ClientId", "dead").putLong("User", 4).commit();
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        home.findViewById(R.id.user).performClick();

        // Login must start exactly once: after that intent is taken, a further 1.5 s wait finds no
        // second start.
        assertTrue(AppRun.await(() -> shadowOf(app).peekNextStartedActivity() != null));
        Intent login = shadowOf(app).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
        AppRun.await(() -> false, 1500);
        assertNull(shadowOf(app).getNextStartedActivity());
    }

    @Test
    public void theUploadCardShowsProgressOnTheIndexTab() {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        // Posts an unfinished upload at 0.42 progress on the default EventBus; the card's ring
        // must then read 42.
        EventBus.getDefault().post(new UploadProgressEvent(0.42f, false));
        AppRun.await(() -> true, 100);
        // The card is the progress ring's parent view.
        View card = (View) findProgress(home.getWindow().getDecorView()).getParent();
        assertEquals(View.VISIBLE, card.getVisibility());
        assertEquals(42, findProgress(card).getProgress());
        // The card must be laid out and take less than half the height of the fragment container.
        assertTrue(card.getHeight() > 0 && card.getHeight() < home.findViewById(R.id.fragment_container).getHeight() / 2);
    }

    private static CircleProgressView findProgress(View view) {
        // Depth-first search that returns the first CircleProgressView found, or null if the tree
        // holds none.
        if (view instanceof CircleProgressView) {
            return (CircleProgressView) view;
        }
        if (view instanceof android.view.ViewGroup) {
            android.view.ViewGroup group = (android.view.ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                CircleProgressView found = findProgress(group.getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
