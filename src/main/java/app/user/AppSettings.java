/*
 * Wraps the app's private SharedPreferences file behind a lazy singleton. Login state and the
 * account name have fixed keys. The collection string has none: it is stored under whatever
 * account name is current, so each account keeps its own list and switching accounts switches
 * lists.
 */
package app.user;

import android.content.Context;
import android.content.SharedPreferences;

import base.util.AppHolder;

/**
 * The app's settings in the "QiHuo_preference" file. The collection list is stored under the
 * current account's name.
 */
public class AppSettings {
    public static AppSettings instance;

    public static synchronized AppSettings getInstance() {
        if (instance == null) {
            instance = new AppSettings();
        }
        return instance;
    }

    /**
     * Looked up on every call rather than cached, which is why AppHolder's Application must be set
     * before any method here runs.
     */
    public SharedPreferences preferences() {
        return AppHolder.getInstance().application.getSharedPreferences("QiHuo_preference", Context.MODE_PRIVATE);
    }

    public boolean isAgreed() {
        return preferences().getBoolean("key_agree", false);
    }

    public boolean isLogin() {
        return preferences().getBoolean("key_login", false);
    }

    public void setLogin(boolean login) {
        // apply changes the in-memory values at once and writes the file in the background, so a
        // read straight after already sees the new value.
        preferences().edit().putBoolean("key_login", login).apply();
    }

    public String getUserAccount() {
        return preferences().getString("key_account", "");
    }

    public void setAccount(String account) {
        preferences().edit().putString("key_account", account).apply();
    }

    public String getCollection() {
        // The key is read first from key_account, so calling setAccount changes which list this
        // method returns.
        return preferences().getString(getUserAccount(), "");
    }

    /**
     * Stores under the account current at the time of the call; set the account first when logging
     * in.
     */
    public void setCollectionIds(String ids) {
        preferences().edit().putString(getUserAccount(), ids).apply();
    }
}
