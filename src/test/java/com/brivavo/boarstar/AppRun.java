package com.brivavo.boarstar;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import app.util.AppUtils;
import com.brivavo.boarstar.backend.BackendServer;
import com.brivavo.boarstar.data.Empty;
import com.brivavo.boarstar.data.LoginResponse;
import com.brivavo.boarstar.repository.ServiceHubRepository;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.PrintStream;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.BooleanSupplier;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import rx.CallbackMaybeObserver;
import rx.LifecycleDistributor;

/**
 * What the tests and the start command share: the backend stand-in started in-process with the
 * app pointed at it, waiting for requests that run on RxJava's io threads and answer on the main
 * looper, a login by SMS code, and the texts a screen shows.
 */
public final class AppRun {
    private static BackendServer server;

    private AppRun() {
    }

    /** Starts the backend stand-in once per JVM and points the app's base URL at it. */
    public static synchronized BackendServer backend() throws IOException {
        if (server == null) {
            server = BackendServer.start(0);
            System.setProperty("boarstar.api.url", server.baseUrl());
        }
        return server;
    }

    /** Runs the main looper until the condition holds (requests answer from other threads). */
    public static boolean await(BooleanSupplier condition) {
        return await(condition, 10_000);
    }

    /** The same, giving up after the given milliseconds. */
    public static boolean await(BooleanSupplier condition, long millis) {
        long end = System.currentTimeMillis() + millis;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return true;
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                return false;
            }
        }
        return false;
    }

    /**
     * Logs in by the SMS code the backend stand-in prints for the number, through the app's
     * repository, and keeps the session as the login screen does.
     */
    public static LoginResponse login(AppCompatActivity host, String mobile) {
        LifecycleDistributor d = new LifecycleDistributor(host);
        Pattern sent = Pattern.compile("to " + mobile + ": your BoarStar code is (\\d{6})");
        PrintStream out = System.out;
        ByteArrayOutputStream log = new ByteArrayOutputStream();
        System.setOut(new PrintStream(log, true));
        try {
            ServiceHubRepository.getInstance().smsCode(d, mobile, () -> new CallbackMaybeObserver<Empty>());
            if (!await(() -> sent.matcher(log.toString()).find())) {
                throw new AssertionError("no SMS code for " + mobile);
            }
        } finally {
            System.setOut(out);
        }
        Matcher code = sent.matcher(log.toString());
        code.find();
        AtomicReference<LoginResponse> got = new AtomicReference<>();
        ServiceHubRepository.getInstance().login(d, mobile, code.group(1), () -> {
            CallbackMaybeObserver<LoginResponse> o = new CallbackMaybeObserver<>();
            o.setSuccessCallback(r -> { got.set(r); return kotlin.Unit.INSTANCE; });
            return o;
        });
        if (!await(() -> got.get() != null)) {
            throw new AssertionError("no login for " + mobile);
        }
        AppUtils.saveLoginInfo(host, got.get());
        return got.get();
    }

    /** The activity's name and every shown text of its window, one per line. */
    public static String screen(Activity activity) {
        StringBuilder out = new StringBuilder("[" + activity.getClass().getSimpleName() + "]\n");
        texts(activity.getWindow().getDecorView(), out);
        return out.toString();
    }

    private static void texts(View view, StringBuilder out) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView) {
            CharSequence text = ((TextView) view).getText();
            if (text != null && text.length() > 0) {
                String kind = view.isClickable() ? "button" : "text";
                out.append("  ").append(kind).append(": ").append(text.toString().replace('\n', ' ')).append('\n');
            }
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                texts(group.getChildAt(i), out);
            }
        }
    }
}
