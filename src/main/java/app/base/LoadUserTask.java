/*
 * Runnable that, when run, loads the user for the given account from AppDatabase into the shared
 * UserSession.user field.
 */
package app.base;

import com.lin.app.base.MyApplication;

import app.data.db.AppDatabase;
import app.user.UserSession;

public class LoadUserTask implements Runnable {

    public final String account;

    public LoadUserTask(MyApplication application, String account) {
        this.account = account;
    }

    @Override
    public void run() {
        UserSession.user = AppDatabase.getInstance().queryUser(account);
    }
}
