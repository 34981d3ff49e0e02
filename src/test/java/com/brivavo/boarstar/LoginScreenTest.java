/*
 * Robolectric tests drive the login screen as a guest reaches it from Home, against a backend that
 * AppRun.backend starts once for the class. Each test builds a fresh Home and taps its publish
 * button to get LoginActivity. The helpers then read the activity's queue of started intents, the
 * text of the latest toast, and the main looper. finger sends real touch events through the
 * window, so overlays and focus act as on a device, which performClick would skip. PublishTest
 * reuses finger and top.
 */
package com.brivavo.boarstar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.os.SystemClock;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import app.databinding.LoginBinding;
import app.event.LoginEvent;
import app.util.AppUtils;

import com.brivavo.boarstar.activity.home.HomeActivity;
import com.brivavo.boarstar.activity.user.login.BindMobileActivity;
import com.brivavo.boarstar.activity.user.login.LoginActivity;
import com.brivavo.boarstar.activity.setting.PrivacyFragment;
import com.brivavo.boarstar.activity.setting.SettingActivity;
import com.brivavo.boarstar.activity.web.WebActivity;
import com.brivavo.boarstar.activity.web.WebAuthActivity;
import com.brivavo.boarstar.wxapi.WXEntryActivity;
import com.tencent.mm.opensdk.channel.MMessageActV2;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelmsg.SendAuth;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.time.Duration;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

/** The login screen reached from Home: social logins (J20), its agreement links (J60), web pages (J63), and its rules. */
@RunWith(RobolectricTestRunner.class)
public class LoginScreenTest {
    @BeforeClass
    public static void startBackend() throws Exception {
        // Runs once before any test, so every test here shares one backend.
        AppRun.backend();
    }

    /** Home's publish button, for a guest, opens the login screen. */
    private static LoginActivity loginFromHome() {
        // setup() runs create, start and resume, so the view tree exists before the button is
        // looked up.
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        return UserTabTest.open(home, home.findViewById(R.id.btn_microphone), LoginActivity.class);
    }

    /**
     * Pops started intents off the activity's queue until one targets type. Intents ahead of the
     * match are consumed and can't be seen again. For example, a queue of [SettingActivity,
     * BindMobileActivity] with type BindMobileActivity pops both and returns true. An empty queue
     * gives false.
     */
    private static boolean startedNext(Activity from, Class<?> type) {
        for (Intent next; (next = shadowOf(from).getNextStartedActivity()) != null; ) {
            // Each queued intent must name an explicit component, or getComponent() is null here.
            if (type.getName().equals(next.getComponent().getClassName())) {
                return true;
            }
        }
        return false;
    }

    private static String toast() {
        // The toasts use a custom layout, so the text is read from its txt_content view. This
        // throws if no toast has been shown yet.
        return ((TextView) ShadowToast.getLatestToast().getView().findViewById(R.id.txt_content)).getText().toString();
    }

