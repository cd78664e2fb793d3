package com.melvitix.tncscedpc.devtools;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import com.melvitix.tncscedpc.R;
import com.melvitix.tncscedpc.testing.AppDriver;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

/**
 * Not a test (surefire's patterns do not match the name): the app as {@link Launch#main} starts it.
 * -Dlaunch.activity=fully.qualified.Activity starts that activity instead of the launcher.
 * -Dlaunch.user=NAME -Dlaunch.password=PASSWORD first logs in from the launcher (Splash, Login, then
 * the Day-In screen Splash opens), then starts the named activity, if any. -Dlaunch.serial=SERIAL gives the
 * device that serial (by default the backend's first device's).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class LaunchApp {
    @Test
    public void run() throws Exception {
        String serial = System.getProperty("launch.serial", "");
        AppDriver driver = new AppDriver(backend.BackendServer.start(0), serial.isEmpty() ? null : serial);
        try {
            String name = System.getProperty("launch.activity", "");
            String user = System.getProperty("launch.user", "");
            Intent launcher = RuntimeEnvironment.getApplication().getPackageManager()
                    .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
            Activity reached = null;
            if (!user.isEmpty()) {
                Activity login = driver.start(Class.forName(launcher.getComponent().getClassName()).asSubclass(Activity.class), null);
                ((EditText) login.findViewById(R.id.et_username)).setText(user);
                ((EditText) login.findViewById(R.id.et_pswd)).setText(System.getProperty("launch.password", ""));
                reached = driver.click(R.id.loginBtn, 20);
            }
            if (!name.isEmpty() || reached == null) {
                Class<? extends Activity> cls = Class.forName(name.isEmpty() ? launcher.getComponent().getClassName() : name)
                        .asSubclass(Activity.class);
                reached = driver.start(cls, null);
            }
            System.out.println(Screens.describe(reached));
            System.out.println("screenshot: " + Screens.png(reached, "launch.png"));
        } finally {
            driver.stop();
        }
    }
}
