package com.brivavo.boarstar;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.brivavo.boarstar.backend.BackendServer;

import java.io.IOException;
import java.util.function.BooleanSupplier;

/**
 * What the tests and the start command share: the backend stand-in started in-process with the
 * app pointed at it, waiting for requests that run on RxJava's io threads and answer on the main
 * looper, and the texts a screen shows.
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
