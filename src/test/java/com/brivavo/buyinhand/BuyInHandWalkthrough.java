/*
 * Drives a new user's first start under Robolectric and prints each screen's text instead of
 * asserting. It walks the splash, the consent screen, the agree tap and then each visible Home
 * tab. open builds every next activity from the intent the previous one recorded, so the walk
 * follows the app's own navigation. For each tab it waits for list rows, dismisses any showing
 * dialog and reports any activity the tab started. main runs the single test through JUnitCore and
 * turns its outcome into the process exit code.
 */
package com.brivavo.buyinhand;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.brivavo.boarstar.AppRun;
import com.brivavo.boarstar.R;
import com.brivavo.buyinhand.activity.LaunchActivity;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.junit.runner.notification.Failure;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/**
 * BuyInHand's start command (README, exec:exec@start-buyinhand), not part of the test suite: it
 * starts BuyInHand's backend stand-in and prints what each screen shows as a new user starts
 * BuyInHand, gives consent and looks at Home's tabs. {@link #main} runs it through JUnit, the only
 * way into Robolectric's sandbox.
 */
@RunWith(RobolectricTestRunner.class)
public class BuyInHandWalkthrough {
    public static void main(String[] args) {
        // JUnitCore honours the RunWith annotation, so RobolectricTestRunner builds the sandbox
        // before firstStart runs; calling firstStart directly from main would have no Android
        // environment.
        Result result = new JUnitCore().run(BuyInHandWalkthrough.class);
        for (Failure failure : result.getFailures()) {
            System.out.println(failure.getTestHeader() + ": " + failure.getTrace());
        }
        // Exit code 0 only when every test passed, so whatever runs the start command can tell
        // failure from success; a failure's trace is printed above.
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    @Test
    public void firstStart() throws Exception {
        // backend() also points the app at the backend, so it must come before any activity is
        // built.
        System.out.println("BuyInHand stand-in at " + BuyInHandRun.backend().baseUrl());
        LaunchActivity launch = Robolectric.buildActivity(LaunchActivity.class).setup().get();
        System.out.print(AppRun.screen(launch));
        System.out.println("> wait for the splash");
        // 2.6 seconds of looper time lets the splash start its next screen; without it, open would
        // get a null intent.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2600));
        Activity grant = open(shadowOf(launch).getNextStartedActivity());
        System.out.print(AppRun.screen(grant));

        System.out.println("> tap " + ((TextView) grant.findViewById(R.id.txtAgree)).getText());
        grant.findViewById(R.id.txtAgree).performClick();
        Activity home = open(shadowOf(grant).getNextStartedActivity());
        ViewGroup content = home.findViewById(R.id.frameContent);
        // Tabs are visited in this fixed order; a tab button that is not shown is reported by its
        // resource name and skipped rather than clicked.
        for (int tab : new int[]{R.id.home, R.id.category, R.id.hunter, R.id.center}) {
            View button = home.findViewById(tab);
            if (!button.isShown()) {
                System.out.println("(tab " + home.getResources().getResourceEntryName(tab) + " is hidden)");
                continue;
            }
            System.out.println("> tab " + home.getResources().getResourceEntryName(tab));
            button.performClick();
            // The await's result is ignored, so a tab whose lists stay empty is still printed;
            // rows counts adapter items under frameContent.
            AppRun.await(() -> rows(content) > 0, 5_000);
            // Only the latest dialog is looked at; a showing one is reported by its AlertDialog
            // title (blank when it has none) and dismissed before the screen is printed.
            Dialog dialog = ShadowDialog.getLatestDialog();
            if (dialog != null && dialog.isShowing()) {
                TextView title = dialog.findViewById(androidx.appcompat.R.id.alertTitle);
                System.out.println("(a dialog: " + (title == null ? "" : title.getText()) + "; dismissed)");
                dialog.dismiss();
            }
            System.out.print(AppRun.screen(home));
            // getNextStartedActivity removes the intent it returns, so each tab reports at most
            // one activity, and only one started since the previous check.
            Intent next = shadowOf(home).getNextStartedActivity();
            if (next != null) {
                System.out.println("(opened " + next.getComponent().getShortClassName() + ")");
            }
        }
    }

    /**
     * Counts items depth-first. A RecyclerView with an adapter contributes its adapter's item
     * count, and its children are not visited. Any other ViewGroup sums its children, and any
     * other view counts 0. Example: a frame holding lists of 3 and 4 items gives 7.
     */
    private static int rows(View view) {
        if (view instanceof RecyclerView && ((RecyclerView) view).getAdapter() != null) {
            return ((RecyclerView) view).getAdapter().getItemCount();
        }
        int n = 0;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                n += rows(((ViewGroup) view).getChildAt(i));
            }
        }
        return n;
    }

    /**
     * Builds and sets up whatever activity class the intent names. A null intent, when nothing was
     * started, throws NullPointerException here, and a class that is not an Activity throws
     * ClassCastException from asSubclass.
     */
    private static Activity open(Intent intent) throws ClassNotFoundException {
        Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        return Robolectric.buildActivity(type, intent).setup().get();
    }
}
