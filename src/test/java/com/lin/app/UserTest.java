/*
 * Covers login, registration, password change, upgrading a first-version database, logout, and
 * restoring the session on relaunch, all through the real screens, AppDatabase and the shared
 * UserSession and AppSettings state. login fills the login form, clicks and settles. toast
 * resolves a string resource, so toasts are compared by their text. Passwords are stored in a form
 * other than the plain text and are verified with AppDatabase.checkPassword.
 */
package com.lin.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.database.sqlite.SQLiteDatabase;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import app.data.db.AppDatabase;
import app.ui.main.AccountFragment;
import app.user.AppSettings;
import app.user.UserSession;

import com.lin.app.activity.MainActivity;
import com.lin.app.activity.ThemeActivity;
import com.lin.app.activity.user.ChangePasswordActivity;
import com.lin.app.activity.user.LoginActivity;
import com.lin.app.activity.user.RegisterActivity;
import com.lin.app.base.MyApplication;
import com.lin.weiyiyishu.R;

import base.util.AppHolder;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

public class UserTest extends AppTestBase {

    public static String toast(int resId) {
        return AppHolder.getInstance().application.getString(resId);
    }

    public void login(LoginActivity activity, String account, String password) throws Exception {
        activity.accountEdit.setText(account);
        activity.passwordEdit.setText(password);
        activity.findViewById(R.id.btn_login).performClick();
        // Settling lets the login work finish before the caller checks toasts and the session.
        settle();
    }

    @Test
    public void loginRefusesAnUnknownAccountAndAWrongPasswordAndAcceptsTheRightOne() throws Exception {
        // loginAs creates the alice account; clearing UserSession afterwards leaves the account
        // stored but logged out, so the screen must look it up in the database.
        loginAs("alice", "secret");
        UserSession.isLoggedIn = false;
        UserSession.user = null;
        LoginActivity activity = Robolectric.buildActivity(LoginActivity.class).setup().get();

        // An unknown account and a wrong password give different toasts, and neither logs in or
        // starts a screen.
        login(activity, "nobody", "secret");
        assertEquals(toast(R.string.account_null), ShadowToast.getTextOfLatestToast());
        login(activity, "alice", "wrong");
        assertEquals(toast(R.string.login_fail), ShadowToast.getTextOfLatestToast());
        assertFalse(UserSession.isLoggedIn);
        assertNull(nextStarted(activity));

        login(activity, "alice", "secret");
        assertEquals(toast(R.string.login_success), ShadowToast.getTextOfLatestToast());
        assertTrue(UserSession.isLoggedIn);
        assertEquals("alice", UserSession.user.getAccount());
        // A successful login is also persisted in AppSettings, which a relaunch reads back.
        assertTrue(AppSettings.getInstance().isLogin());
        assertEquals("alice", AppSettings.getInstance().getUserAccount());
        assertEquals(MainActivity.class.getName(), nextStarted(activity).getComponent().getClassName());
    }

    @Test
    public void registerCreatesANewAccountOnlyOnce() throws Exception {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        login.findViewById(R.id.tv_register).performClick();
        assertEquals(RegisterActivity.class.getName(), nextStarted(login).getComponent().getClassName());

        RegisterActivity activity = Robolectric.buildActivity(RegisterActivity.class).setup().get();
        activity.accountEdit.setText("carol");
        activity.passwordEdit.setText("pw1");
        activity.findViewById(R.id.btn_register).performClick();
        settle();
        assertEquals(toast(R.string.register_success), ShadowToast.getTextOfLatestToast());
        String stored = AppDatabase.getInstance().queryUser("carol").getPassword();
        // The stored password differs from the plain text but checkPassword accepts it.
        // Registering also logs the user in.
        assertNotEquals("pw1", stored);
        assertTrue(AppDatabase.checkPassword(stored, "pw1"));
        assertTrue(UserSession.isLoggedIn);
        assertEquals(MainActivity.class.getName(), nextStarted(activity).getComponent().getClassName());

        // Registering carol again with a different password fails and leaves the stored password
        // unchanged.
        activity.passwordEdit.setText("pw2");
        activity.findViewById(R.id.btn_register).performClick();
        settle();
        assertEquals(toast(R.string.register_fail), ShadowToast.getTextOfLatestToast());
        assertEquals(stored, AppDatabase.getInstance().queryUser("carol").getPassword());
    }

