/*
 * Prints a new user's first start, screen by screen, instead of asserting anything. The launch
 * screen waits for the server's joke, then its agree button starts the next screen. A five-second
 * wait lets that screen's countdown start the one after it, which is shown once it has had time to
 * load. open() turns each started intent into a running activity.
 */
package com.brivavo.boarstar;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import com.brivavo.boarstar.activity.LaunchActivity;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * Run by RunApp, not by the test suite: a new user's first start, printed screen by screen.
 */
@RunWith(RobolectricTestRunner.class)
public class Walkthrough {
    @Test
    public void firstStart() throws Exception {
        System.out.println("backend stand-in at " + AppRun.backend().baseUrl());
        LaunchActivity launch = Robolectric.buildActivity(LaunchActivity.class).setup().get();
        // The launch screen loads its joke asynchronously; printing before it arrives would show
        // the screen half filled.
        AppRun.await(() -> launch.getGag() != null);
        System.out.print(AppRun.screen(launch));
        System.out.println("(joke of the day from the server: " + launch.getGag().getContent() + ")");

        System.out.println("> tap " + ((android.widget.TextView) launch.findViewById(R.id.btnAgree)).getText());
        launch.findViewById(R.id.btnAgree).performClick();
        // Robolectric only records the started intent, so open() has to build and start the next
        // activity itself.
        Activity gag = open(shadowOf(launch).getNextStartedActivity());
        System.out.print(AppRun.screen(gag));

        System.out.println("> wait for the countdown");
        // Five simulated seconds let the countdown run out and start whatever screen follows it.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        Intent next = shadowOf(gag).getNextStartedActivity();
        // Ends quietly when nothing was started, since this run only prints and never fails.
        if (next == null) {
            System.out.println("(no screen follows the countdown)");
            return;
        }
        Activity home = open(next);
        // The condition is never true, so this call only waits until its 3_000 limit, giving Home
        // time to load its content.
        AppRun.await(() -> false, 3_000);
        System.out.print(AppRun.screen(home));
    }

    /**
     * The intent must name an explicit component; its class is loaded by name and started with the
     * intent, so the extras reach it.
     */
    private static Activity open(Intent intent) throws ClassNotFoundException {
        Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        return Robolectric.buildActivity(type, intent).setup().get();
    }
}
