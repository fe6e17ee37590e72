/*
 * Creates an account with the password hashed by AppDatabase.hashPassword. When insertUser returns
 * a positive value, it logs the new user in the same way LoginTask does: session and settings
 * flags, the stored row loaded into UserSession, then LoginEvent and MainActivity on the UI
 * thread. A result of zero or below shows the register_fail toast and changes no state.
 */
package app.startup.user;

import android.content.Intent;

import shared.util.UiUtils;

import com.lin.app.activity.MainActivity;
import com.lin.app.activity.user.RegisterActivity;
import com.lin.app.entity.UserEntity;
import com.lin.weiyiyishu.R;

import app.data.db.AppDatabase;
import app.net.config.LoginEvent;
import app.user.AppSettings;
import app.user.UserSession;

import org.greenrobot.eventbus.EventBus;

public class RegisterTask implements Runnable {
    public final RegisterActivity activity;
    public final String account;
    public final String password;

    public RegisterTask(RegisterActivity activity, String account, String password) {
        this.activity = activity;
        this.account = account;
        this.password = password;
    }

    @Override
    public void run() {
        UserEntity userEntity = new UserEntity();
        userEntity.setAccount(account);
        userEntity.setPassword(AppDatabase.hashPassword(password));
        long i = AppDatabase.getInstance().insertUser(userEntity);
        // Only a positive value from insertUser counts as success; zero or a negative value takes
        // the failure branch.
        if (i > 0) {
            UiUtils.showToast(activity, R.string.register_success);
            UserSession.isLoggedIn = true;
            // The row is read back instead of reusing userEntity, so the session holds the stored
            // entity, including fields such as the id that userEntity never had set.
            UserSession.user = AppDatabase.getInstance().queryUser(account);
            AppSettings.getInstance().setLogin(true);
            AppSettings.getInstance().setAccount(account);
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    EventBus.getDefault().post(new LoginEvent(true));
                    activity.startActivity(new Intent(activity, MainActivity.class));
                }
            });
        } else {
            UiUtils.showToast(activity, R.string.register_fail);
        }
    }
}
