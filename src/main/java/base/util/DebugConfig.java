/*
 * Writes debug-level lines under the DebugConfig tag, but only while debug is true.
 */
package base.util;

import android.util.Log;

public class DebugConfig {
    public static boolean debug;

    public static void log(String message) {
        if (debug) {
            Log.d("DebugConfig", message);
        }
    }
}
