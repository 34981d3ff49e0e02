package com.brivavo.boarstar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Context;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.brivavo.boarstar.activity.LaunchActivity;
import com.brivavo.boarstar.activity.gag.GagTransitionActivity;
import com.brivavo.boarstar.activity.gag.ShareGagFragment;

import java.time.Duration;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** The joke of the day's share sheet: a tap on the WeChat icon takes the WeChat path (J3). */
@RunWith(RobolectricTestRunner.class)
public class JokeOfTheDayShareTest {
    @BeforeClass
    public static void startBackend() throws Exception {
        AppRun.backend();
    }

    @Test
    @Config(qualifiers = "w411dp-h891dp")
    public void theWeChatIconSharesToWeChat() {
        RuntimeEnvironment.getApplication().getSharedPreferences("BoarStar", Context.MODE_PRIVATE).edit().putBoolean("Privacy", true).commit();
        LaunchActivity launch = Robolectric.buildActivity(LaunchActivity.class).setup().get();
        assertTrue(AppRun.await(() -> shadowOf(launch).peekNextStartedActivity() != null));
        GagTransitionActivity page = ContentSteps.next(launch, GagTransitionActivity.class);
        LoginScreenTest.finger(page, page.findViewById(R.id.btn_share));
        // the share page's card ends with the joke of the day and the app's name
        assertTrue(AppRun.screen(page), AppRun.screen(page).contains("text: Joke of the day\n  text: BoarStar\n"));
        // Save and Share picture the joke with its card
        assertTrue(((ViewGroup) page.findViewById(R.id.clip_layout)).findViewById(R.id.txt_app).isShown());
        // its date card opens with the day of the month, not the joke
        String day = ((TextView) page.findViewById(R.id.clip_layout).findViewById(R.id.txt_day)).getText().toString();
        assertTrue(day, day.matches("\\d{1,2}"));
        // on the page's opaque white, so the picture's texts read as on screen
        assertTrue(page.findViewById(R.id.clip_layout).isOpaque());
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        page.findViewById(R.id.btn_share).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));

        View sheet = ContentSteps.fragment(page.getSupportFragmentManager(), ShareGagFragment.class).requireView();
        assertEquals(page.getString(R.string.cancel), ((TextView) sheet.findViewById(R.id.cancelView)).getText().toString());
        ContentSteps.channelsShow(sheet);
        // the icon itself takes no click: the tap lands on the container around it
        ((View) sheet.findViewById(R.id.imageWeChat).getParent()).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(page.getString(R.string.install_we_chat_client), ContentSteps.toast());
    }
}
