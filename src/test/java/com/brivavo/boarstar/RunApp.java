package com.brivavo.boarstar;

import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.notification.Failure;

/**
 * The start command (see README): runs {@link Walkthrough} through JUnit, the only way into
 * Robolectric's sandbox. It starts the backend stand-in, opens the launch screen as a new user and
 * prints what each screen shows as the user moves on.
 */
public class RunApp {
    public static void main(String[] args) {
        Result result = new JUnitCore().run(Walkthrough.class);
        for (Failure failure : result.getFailures()) {
            System.out.println(failure.getTestHeader() + ": " + failure.getTrace());
        }
        System.exit(result.wasSuccessful() ? 0 : 1);
    }
}
