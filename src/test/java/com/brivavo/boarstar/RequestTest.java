/*
 * Drives the repository against a locally running backend from inside Robolectric, once with a
 * stale stored token and once through a full SMS-code login. The first test plants a token and
 * client id in the "BoarStar" preferences, calls profile, and expects the next started activity to
 * be LoginActivity, whose code button must still work. The second test captures the code the
 * server prints to System.out, logs in with it, saves the session through AppUtils, and checks
 * that a later profile call returns the same user id. Both tests send real requests, so the class
 * setup has to call AppRun.backend() before either runs.
 */
package com.brivavo.boarstar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;

import androidx.appcompat.app.AppCompatActivity;

import app.databinding.LoginBinding;
import app.util.AppUtils;

import com.brivavo.boarstar.activity.user.login.LoginActivity;
import com.brivavo.boarstar.data.Empty;
import com.brivavo.boarstar.data.LoginResponse;
import com.brivavo.boarstar.data.User;
import com.brivavo.boarstar.repository.ServiceHubRepository;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.concurrent.atomic.AtomicReference;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import rx.CallbackMaybeObserver;
import rx.LifecycleDistributor;

/**
 * The request path every screen stands on: signed requests through the repository, the envelope
 * unwrapped into data, and a refused token sending the user to log in.
 */
@RunWith(RobolectricTestRunner.class)
public class RequestTest {
    /**
     * Runs once for the class, before any activity is built or any request is sent.
     */
    @BeforeClass
    public static void startBackend() throws Exception {
        AppRun.backend();
    }

    @Test
    public void anUnknownTokenSendsTheUserToLogIn() {
        // A bare activity, taken to the resumed state by setup(), supplies the Context and
        // lifecycle that the repository calls need.
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        // commit() writes synchronously, so the stale token and client id are already stored when
        // the profile request below is made.
        activity.getSharedPreferences("BoarStar", Context.MODE_PRIVATE).edit()
                .putString("Token", "stale-token").putString("ClientId", "stale-client").commit();

        // The observer has no success callback, so the only outcome this test can see is the
        // started login activity.
        ServiceHubRepository.getInstance().profile(new LifecycleDistributor(activity),
                () -> new CallbackMaybeObserver<User>(null, activity));

        // peekNextStartedActivity leaves the intent in the queue, so getNextStartedActivity on the
        // next line can still take it.
        assertTrue(AppRun.await(() -> shadowOf(activity).peekNextStartedActivity() != null));
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals("com.brivavo.boarstar.activity.user.login.LoginActivity", next.getComponent().getClassName());

        // that login screen gets its code though the dead token is still sent (the countdown disables the button)
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class, next).setup().get();
        ((LoginBinding) login.binding).phoneInput.setText("13800000001");
        // The code request goes out while the stale token is still stored, so the button only
        // turns disabled if the request succeeds despite that token.
        login.findViewById(R.id.btn_code).performClick();
        assertTrue(AppRun.await(() -> !login.findViewById(R.id.btn_code).isEnabled()));
    }

    @Test
    public void theSmsCodeLogsInAndLaterRequestsAreSignedWithTheSession() {
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        LifecycleDistributor distributor = new LifecycleDistributor(activity);
        ServiceHubRepository repository = ServiceHubRepository.getInstance();

        // the SMS gateway's stand-in prints the code to the server log
        PrintStream out = System.out;
        ByteArrayOutputStream log = new ByteArrayOutputStream();
        // The auto-flushing stream collects everything printed, including the code line matched
        // below, and the finally block restores System.out even when the wait fails.
        System.setOut(new PrintStream(log, true));
        AtomicReference<Boolean> sent = new AtomicReference<>();
        try {
            // Both callbacks set the flag, so the wait ends whether the Empty result arrives as a
            // success or as a plain completion.
            repository.smsCode(distributor, "13800000001", () -> {
                CallbackMaybeObserver<Empty> observer = new CallbackMaybeObserver<>();
                observer.setCompleteCallback(() -> { sent.set(true); return kotlin.Unit.INSTANCE; });
                observer.setSuccessCallback(r -> { sent.set(true); return kotlin.Unit.INSTANCE; });
                return observer;
            });
            assertTrue(AppRun.await(() -> sent.get() != null));
        } finally {
            System.setOut(out);
        }
        // Group 1 is the six digits alone; find() must succeed, or code.group(1) below has no code
        // to send.
        Matcher code = Pattern.compile("your BoarStar code is (\\d{6})").matcher(log.toString());
        assertTrue(code.find());

        AtomicReference<LoginResponse> login = new AtomicReference<>();
        repository.login(distributor, "13800000001", code.group(1), () -> {
            CallbackMaybeObserver<LoginResponse> observer = new CallbackMaybeObserver<>();
            observer.setSuccessCallback(r -> { login.set(r); return kotlin.Unit.INSTANCE; });
            return observer;
        });
        assertTrue(AppRun.await(() -> login.get() != null));
        // Saving the login response is what makes later requests carry the session, and isLoggedIn
        // confirms it is stored before the profile call.
        AppUtils.saveLoginInfo(activity, login.get());
        assertTrue(AppUtils.isLoggedIn(activity));

        AtomicReference<User> me = new AtomicReference<>();
        repository.profile(distributor, () -> {
            CallbackMaybeObserver<User> observer = new CallbackMaybeObserver<>();
            observer.setSuccessCallback(u -> { me.set(u); return kotlin.Unit.INSTANCE; });
            return observer;
        });
        assertTrue(AppRun.await(() -> me.get() != null));
        // A matching id shows that the profile request was signed with the session just saved, not
        // with any earlier one.
        assertEquals(login.get().getUserId(), me.get().getId());
    }
}
