/*
 * Logs the current user out: it deletes the user's row from the user table, and only if a row was
 * actually removed it deletes rows with the same id from the collection and error tables, clears
 * UserSession and the saved login and collection settings, and posts LoginEvent(false) on the UI
 * thread. If nothing was deleted or the delete threw, it only shows a failure toast. Each table is
 * changed in its own transaction, opened and closed through AppDatabase.
 */
package app.ui.main;

import android.database.sqlite.SQLiteDatabase;

import shared.util.UiUtils;

import app.data.db.AppDatabase;
import app.net.config.LoginEvent;
import app.user.AppSettings;
import app.user.UserSession;

import com.lin.app.entity.UserEntity;
import com.lin.weiyiyishu.R;

import org.greenrobot.eventbus.EventBus;

public class LogoutRunnable implements Runnable {

    /**
     * Reached through accountFragment.owner for the activity used by the toasts and by
     * runOnUiThread.
     */
    public final AccountFragment.ConfirmCallback owner;

    public LogoutRunnable(AccountFragment.ConfirmCallback owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        AppDatabase userDb = AppDatabase.getInstance();
        // UserSession.user must be set when run starts, since its id is read right away.
        UserEntity user = UserSession.user;
        SQLiteDatabase database = null;
        boolean success = false;
        try {
            database = userDb.openDatabase();
            database.beginTransaction();
            // success is true only if at least one row was deleted; an exception leaves it false.
            success = database.delete("user", "_id = ?",
                    new String[]{String.valueOf(user.getId())}) > 0;
            // Marks the transaction successful so endTransaction commits; if delete throws, this
            // is skipped and endTransaction rolls back.
            database.setTransactionSuccessful();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // database stays null if openDatabase threw, and there is then no transaction to end.
            if (database != null) {
                database.endTransaction();
            }
            userDb.closeDatabase();
        }
        if (success) {
            UiUtils.showToast(owner.accountFragment.owner, R.string.logout_success);

            //删除用户后清除其收藏和错误记录
            AppDatabase collectionDb = AppDatabase.getInstance();
            // Read again from UserSession, which is still set at this point because it is cleared
            // only after all three deletes.
            long id = UserSession.user.getId();
            SQLiteDatabase collectionDatabase = null;
            try {
                collectionDatabase = collectionDb.openDatabase();
                collectionDatabase.beginTransaction();
                // Its own transaction: a failure here is only logged and does not undo the user
                // delete already committed.
                collectionDatabase.delete("collection", "_id = ?", new String[]{String.valueOf(id)});
                collectionDatabase.setTransactionSuccessful();
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                if (collectionDatabase != null) {
                    collectionDatabase.endTransaction();
                }
                collectionDb.closeDatabase();
            }

            AppDatabase errorDb = AppDatabase.getInstance();
            long errorId = UserSession.user.getId();
            SQLiteDatabase errorDatabase = null;
            try {
                errorDatabase = errorDb.openDatabase();
                errorDatabase.beginTransaction();
                errorDatabase.delete("error", "_id = ?", new String[]{String.valueOf(errorId)});
                errorDatabase.setTransactionSuccessful();
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                if (errorDatabase != null) {
                    errorDatabase.endTransaction();
                }
                errorDb.closeDatabase();
            }

            // Cleared only after the deletes above, which still need UserSession.user.
            UserSession.isLoggedIn = false;
            UserSession.user = null;
            AppSettings.getInstance().setLogin(false);
            // Empties the stored collection ids, so CollectionFragment's loadData takes its
            // empty-string path.
            AppSettings.getInstance().setCollectionIds("");
            // The event is posted from the activity's UI thread.
            owner.accountFragment.owner.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    EventBus.getDefault().post(new LoginEvent(false));
                }
            });
        } else {
            UiUtils.showToast(owner.accountFragment.owner, R.string.logout_fail);
        }
    }
}
