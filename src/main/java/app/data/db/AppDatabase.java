package app.data.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import b.s.y;

import base.util.AppHolder;

import com.lin.app.entity.UserEntity;

/**
 * The app's SQLite database. openDatabase and closeDatabase are counted, so the database closes
 * only when every caller that opened it has closed it.
 */
public class AppDatabase extends SQLiteOpenHelper {
    public static AppDatabase instance;
    public SQLiteDatabase database;
    public int openCount;

    public static synchronized AppDatabase getInstance() {
        if (instance == null) {
            instance = new AppDatabase(AppHolder.getInstance().application);
        }
        return instance;
    }

    public AppDatabase(Context context) {
        super(context, "app.db", null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE user (_id INTEGER PRIMARY KEY AUTOINCREMENT, _account TEXT UNIQUE, _password TEXT)");
        db.execSQL("CREATE TABLE user_order (_account TEXT, _index INTEGER, _name TEXT, _phone TEXT,"
                + " _address TEXT, _create_time INTEGER)");
        db.execSQL("CREATE TABLE collection (_id INTEGER)");
        db.execSQL("CREATE TABLE error (_id INTEGER)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    public synchronized SQLiteDatabase openDatabase() {
        if (openCount == 0) {
            database = getWritableDatabase();
        }
        openCount++;
        return database;
    }

    public synchronized void closeDatabase() {
        if (openCount > 0 && --openCount == 0) {
            database.close();
        }
    }

    /** The user with that account, or an empty UserEntity when there is none. */
    public UserEntity queryUser(String account) {
        UserEntity user = new UserEntity();
        Cursor cursor = null;
        try {
            cursor = openDatabase().rawQuery("SELECT _id, _account, _password FROM user WHERE _account = ?",
                    new String[]{account});
            if (cursor.moveToFirst()) {
                user.setId(cursor.getLong(0));
                user.setAccount(cursor.getString(1));
                user.setPassword(cursor.getString(2));
            }
        } finally {
            y.f(cursor, null);
            closeDatabase();
        }
        return user;
    }

    /** The new row id, or -1 when the account exists. */
    public long insertUser(UserEntity user) {
        ContentValues values = new ContentValues();
        values.put("_account", user.getAccount());
        values.put("_password", user.getPassword());
        try {
            return openDatabase().insert("user", null, values);
        } finally {
            closeDatabase();
        }
    }
}
