/*
 * Static helpers shared across the app. The single-thread executor behind runTask is what moves
 * every background task off the UI thread, and it keeps them in order: each task finishes before
 * the next starts. The rest cover toasts, dp-to-pixel conversion, status-bar setup, closing
 * resources quietly and passing permission calls on to EasyPermissions.
 */
package shared.util;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.Toast;

import java.io.Closeable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import pub.devrel.easypermissions.EasyPermissions;
import pub.devrel.easypermissions.PermissionRequest;

/**
 * The app's shared helpers: toasts, dp to px, one background executor, status bar, closing and
 * permission calls handed on to EasyPermissions.
 */
public class UiUtils {
    /**
     * With one thread, tasks run in submission order, so a task sees everything that earlier tasks
     * wrote. Tests rely on this by queueing an empty task and waiting for it.
     */
    public static final ExecutorService executor = Executors.newSingleThreadExecutor();

    /** Short toast of a string resource, posted to the UI thread. */
    public static void showToast(final Activity activity, final int resId) {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Toast.makeText(activity, resId, Toast.LENGTH_SHORT).show();
            }
        });
    }

    public static void showToast(Context context, int duration, String text) {
        // Unlike the overload above, this one does not post to the UI thread, so it must be called
        // from that thread.
        Toast.makeText(context, text, duration).show();
    }

    public static int dp2px(Context context, float dp) {
        // Adding 0.5 before the int cast rounds to the nearest pixel: 10 dp at density 2.75 gives
        // 27.5, plus 0.5 is 28.0, so 28 px.
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5F);
    }

    public static void runTask(Runnable task) {
        executor.execute(task);
    }

    /** Transparent status bar; the title bar draws under it. */
    public static void setTransparentStatusBar(Activity activity) {
        activity.getWindow().setStatusBarColor(Color.TRANSPARENT);
        // LAYOUT_FULLSCREEN lets content extend under the status bar, and LAYOUT_STABLE keeps the
        // layout from shifting when system bars appear or disappear.
        activity.getWindow().getDecorView().setSystemUiVisibility(
                View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
    }

    /** Gives the status bar placeholder the status bar's height. */
    public static void setStatusBarHeight(Activity activity, View statusBar) {
        // getIdentifier returns 0 when the resource is missing, and the placeholder then gets
        // height 0.
        int id = activity.getResources().getIdentifier("status_bar_height", "dimen", "android");
        statusBar.getLayoutParams().height = id > 0 ? activity.getResources().getDimensionPixelSize(id) : 0;
        // Changing the height on the layout params does nothing until a new layout pass is
        // requested.
        statusBar.requestLayout();
    }

    public static void closeQuietly(Closeable closeable, Throwable cause) {
        if (closeable != null) {
            try {
                // Exceptions from close never escape this method. They are attached to cause as
                // suppressed exceptions when a cause is given, and otherwise dropped.
                closeable.close();
            } catch (Exception e) {
                if (cause != null) {
                    cause.addSuppressed(e);
                }
            }
        }
    }

    /**
     * The methods below pass their arguments to EasyPermissions unchanged.
     */
    public static boolean hasPermissions(Context context, String... permissions) {
        return EasyPermissions.hasPermissions(context, permissions);
    }

    public static void requestPermissions(PermissionRequest request) {
        EasyPermissions.requestPermissions(request);
    }

    public static void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults, Object... receivers) {
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, receivers);
    }
}
