/*
 * Runs LaunchApp through JUnitCore from a plain main, taking an optional activity class name as
 * the first argument. It prints each failure's trace and exits with 0 on success or 1 otherwise.
 */
package com.melvitix.tncscedpc.devtools;

import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.notification.Failure;

/** The start command's main: runs {@link LaunchApp} (the app under Robolectric) with JUnitCore. */
public final class Launch {
    public static void main(String[] args) {
        if (args.length > 0) {
            // Passed as a system property because JUnitCore runs the class with no arguments of
            // its own.
            System.setProperty("launch.activity", args[0]);
        }
        Result r = new JUnitCore().run(LaunchApp.class);
        for (Failure f : r.getFailures()) {
            System.err.println(f.getTrace());
        }
        System.out.println(r.wasSuccessful() ? "launched OK" : "launch FAILED");
        System.exit(r.wasSuccessful() ? 0 : 1);
    }
}
