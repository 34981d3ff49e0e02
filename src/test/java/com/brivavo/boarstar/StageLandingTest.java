/*
 * Logs in a user, opens ActorStagesActivity and navigates its host to the boarding destination
 * with performanceId 1, where a CommonLandingFragment must appear. Clicking its action button and
 * confirming the dialog that follows must move the host on to an ApplyingLandingFragment whose
 * screen text contains the performance's title.
 */
package com.brivavo.boarstar;

import static org.junit.Assert.assertTrue;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.navigation.fragment.NavHostFragment;

import com.brivavo.boarstar.activity.stage.actor.ActorStagesActivity;
import com.brivavo.boarstar.activity.stage.actor.ApplyingLandingFragment;
import com.brivavo.boarstar.activity.stage.actor.CommonLandingFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** A comedian opens a recruiting performance from the stage screen, applies, and lands on its applying page. */
@RunWith(RobolectricTestRunner.class)
public class StageLandingTest {
    /**
     * Reads the host's primary navigation fragment again on every call, because each navigation
     * replaces it.
     */
    private static Fragment shown(ActorStagesActivity a) {
        NavHostFragment host = (NavHostFragment) a.getSupportFragmentManager().findFragmentById(R.id.fragment_container);
        return host.getChildFragmentManager().getPrimaryNavigationFragment();
    }

    @Test
    public void applyingFromTheLandingOpensTheApplyingLanding() throws Exception {
        // The backend is started inside the test itself, right before the login that needs it.
        AppRun.backend();
        AppCompatActivity start = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        AppRun.login(start, "13800000003");

        ActorStagesActivity stages = Robolectric.buildActivity(ActorStagesActivity.class).setup().get();
        Bundle args = new Bundle();
        args.putLong("performanceId", 1L);
        // navigate() is called from the fragment currently shown, because findNavController needs
        // a fragment inside the host.
        NavHostFragment.findNavController(shown(stages)).navigate(R.id.boarding, args);
        assertTrue(AppRun.await(() -> shown(stages) instanceof CommonLandingFragment));
        ((CommonLandingFragment) shown(stages)).binding.actionButton.performClick();
        // The action button opens a confirmation dialog, and clicking its btnConfirm is what leads
        // on to the applying page.
        ShadowDialog.getLatestDialog().findViewById(R.id.btnConfirm).performClick();

        assertTrue(AppRun.await(() -> shown(stages) instanceof ApplyingLandingFragment));
        assertTrue(AppRun.await(() -> AppRun.screen(stages).contains("周五商演专场")));
    }
}
