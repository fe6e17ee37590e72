/*
 * Background task that stores a demo account. The password is run through AppDatabase.hashPassword
 * first, because insertUser stores the string as given. If the account already exists, the UNIQUE
 * column makes the insert add nothing.
 */
package app.startup;

import com.lin.app.activity.MainActivity;
import com.lin.app.entity.UserEntity;

import app.data.db.AppDatabase;

public class CreateDemoUserTask implements Runnable {
    public CreateDemoUserTask(MainActivity activity) {

    }

    @Override
    public void run() {
        UserEntity userEntity = new UserEntity();
        userEntity.setAccount("demo_user");
        userEntity.setPassword(AppDatabase.hashPassword("PASSWORD_PLACEHOLDER"));
        AppDatabase.getInstance().insertUser(userEntity);
    }
}
