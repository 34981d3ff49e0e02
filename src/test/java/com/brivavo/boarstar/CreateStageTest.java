/*
 * Checks that a club can create a commercial stage from its stage list. It builds the stages
 * activity, logs in as a club, and waits for the list destination. It then picks the commercial
 * kind in the create dialog and types the name and WeChat id. The times and the place are set
 * directly on the activity's form model. Submitting must navigate to the creator landing, whose
 * loaded Performance carries the same name, id, location and address.
 */
package com.brivavo.boarstar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.widget.EditText;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import app.club.PerformanceViewModel;

import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;
import com.brivavo.boarstar.activity.stage.club.ClubStagesActivity;
import com.brivavo.boarstar.activity.stage.club.LandingForCreatorFragment;
import com.brivavo.boarstar.data.Performance;

import java.util.Calendar;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** A club creates a commercial stage from its stage list (J51) and lands on the new stage's page. */
@RunWith(RobolectricTestRunner.class)
public class CreateStageTest {
    /**
     * Started once for the class so the login and the create request reach a backend.
     */
    @BeforeClass
    public static void startBackend() throws Exception {
        AppRun.backend();
    }

    @Test
    public void aClubCreatesAStageAndSeesItsLanding() {
        ClubStagesActivity activity = Robolectric.buildActivity(ClubStagesActivity.class).setup().get();
        logInAsClub(activity);
        // The first destination only settles after the activity's navigation has run, so it is
        // awaited rather than read at once.
        assertTrue(AppRun.await(() -> activity.getNavController().getCurrentDestination().getId() == R.id.stages));

        activity.findViewById(R.id.btn_create).performClick();
        // Choosing the commercial group in the create dialog is what moves navigation to the
        // create form.
        ShadowDialog.getLatestDialog().findViewById(R.id.commercialGroup).performClick();
        assertTrue(AppRun.await(() -> activity.getNavController().getCurrentDestination().getId() == R.id.create));

        ((EditText) activity.findViewById(R.id.inputEdit)).setText("周五夜场");
        ((EditText) activity.findViewById(R.id.phoneInput)).setText("club_wx");
        // what the date pickers and the map hand back to the form
        PerformanceViewModel form = new ViewModelProvider(activity).get(PerformanceViewModel.class);
        // The start is the current time; the end is two hours later. A 20:00 start gives a 22:00
        // end.
        Calendar begin = Calendar.getInstance();
        form.getStartTime().set(begin);
        // The end is a clone because Calendar is mutable; adding two hours to begin itself would
        // move the start too.
        Calendar end = (Calendar) begin.clone();
        end.add(Calendar.HOUR_OF_DAY, 2);
        form.getEndTime().set(end);
        // LatLonPoint takes latitude then longitude, so this point is latitude 39.9 and longitude
        // 116.4.
        PoiItem poi = new PoiItem("B0", new LatLonPoint(39.9, 116.4), "笑工厂", "朝阳区酒仙桥路4号", "北京市", "北京市", "010", "朝阳区", "110105");
        form.getPoiItem().set(poi);

        shadowOf(activity).clickMenuItem(R.id.submit);
        assertTrue(AppRun.await(() -> activity.getNavController().getCurrentDestination().getId() == R.id.creatorLanding));
        // The nav host's primary navigation fragment is the destination being shown, here the
        // creator landing.
        Fragment landing = activity.getSupportFragmentManager().findFragmentById(R.id.fragment_container)
                .getChildFragmentManager().getPrimaryNavigationFragment();
        LandingForCreatorFragment creator = (LandingForCreatorFragment) landing;
        // The landing loads the new stage asynchronously, so its fields are read only once the
        // value is set.
        assertTrue(AppRun.await(() -> creator.getViewModel().getPerformance().get() != null));
        Performance stage = creator.getViewModel().getPerformance().get();
        assertEquals("周五夜场", stage.getName());
        assertEquals("club_wx", stage.getWeChatId());
        // The stored location puts longitude first: the point (39.9, 116.4) becomes "116.4,39.9".
        assertEquals("116.4,39.9", stage.getLocation());
        // the place's city code ("010") gives the gig its city, as list rows show it
        assertEquals("北京城区 朝阳区酒仙桥路4号", stage.composeAddress());
    }

    /**
     * Logs in with the club account's number; it must run before the wait for the stages
     * destination so that list can load.
     */
    private static void logInAsClub(ClubStagesActivity activity) {
        AppRun.login(activity, "13800000002");
    }
}
