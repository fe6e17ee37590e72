/*
 * Replaces the logged-in user's password. It builds an entity from UserSession.user's id and
 * account with the new password hashed, and writes it to the user table by _id inside a
 * transaction. On success it swaps that entity in as the session user and finishes
 * ChangePasswordActivity on the UI thread. UserSession.user must be set before this runs.
 */
package app.startup.user;

import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;

import shared.util.UiUtils;

import com.lin.app.activity.user.ChangePasswordActivity;
import com.lin.app.entity.UserEntity;
import com.lin.weiyiyishu.R;

import app.data.db.AppDatabase;
import app.user.UserSession;

public class UpdatePasswordTask implements Runnable{
    public final ChangePasswordActivity activity;
    public final String password;

    public UpdatePasswordTask(ChangePasswordActivity activity, String password) {
        this.activity = activity;
        this.password = password;
    }

    @Override
    public void run() {
        UserEntity userEntity = new UserEntity();
        userEntity.setId(UserSession.user.getId());
        userEntity.setAccount(UserSession.user.getAccount());
        userEntity.setPassword(AppDatabase.hashPassword(password));
        AppDatabase appDatabase = AppDatabase.getInstance();
        SQLiteDatabase database = null;
        // Stays 0 unless the update touched at least one row. Any exception also leaves it 0 and
        // leads to the change_fail toast.
        int i = 0;
        try {
            database = appDatabase.openDatabase();
            database.beginTransaction();
            ContentValues values = new ContentValues();
            values.put("_id", userEntity.getId());
            values.put("_account", userEntity.getAccount());
            values.put("_password", userEntity.getPassword());
            if (database.update("user", values, "_id = ?", new String[]{String.valueOf(userEntity.getId())}) > 0) {
                i = 1;
            }
            // Reached only after update returns. If an exception skips this line, endTransaction
            // in the finally block rolls the change back instead of committing.
            database.setTransactionSuccessful();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // database is still null when openDatabase itself threw, so there is no transaction to
            // end; closeDatabase runs either way.
            if (database != null) {
                database.endTransaction();
            }
            appDatabase.closeDatabase();
        }
        if (i > 0) {
            UiUtils.showToast(activity, R.string.change_success);
            // The session user now carries the new hash, matching what was written for that _id.
            UserSession.user = userEntity;
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    activity.finish();
                }
            });
        } else {
            UiUtils.showToast(activity, R.string.change_fail);
        }
    }
}