    @Test
    public void changePasswordStoresTheNewPassword() throws Exception {
        loginAs("alice", "old");
        ChangePasswordActivity activity = Robolectric.buildActivity(ChangePasswordActivity.class).setup().get();
        // The change applies to the logged-in user: the new stored value replaces the old one both
        // in the database and in UserSession.user, and the screen finishes.
        activity.passwordEdit.setText("new");
        activity.findViewById(R.id.btn_ok).performClick();
        settle();
        assertEquals(toast(R.string.change_success), ShadowToast.getTextOfLatestToast());
        String stored = AppDatabase.getInstance().queryUser("alice").getPassword();
        assertNotEquals("new", stored);
        assertTrue(AppDatabase.checkPassword(stored, "new"));
        assertFalse(AppDatabase.checkPassword(stored, "old"));
        assertEquals(stored, UserSession.user.getPassword());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void anAccountKeptByTheFirstDatabaseVersionStillLogsIn() throws Exception {
        // Creates app.db by hand at version 1, with a plain-text password, before AppDatabase
        // opens it, so the opening runs the upgrade path on existing data.
        SQLiteDatabase old = SQLiteDatabase.openOrCreateDatabase(
                AppHolder.getInstance().application.getDatabasePath("app.db"), null);
        old.execSQL("CREATE TABLE user (_id INTEGER PRIMARY KEY AUTOINCREMENT, _account TEXT UNIQUE, _password TEXT)");
        old.execSQL("INSERT INTO user (_account, _password) VALUES ('dave', 'pw')");
        old.setVersion(1);
        old.close();
        LoginActivity activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
        login(activity, "dave", "pw");
        assertEquals(toast(R.string.login_success), ShadowToast.getTextOfLatestToast());
        // After a login with the plain password, the stored value is no longer plain text.
        assertNotEquals("pw", AppDatabase.getInstance().queryUser("dave").getPassword());
    }

    @Test
    public void logoutAsksThenDeletesTheAccountAndEndsTheSession() throws Exception {
        loginAs("alice", "pw");
        // A stored collection lets the test check that logout clears collection ids too.
        AppSettings.getInstance().setCollectionIds("1");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        settle();
        AccountFragment account = ShopTest.tab(main, AccountFragment.class);
        TextView name = account.rootView.findViewById(R.id.tv_account);
        assertEquals("alice", name.getText().toString());
        // The change-password and theme entries on the account tab each start their screen.
        account.rootView.findViewById(R.id.tv_change_password).performClick();
        assertEquals(ChangePasswordActivity.class.getName(), nextStarted(main).getComponent().getClassName());
        account.rootView.findViewById(R.id.tv_theme).performClick();
        assertEquals(ThemeActivity.class.getName(), nextStarted(main).getComponent().getClassName());

        account.rootView.findViewById(R.id.tv_logout).performClick();
        settle();
        // Logout first shows a confirm dialog as the tab's first child fragment; only the confirm
        // click deletes anything.
        DialogFragment dialog = (DialogFragment) account.getChildFragmentManager().getFragments().get(0);
        assertEquals(toast(R.string.logout_title), ((TextView) dialog.getDialog().findViewById(R.id.tv_title)).getText().toString());
        dialog.getDialog().findViewById(R.id.tv_confirm).performClick();
        settle();

        assertEquals(toast(R.string.logout_success), ShadowToast.getTextOfLatestToast());
        // After deletion, queryUser still returns an object whose account is null, so this checks
        // the account field rather than null.
        assertNull(AppDatabase.getInstance().queryUser("alice").getAccount());
        assertFalse(UserSession.isLoggedIn);
        assertFalse(AppSettings.getInstance().isLogin());
        assertEquals("", AppSettings.getInstance().getCollection());
        // The account tab switches to the not-logged-in text, and its login entry then opens
        // LoginActivity.
        assertEquals(toast(R.string.account_not_login), name.getText().toString());
        account.rootView.findViewById(R.id.tv_login).performClick();
        assertEquals(LoginActivity.class.getName(), nextStarted(main).getComponent().getClassName());
    }

    @Test
    public void aRelaunchRestoresTheLoggedInUser() throws Exception {
        loginAs("alice", "pw");
        // Only the in-memory session is cleared; the saved login in AppSettings stays, and running
        // onCreate again restores UserSession from it.
        UserSession.isLoggedIn = false;
        UserSession.user = null;
        ((MyApplication) AppHolder.getInstance().application).onCreate();
        settle();
        assertTrue(UserSession.isLoggedIn);
        assertEquals("alice", UserSession.user.getAccount());
    }
}
