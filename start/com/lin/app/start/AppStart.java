// Starts the app in its host, Robolectric: MyApplication from the manifest, then the launcher
// WelcomeActivity, with the switch stand-in serving stubs/switchserver/switch.json. Prints the texts
// on screen and saves a picture of it. Not a test: it asserts nothing and `mvn test` does not run it.
package com.lin.app.start;

import static android.os.Looper.getMainLooper;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManagerGlobal;
import android.widget.TextView;

import androidx.test.platform.app.InstrumentationRegistry;

import com.lin.app.activity.WelcomeActivity;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.junit.runner.notification.Failure;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import switchserver.SwitchServer;

/**
 * The Robolectric runner supplies the Android environment, and NATIVE graphics mode draws real
 * pixels so the screenshot below is not blank.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart {

    /**
     * This runs the single test through JUnitCore so it can be launched as a plain program. Traces
     * of any failure go to stderr, and the exit code is 0 only on success.
     */
    public static void main(String[] args) {
        Result result = new JUnitCore().run(AppStart.class);
        for (Failure failure : result.getFailures()) {
            System.err.println(failure.getTrace());
        }
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    @Test
    public void start() throws Exception {
        // The data file and target/start.png are relative paths resolved against the working
        // directory, so this must run from the project root, and target must already exist.
        SwitchServer server = SwitchServer.start(new File("stubs/switchserver/switch.json"), 0);
        System.setProperty("api.switch.url", server.baseUrl());
        System.setProperty("api.yishu.url", server.baseUrl());
        Robolectric.buildActivity(WelcomeActivity.class).setup();
        // It idles the main looper only once, with no polling as in the tests, so the output shows
        // whatever is on screen at that moment.
        shadowOf(getMainLooper()).idle();
        // Every window root is walked, so a dialog shown in its own window is printed along with
        // the activity.
        for (View root : WindowManagerGlobal.getInstance().getWindowViews()) {
            print(root);
        }
        Bitmap screen = InstrumentationRegistry.getInstrumentation().getUiAutomation().takeScreenshot();
        File png = new File("target/start.png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            screen.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("picture: " + png.getAbsolutePath());
        server.stop();
    }

    public static void print(View view) {
        // isShown() also requires every ancestor to be visible, so hidden text is skipped, while
        // the recursion still descends into every ViewGroup.
        if (view instanceof TextView && view.isShown()) {
            System.out.println(((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
