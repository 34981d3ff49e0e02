/*
 * Walks the certification flow from Home's user tab under Robolectric. It logs in, waits for the
 * user tab's data, and taps into the introduction screen. It then rebuilds the form from the
 * intent that screen started for a result. On the form, it checks that the submit button follows
 * the length of the code. Submitting with the actor option must finish the form with RESULT_OK and
 * the actor success toast.
 */
package com.brivavo.boarstar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;

import com.brivavo.boarstar.activity.AuthenticateActivity;
import com.brivavo.boarstar.activity.AuthenticateIntroduceActivity;
import com.brivavo.boarstar.activity.home.HomeActivity;
import com.brivavo.boarstar.activity.home.mine.UserFragment;

import java.time.Duration;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Certification from Home's Me tab: a code under 4 characters can't be sent, a good one certifies (J43). */
@RunWith(RobolectricTestRunner.class)
public class CertifyTest {
    /**
     * Runs once for the class, so the test's login and certification requests have a backend to
     * answer them.
     */
    @BeforeClass
    public static void startBackend() throws Exception {
        AppRun.backend();
    }

    @Test
    public void aShortCodeIsRefusedAndAGoodOneCertifies() {
        // The login goes through a first Home activity, so the Home built on the next line can
        // load the logged-in user.
        ContentSteps.logIn(Robolectric.buildActivity(HomeActivity.class).setup().get(), "13900000043");
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        home.findViewById(R.id.user).performClick();
        // One second of looper time lets the tab click's fragment transaction run; before that,
        // the fragment lookup below would find nothing.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        UserFragment me = ContentSteps.fragment(home.getSupportFragmentManager(), UserFragment.class);
        // The image tap is made only after both the user and the invitation answer have arrived.
        assertTrue(ContentSteps.until(() -> me.getViewModel().getUser().get() != null && me.getViewModel().getInvitedResponse().get() != null));
        me.requireView().findViewById(R.id.image).performClick();
        AuthenticateIntroduceActivity intro = ContentSteps.next(home, AuthenticateIntroduceActivity.class);
        intro.findViewById(R.id.btn_settle).performClick();
        // The introduction screen starts the form for a result, so its intent comes from the
        // for-result queue rather than the plain started-activity queue.
        Intent form = shadowOf(intro).getNextStartedActivityForResult().intent;
        AuthenticateActivity certify = Robolectric.buildActivity(AuthenticateActivity.class, form).setup().get();

        EditText code = certify.findViewById(R.id.edit_code);
        // The code field starts empty, and the button is off.
        assertFalse(certify.findViewById(R.id.btn_submit).isEnabled());
        // Two characters is under the four the form needs, so submit stays disabled.
        code.setText("AB");
        assertFalse(certify.findViewById(R.id.btn_submit).isEnabled());
        // Eight characters meets the minimum, so submit turns on.
        code.setText("JOKER001");
        assertTrue(certify.findViewById(R.id.btn_submit).isEnabled());
        // The actor option is chosen before submitting, which is why the toast expected is the
        // actor success message.
        certify.findViewById(R.id.btn_actor).performClick();
        certify.findViewById(R.id.btn_submit).performClick();
        // The submission answers asynchronously; until idles the looper in 50 ms steps until the
        // form starts finishing.
        assertTrue(ContentSteps.until(certify::isFinishing));
        assertEquals(Activity.RESULT_OK, shadowOf(certify).getResultCode());
        assertEquals(certify.getString(R.string.success_actor), ContentSteps.toast());
    }
}
