package com.melvitix.tncscedpc.devtools;

import android.app.Activity;
import android.content.Intent;
import com.melvitix.tncscedpc.testing.AppDriver;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

/**
 * Not a test (surefire's patterns do not match the name): the app as {@link Launch#main} starts it.
 * -Dlaunch.activity=fully.qualified.Activity starts that activity instead of the launcher.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class LaunchApp {
    @Test
    public void run() throws Exception {
        AppDriver driver = new AppDriver(backend.BackendServer.start(0), null);
        try {
            String name = System.getProperty("launch.activity", "");
            Class<? extends Activity> cls;
            if (name.isEmpty()) {
                Intent launcher = RuntimeEnvironment.getApplication().getPackageManager()
                        .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
                cls = Class.forName(launcher.getComponent().getClassName()).asSubclass(Activity.class);
            } else {
                cls = Class.forName(name).asSubclass(Activity.class);
            }
            Activity reached = driver.start(cls, null);
            System.out.println(Screens.describe(reached));
            System.out.println("screenshot: " + Screens.png(reached, "launch.png"));
        } finally {
            driver.stop();
        }
    }
}