    /** A finger tap on the view's middle, sent through the activity's window (after frames and layout have run). */
    public static void finger(Activity activity, View view) {
        // Advances 100 ms of fake time so pending layout and frame callbacks run, giving the view
        // a measured size and a window position.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        int[] at = new int[2];
        view.getLocationInWindow(at);
        // A view of size zero would be tapped at its corner and miss, so failing here shows that
        // layout has not run.
        assertTrue(view.getWidth() > 0 && view.getHeight() > 0);
        // Center of the view in window coordinates. A view at (40, 600) sized 200x80 is tapped at
        // (140, 640).
        float x = at[0] + view.getWidth() / 2f, y = at[1] + view.getHeight() / 2f;
        long t = SystemClock.uptimeMillis();
        View window = activity.getWindow().getDecorView();
        // Dispatching through the decor view lets any view lying on top, such as the progress
        // layer, take the tap.
        window.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        // The up event comes 50 ms after down, far below the long-press timeout, so the pair reads
        // as a click.
        window.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0));
        // Runs the click and focus work that the up event posted, before the caller asserts.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Whether the form's grey progress layer is up, once its binding has run. */
    static boolean layerShown(View layer) {
        // Lets pending binding updates settle first. Only VISIBLE counts as shown, so INVISIBLE
        // and GONE both give false.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        return layer.getVisibility() == View.VISIBLE;
    }

    static boolean keyboardShown(Activity activity) {
        // The shadow input manager records show and hide requests. No real keyboard exists here.
        return shadowOf(activity.getSystemService(InputMethodManager.class)).isSoftInputVisible();
    }

    /** Counts the login events posted. */
    public static class Events {
        /**
         * Atomic, so a count posted from another thread is seen by the test thread.
         */
        final AtomicInteger logins = new AtomicInteger();

        @Subscribe
        public void on(LoginEvent event) {
            logins.incrementAndGet();
        }
    }

    @Test
    public void weChatAnswersThroughItsEntryScreenWhileQqAndWeiboAreNotInstalled() {
        LoginActivity login = loginFromHome();
        login.findViewById(R.id.checkBox).performClick();
        login.findViewById(R.id.image_we_chat).performClick();
        // No WeChat app is installed under Robolectric, so the SDK's check fails and the screen
        // shows a toast instead of launching.
        assertEquals("Please install WeChat first", toast());

        // WeChat answers the sign-in through the SDK's channel, which starts WXEntryActivity
        SendAuth.Resp resp = new SendAuth.Resp();
        // nanoTime makes the auth code differ on every run.
        resp.code = "wx-g20-" + System.nanoTime();
        MMessageActV2.Args args = new MMessageActV2.Args();
        args.targetPkgName = login.getPackageName();
        args.bundle = new Bundle();
        resp.toBundle(args.bundle);
        // The token key and value mark the bundle as an SDK message, which the SDK's entry
        // handling looks for.
        args.bundle.putString(ConstantsAPI.Token.WX_TOKEN_KEY, ConstantsAPI.Token.WX_TOKEN_VALUE_MSG);
        assertTrue(MMessageActV2.send(RuntimeEnvironment.getApplication(), args));
        // The SDK starts the entry screen with the application context, so the intent is queued on
        // the application, not on the login activity.
        Intent answer = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(WXEntryActivity.class.getName(), answer.getComponent().getClassName());
        Events events = new Events();
        EventBus.getDefault().register(events);
        try {
            // The entry screen handles the response during setup and finishes at once.
            assertTrue(Robolectric.buildActivity(WXEntryActivity.class, answer).setup().get().isFinishing());
            // screens earlier test classes left subscribed may start others first: look past them
            assertTrue(AppRun.await(() -> startedNext(login, BindMobileActivity.class)));
            // a new WeChat account is bound first: no login is saved, no login event goes out yet
            assertEquals(0, events.logins.get());
            assertFalse(AppUtils.isLoggedIn(login));
        } finally {
            // Unregistering in finally keeps a failed assert from leaving the counter subscribed.
            EventBus.getDefault().unregister(events);
        }

        login.findViewById(R.id.image_qq).performClick();
        // The toast text is the assert message, so a failure shows what did appear.
        assertTrue(toast(), toast().contains("QQ client is not installed"));
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        login.findViewById(R.id.image_wei_bo).performClick();
        // The Weibo toast is awaited rather than read at once, and it runs with phone-state
        // permission already granted.
        assertTrue(AppRun.await(() -> toast().contains("Weibo client is not installed")));
    }

    @Test
    public void theAgreementOpensPrivacyAndItsLinkTheTerms() {
        LoginActivity login = loginFromHome();
        TextView agreement = login.findViewById(R.id.txt_privacy);
        // A click on the text outside its link opens WebActivity, with the page's address under
        // BS_EXTRA_1.
        agreement.performClick();
        Intent privacy = shadowOf(login).getNextStartedActivity();
        assertEquals(WebActivity.class.getName(), privacy.getComponent().getClassName());
        assertEquals("https://www.comedy.lumen.example/privacy.html", privacy.getStringExtra("BS_EXTRA_1"));

        Spanned text = (Spanned) agreement.getText();
        ClickableSpan[] links = text.getSpans(0, text.length(), ClickableSpan.class);
        // There is exactly one clickable span, and it covers just the word checked next. The rest
        // of the text falls through to the view's own click.
        assertEquals(1, links.length);
        assertEquals("Policy", text.subSequence(text.getSpanStart(links[0]), text.getSpanEnd(links[0])).toString());
        // Calls the span directly, as a tap on its exact glyphs would.
        links[0].onClick(agreement);
        Intent terms = shadowOf(login).getNextStartedActivity();
        assertEquals("https://www.comedy.lumen.example/terms.html", terms.getStringExtra("BS_EXTRA_1"));

        // and from Home's settings, About
        HomeActivity home = UserTabTest.userTab("Settings");
        SettingActivity settings = UserTabTest.open(home, home.findViewById(R.id.txt_setting), SettingActivity.class);
        settings.findViewById(R.id.txtAbout).performClick();
        UserTabTest.shown(settings);
        settings.findViewById(R.id.txt_privacy).performClick();
        // The About entry swaps in PrivacyFragment, whose WebView must load the same privacy page
        // that the login screen opens.
        WebView page = ((PrivacyFragment) UserTabTest.shown(settings)).binding.webView;
        assertEquals("https://www.comedy.lumen.example/privacy.html", shadowOf(page).getLastLoadedUrl());
    }

    @Test
    public void aWebPageTakesItsTitleAndGoesBackThroughItsHistory() {
        LoginActivity login = loginFromHome();
        TextView agreement = login.findViewById(R.id.txt_privacy);
        agreement.performClick();
        // Built from the intent the login screen queued, so WebActivity reads the same extras.
        WebActivity page = Robolectric.buildActivity(WebActivity.class, shadowOf(login).getNextStartedActivity()).setup().get();
        WebView web = page.binding.webView;
        assertEquals("https://www.comedy.lumen.example/privacy.html", shadowOf(web).getLastLoadedUrl());
        // Simulates the page's title arriving through the chrome client. The activity copies it
        // into its own title.
        shadowOf(web).getWebChromeClient().onReceivedTitle(web, "BoarStar Privacy Policy");
        assertEquals("BoarStar Privacy Policy", page.getTitle().toString());

        // With history, back calls goBack on the WebView and keeps the page. Without history, back
        // finishes the activity.
        shadowOf(web).setCanGoBack(true);
        page.onBackPressed();
        assertEquals(1, shadowOf(web).getGoBackInvocations());
        assertFalse(page.isFinishing());
        shadowOf(web).setCanGoBack(false);
        page.onBackPressed();
        assertTrue(page.isFinishing());

        // an article from Home's offstage tab opens with the session's token
        UserTabTest.login(UserTabTest.newPhone());
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        home.findViewById(R.id.offstage).performClick();
        // The offstage tab fills its pager asynchronously, so the test waits until the pager
        // exists and has an adapter.
        assertTrue(AppRun.await(() -> home.findViewById(R.id.interview) != null
                && ((ViewPager2) home.findViewById(R.id.interview)).getAdapter() != null));
        // ViewPager2's first child is its inner RecyclerView. Card 0 is created and bound by hand,
        // so it doesn't need to be on screen.
        RecyclerView cards = (RecyclerView) ((ViewPager2) home.findViewById(R.id.interview)).getChildAt(0);
        RecyclerView.ViewHolder card = cards.getAdapter().createViewHolder(cards, 0);
        cards.getAdapter().bindViewHolder(card, 0);
        WebAuthActivity article = UserTabTest.open(home, card.itemView, WebAuthActivity.class);
        // The extra headers of the last load must carry the stored token under ACCEPT-TOKEN.
        assertEquals(AppUtils.getToken(home), shadowOf(article.binding.webView).getLastAdditionalHttpHeaders().get("ACCEPT-TOKEN"));
    }

    /** The top of the view in the window. */
    public static int top(View view) {
        // Returns y in window coordinates. Comparing tops orders views vertically only after
        // layout has run.
        int[] at = new int[2];
        view.getLocationInWindow(at);
        return at[1];
    }

    @Test
    @Config(qualifiers = "w411dp-h891dp")
    public void loggingInNeedsAValidPhoneTheTickAndTheRightCode() {
        LoginActivity login = loginFromHome();
        LoginBinding form = (LoginBinding) login.binding;
        View layer = form.progressBinding.getRoot();
        // the form reads as a user fills it: phone, Get code, code, the tick, Log in
        View getCode = login.findViewById(R.id.btn_code);
        TextView logIn = login.findViewById(R.id.btn_login);
        // The order must be strict, so two fields sharing a row, with equal tops, would fail.
        assertTrue(top(form.phoneInput) < top(getCode) && top(getCode) < top(form.codeInput)
                && top(form.codeInput) < top(form.checkBox) && top(form.checkBox) < top(logIn));
        assertEquals(login.getString(R.string.log_in), logIn.getText().toString());
        // each social button has its word, and no stray "Login" text stands under them
        String shown = AppRun.screen(login);
        // The exact substring needs the three words on consecutive lines in that order.
        assertTrue(shown, shown.contains("text: WeChat\n  text: Weibo\n  text: QQ\n") && !shown.contains("text: Login"));
        // at rest no grey layer covers the form: a finger reaches the phone field and the keyboard comes up
        assertFalse(layerShown(layer));
        assertFalse(keyboardShown(login));
        // A real touch, not requestFocus, shows that no layer intercepts the field.
        finger(login, form.phoneInput);
        assertTrue(form.phoneInput.hasFocus());
        assertTrue(keyboardShown(login));
        // Five digits fail the phone check, so the toast comes and the progress layer stays down.
        form.phoneInput.setText("12345");
        finger(login, getCode);
        // The null check comes first because toast() throws before any toast exists.
        assertTrue(AppRun.await(() -> ShadowToast.getLatestToast() != null && toast().equals("invalid mobile number")));
        assertFalse(layerShown(layer));

        String number = UserTabTest.newPhone();
        form.phoneInput.setText(number);
        // The SMS text is printed to standard output, so capturing it is how the test learns the
        // code.
        PrintStream out = System.out;
        ByteArrayOutputStream log = new ByteArrayOutputStream();
        // Autoflush puts each printed line in the buffer at once for the await to see.
        System.setOut(new PrintStream(log, true));
        try {
            finger(login, getCode);
            assertTrue(AppRun.await(() -> log.toString().contains("your BoarStar code is")));
        } finally {
            // Restoring in finally keeps later output from being swallowed if the await fails.
            System.setOut(out);
        }
        // the code is sent: the countdown runs and the layer is gone again
        assertTrue(AppRun.await(() -> !getCode.isEnabled()));
        assertFalse(layerShown(layer));
        // Takes the six digits that follow "code is" in the captured text.
        Matcher code = Pattern.compile("code is (\\d{6})").matcher(log.toString());
        assertTrue(code.find());
        form.codeInput.setText(code.group(1));
        finger(login, login.findViewById(R.id.btn_login));
        assertEquals("Please agree to the User Policy first", toast());

        finger(login, form.checkBox);
        assertTrue(form.checkBox.isChecked());
        // Picks a code that surely differs from the real one: 111111 if the real code is 000000,
        // otherwise 000000.
        form.codeInput.setText("000000".equals(code.group(1)) ? "111111" : "000000");
        finger(login, login.findViewById(R.id.btn_login));
        assertTrue(AppRun.await(() -> toast().equals("wrong or expired code")));
        assertFalse(layerShown(layer));
        form.codeInput.setText(code.group(1));
        finger(login, login.findViewById(R.id.btn_login));
        // The right code with the box ticked finishes the screen and leaves a saved login.
        assertTrue(AppRun.await(login::isFinishing));
        assertTrue(AppUtils.isLoggedIn(login));
    }
}
