/*
 * Drives the app's first screens in Robolectric against a backend that AppRun.backend starts once
 * for the class. LaunchActivity loads the day's joke while the consent panel waits. Agreeing
 * stores the "Privacy" flag in the "BoarStar" preferences and hands that joke, as the "BS_EXTRA_1"
 * extra, to GagTransitionActivity, which later opens Home. A start with the flag already true
 * skips the panel. The tests read the preferences and the started intents directly instead of
 * going through the UI.
 */
package com.brivavo.boarstar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.provider.MediaStore;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.TextView;

import org.robolectric.RuntimeEnvironment;

import com.brivavo.boarstar.activity.LaunchActivity;
import com.brivavo.boarstar.activity.gag.GagTransitionActivity;
import com.brivavo.boarstar.activity.home.HomeActivity;
import com.brivavo.boarstar.activity.web.WebActivity;
import com.brivavo.boarstar.data.Gag;

import java.time.Duration;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** The first jobs a user meets: privacy consent (J1) and the joke of the day (J2). */
@RunWith(RobolectricTestRunner.class)
public class StartTest {
    /**
     * Runs once, before any test, because every launch asks the server for the joke of the day.
     */
    @BeforeClass
    public static void startBackend() throws Exception {
        AppRun.backend();
    }

    private static Context context() {
        return RuntimeEnvironment.getApplication();
    }

    @Test
    public void agreeingStoresConsentAndShowsTheServersJokeOfTheDay() {
        LaunchActivity launch = Robolectric.buildActivity(LaunchActivity.class).setup().get();
        assertEquals(View.VISIBLE, launch.findViewById(R.id.linear).getVisibility());
        // the request answers while the panel waits; nothing opens before consent
        assertTrue(AppRun.await(() -> launch.getGag() != null));
        // getNextStartedActivity returns null here, so no screen was started even though the joke
        // has already loaded.
        assertEquals(null, shadowOf(launch).getNextStartedActivity());

        launch.findViewById(R.id.btnAgree).performClick();

        // The default of false means a missing key fails the check, so only an explicit write by
        // Agree passes.
        assertTrue(context().getSharedPreferences("BoarStar", Context.MODE_PRIVATE).getBoolean("Privacy", false));
        Intent next = shadowOf(launch).getNextStartedActivity();
        assertEquals(GagTransitionActivity.class.getName(), next.getComponent().getClassName());
        // The joke travels as a Parcelable under "BS_EXTRA_1"; its content must equal what the
        // launch screen loaded.
        Gag gag = next.getParcelableExtra("BS_EXTRA_1");
        assertEquals(launch.getGag().getContent(), gag.getContent());
        assertFalse(gag.getContent().isEmpty());
        // After the hand-off the launch screen is finishing, so it does not stay under the joke
        // page.
        assertTrue(launch.isFinishing());

        // the joke's page shows it, counts down and opens Home
        GagTransitionActivity page = Robolectric.buildActivity(GagTransitionActivity.class, next).setup().get();
        String card = AppRun.screen(page);
        // The expected fragment follows the screen dump's format: the two titles as consecutive
        // "text:" lines, with the second one indented two spaces.
        assertTrue(card, card.contains(gag.getContent()) && card.contains("text: Joke of the day\n  text: BoarStar\n"));
        // Moves the main looper's clock five seconds ahead so the page's countdown can run out and
        // start Home.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        assertEquals(HomeActivity.class.getName(), shadowOf(page).getNextStartedActivity().getComponent().getClassName());
        assertTrue(page.isFinishing());
    }

    @Test
    public void disagreeingClosesTheApp() {
        LaunchActivity launch = Robolectric.buildActivity(LaunchActivity.class).setup().get();
        launch.findViewById(R.id.btnDisagree).performClick();
        assertTrue(launch.isFinishing());
        assertFalse(context().getSharedPreferences("BoarStar", Context.MODE_PRIVATE).getBoolean("Privacy", false));
    }

    @Test
    public void policyLinkOpensThePolicyPage() {
        LaunchActivity launch = Robolectric.buildActivity(LaunchActivity.class).setup().get();
        TextView content = launch.findViewById(R.id.txtContent);
        ClickableSpan[] links = ((Spanned) content.getText()).getSpans(0, content.length(), ClickableSpan.class);
        // The consent text must hold exactly two clickable spans; the first is taken to be the
        // privacy policy.
        assertEquals(2, links.length);
        links[0].onClick(content);
        Intent web = shadowOf(launch).getNextStartedActivity();
        assertEquals(WebActivity.class.getName(), web.getComponent().getClassName());
        assertEquals(launch.getString(R.string.privacy_policy), web.getStringExtra("BS_EXTRA_1"));
    }

    @Test
    public void aLaterStartSkipsThePanelAndGoesStraightToTheJoke() {
        // commit writes the value synchronously, so it is already stored when the activity reads
        // it during setup.
        context().getSharedPreferences("BoarStar", Context.MODE_PRIVATE).edit().putBoolean("Privacy", true).commit();
        LaunchActivity launch = Robolectric.buildActivity(LaunchActivity.class).setup().get();
        assertEquals(View.GONE, launch.findViewById(R.id.linear).getVisibility());
        // The jump comes only after the joke request answers, so the test waits for it; peek
        // leaves the intent in place for the next line to read.
        assertTrue(AppRun.await(() -> shadowOf(launch).peekNextStartedActivity() != null));
        assertEquals(GagTransitionActivity.class.getName(),
                shadowOf(launch).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void theJokesSharePageSavesItAsAnImage() {
        LaunchActivity launch = Robolectric.buildActivity(LaunchActivity.class).setup().get();
        assertTrue(AppRun.await(() -> launch.getGag() != null));
        // Opens the joke page straight from an intent built here, skipping the consent flow.
        Intent intent = new Intent(context(), GagTransitionActivity.class).putExtra("BS_EXTRA_1", launch.getGag());
        GagTransitionActivity page = Robolectric.buildActivity(GagTransitionActivity.class, intent).setup().get();
        page.findViewById(R.id.btn_share).performClick();
        // Runs the work posted by the share click, so the share controls exist before Save is
        // pressed.
        shadowOf(Looper.getMainLooper()).idle();

        // The permission is granted before Save is pressed, so the save path runs with storage
        // access.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        page.findViewById(R.id.btn_save).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The toast uses a custom layout, so its message is read from the txt_content view.
        TextView toast = ShadowToast.getLatestToast().getView().findViewById(R.id.txt_content);
        assertEquals("\u56fe\u7247\u5df2\u4fdd\u5b58\u5230\u624b\u673a\u5b58\u50a8\u5361", toast.getText().toString());
        // The first insert on the page's ContentResolver targets the external images collection,
        // which shows the image was written to the media store.
        assertEquals(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                shadowOf(page.getContentResolver()).getInsertStatements().get(0).getUri());
    }
}
