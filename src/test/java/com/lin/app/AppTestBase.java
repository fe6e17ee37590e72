/*
 * Robolectric base for the app's tests. Before each test it waits for leftover background work,
 * then drops the singletons and the default EventBus so the app starts as if newly installed.
 * settle drains the background executor and the main looper together, and loginAs sets up a
 * stored, logged-in user the same way the app's own tasks would.
 */
package com.lin.app;

import static android.os.Looper.getMainLooper;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;

import java.lang.reflect.Field;
import java.util.concurrent.TimeUnit;

import app.data.db.AppDatabase;
import app.net.api.ApiClient;
import app.theme.ThemeManager;
import app.user.AppSettings;
import app.user.UserSession;
import shared.util.UiUtils;
import base.util.AppHolder;

import com.lin.app.entity.UserEntity;

import org.greenrobot.eventbus.EventBus;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Robolectric keeps static fields from one test to the next: the app's singletons are dropped
 * before each test, so each starts as a fresh install.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {

    @Before
    public void freshApp() throws Exception {
        // Waits for tasks left over from the previous test, so none of them writes into singletons
        // after the reset below.
        UiUtils.executor.submit(() -> { }).get(10, TimeUnit.SECONDS);
        ThemeManager.instance = null;
        AppDatabase.instance = null;
        ApiClient.instance = null;
        AppHolder.getInstance().activityList.clear();
        // Granted up front so the app's permission checks pass without any prompt.
        shadowOf(AppHolder.getInstance().application).grantPermissions(
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA);
        // EventBus keeps its default instance in a private static field; clearing it drops the
        // subscribers left over from earlier tests.
        Field bus = EventBus.class.getDeclaredField("defaultInstance");
        bus.setAccessible(true);
        bus.set(null, null);
    }

    /** Runs the background tasks and the UI thread until both are idle. */
    public static void settle() throws Exception {
        // Three rounds cover chains such as a background task posting to the UI thread, which then
        // queues another task (for example refresh → loadData → onDataLoaded).
        for (int i = 0; i < 3; i++) {
            UiUtils.executor.submit(() -> { }).get(10, TimeUnit.SECONDS);
            // Runs every message already queued on the main looper, including those posted by the
            // task that just finished.
            shadowOf(getMainLooper()).idle();
        }
    }

    /** A stored user, kept as RegisterTask keeps it, logged in as LoginTask leaves it. */
    public static UserEntity loginAs(String account, String password) {
        UserEntity user = new UserEntity();
        user.setAccount(account);
        // Hashed here because insertUser stores the password exactly as given.
        user.setPassword(AppDatabase.hashPassword(password));
        AppDatabase.getInstance().insertUser(user);
        UserSession.isLoggedIn = true;
        // Read back to pick up the id that the database assigned.
        UserSession.user = AppDatabase.getInstance().queryUser(account);
        AppSettings.getInstance().setLogin(true);
        // The account is set together with the login flag, because AppSettings keys the collection
        // list by this account.
        AppSettings.getInstance().setAccount(account);
        return UserSession.user;
    }

    public static Intent nextStarted(Activity activity) {
        // Returns the next recorded start Intent and removes it from the queue, or null when no
        // activity was started.
        return shadowOf(activity).getNextStartedActivity();
    }
}
