/*
 * Walks a new user from Home's publish button to login and checks the login screen's help link,
 * its social login rows and both code paths. A too-short number is refused and the code button
 * reset. A fresh number triggers a code that the backend prints to standard output, which the test
 * captures and parses. A deliberately wrong code is refused, and the captured code finishes login
 * and stores the user and a session.
 */
package com.brivavo.buyinhand;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.brivavo.boarstar.AppRun;
import com.brivavo.boarstar.LoginScreenTest;
import com.brivavo.boarstar.R;
import com.brivavo.buyinhand.activity.AboutUsActivity;
import com.brivavo.buyinhand.activity.HomeActivity;
import com.brivavo.buyinhand.activity.LoginActivity;
import com.brivavo.buyinhand.util.ext.ContextExt;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

/** B1, B2: Home's publish button sends a new user to login (its help entry shows About's terms and privacy rows); a refused code request says why and frees the button; the SMS code from the stand-in's log logs them in, a wrong one is refused. */
@RunWith(RobolectricTestRunner.class)
public class LoginTest {
    /**
     * The w411dp-h891dp qualifiers fix the screen size for the layout dump and the finger tap on
     * the WeChat icon.
     */
    @Test
    @Config(qualifiers = "w411dp-h891dp")
    public void aNewUserLogsInWithTheCodeFromTheLog() throws Exception {
        BuyInHandRun.backend();
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        home.findViewById(R.id.publishButton).performClick();
        Intent open = shadowOf(home).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), open.getComponent().getClassName());
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class, open).setup().get();
        assertEquals("Privacy policy", ((TextView) login.findViewById(R.id.textPrivacy)).getText().toString());
        login.findViewById(R.id.textHelp).performClick();
        // AppRun.screen yields a text dump of the built About screen, passed as the assertion
        // message so a failure shows it.
        String about = AppRun.screen(Robolectric.buildActivity(AboutUsActivity.class, shadowOf(login).getNextStartedActivity()).setup().get());
        assertTrue(about, about.contains("Terms of use") && about.contains("Privacy policy"));
        // WeChat, Weibo and QQ each show their own circle and word; a finger on WeChat's asks for WeChat
        LoginScreenTest.finger(login, login.findViewById(R.id.imageWeChat));
        String shown = AppRun.screen(login);
        // The three labels must appear as consecutive lines in this order. The QQ icon must come
        // from the ic_share_qq resource.
        assertTrue(shown, shown.contains("text: WeChat\n  text: Weibo\n  text: QQ\n") && "Please install WeChat first".equals(ShadowToast.getTextOfLatestToast())
                && shadowOf(((ImageView) login.findViewById(R.id.imageQQ)).getDrawable()).getCreatedFromResId() == R.drawable.ic_share_qq);

        ((EditText) login.findViewById(R.id.editPhone)).setText("13800");
        // "13800" has only five digits, so the request is refused before any code is sent.
        login.findViewById(R.id.btnCode).performClick();
        assertTrue(AppRun.await(() -> "Enter a valid mobile number".equals(ShadowToast.getTextOfLatestToast())));
        // After a refusal the button stays usable and keeps its initial label, so no countdown was
        // started.
        assertTrue(login.findViewById(R.id.btnCode).isEnabled());
        assertEquals(login.getString(R.string.get_captcha), ((TextView) login.findViewById(R.id.btnCode)).getText().toString());

        // Builds an 11-digit number from the clock, for example nanoTime ending 12345678 gives
        // "13712345678". floorMod keeps the suffix non-negative even for a negative nanoTime, and
        // runs rarely repeat a number.
        String phone = String.format("137%08d", Math.floorMod(System.nanoTime(), 100_000_000L));
        ((EditText) login.findViewById(R.id.editPhone)).setText(phone);
        // Login stays disabled while no code has been typed.
        assertFalse(login.findViewById(R.id.btnLoginIn).isEnabled());
        PrintStream out = System.out;
        ByteArrayOutputStream log = new ByteArrayOutputStream();
        // Standard output is redirected before the request so the printed SMS line lands in the
        // buffer, and the autoflush stream makes it visible to each poll.
        System.setOut(new PrintStream(log, true));
        // The matcher starts on an empty string and is reset onto the growing log on each poll.
        // The number holds only digits, so it is safe inside the pattern. Group 1 is the six-digit
        // code.
        Matcher sms = Pattern.compile("SMS to " + phone + ": .* (\\d{6})").matcher("");
        try {
            login.findViewById(R.id.btnCode).performClick();
            assertTrue(AppRun.await(() -> sms.reset(log.toString()).find()));
        } finally {
            // Restored in finally so a failed wait does not leave standard output captured for
            // later tests.
            System.setOut(out);
        }

        ((EditText) login.findViewById(R.id.editCode)).setText(sms.group(1).equals("000000") ? "111111" : "000000");
        login.findViewById(R.id.btnLoginIn).performClick();
        assertTrue(AppRun.await(() -> "Wrong code".equals(ShadowToast.getTextOfLatestToast())));
        // A wrong code must leave the login screen open.
        assertFalse(login.isFinishing());

        ((EditText) login.findViewById(R.id.editCode)).setText(sms.group(1));
        login.findViewById(R.id.btnLoginIn).performClick();
        assertTrue(AppRun.await(login::isFinishing));
        // The logged-in id must match exactly one stored user with this number and one session
        // whose token equals the stored token.
        long id = ContextExt.currentUserId(login);
        assertEquals(1, BuyInHandRun.find("users", "id", id, "mobile", phone).size());
        assertEquals(1, BuyInHandRun.find("sessions", "user_id", id, "token", ContextExt.getToken(login)).size());
    }
}
