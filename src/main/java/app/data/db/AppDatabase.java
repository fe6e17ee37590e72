/*
 * Single SQLite helper behind the user, order, collection and error tables, reached through
 * getInstance. Every query method pairs openDatabase with closeDatabase in a finally, so the
 * shared handle stays open only while some call is running. Passwords pass through hashPassword
 * before insertUser stores them, and checkPassword later compares a typed password against that
 * stored form.
 */
package app.data.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Base64;

import shared.util.UiUtils;

import base.util.AppHolder;

import com.lin.app.entity.UserEntity;

import java.security.GeneralSecurityException;
import java.security.MessageDigest;
import java.security.SecureRandom;

import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.PBEKeySpec;

/**
 * The app's SQLite database. openDatabase and closeDatabase are counted, so the database closes
 * only when every caller that opened it has closed it. The user table keeps no password, only
 * the salted hash that hashPassword makes of it.
 */
public class AppDatabase extends SQLiteOpenHelper {
    /**
     * Created lazily from AppHolder's Application; tests reset it to null to get a fresh helper.
     */
    public static AppDatabase instance;
    public SQLiteDatabase database;
    /**
     * Number of openDatabase calls not yet matched by closeDatabase; guarded by this object's
     * lock.
     */
    public int openCount;

    public static synchronized AppDatabase getInstance() {
        if (instance == null) {
            instance = new AppDatabase(AppHolder.getInstance().application);
        }
        return instance;
    }

    public AppDatabase(Context context) {
        // Version 2 is what makes SQLiteOpenHelper call onUpgrade on databases still at version 1.
        super(context, "app.db", null, 2);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE user (_id INTEGER PRIMARY KEY AUTOINCREMENT, _account TEXT UNIQUE, _password TEXT)");
        // One row per order, its columns matching OrderEntity's fields; this table has no key of
        // its own.
        db.execSQL("CREATE TABLE user_order (_account TEXT, _index INTEGER, _name TEXT, _phone TEXT,"
                + " _address TEXT, _create_time INTEGER)");
        // Both tables keep bare ids only.
        db.execSQL("CREATE TABLE collection (_id INTEGER)");
        db.execSQL("CREATE TABLE error (_id INTEGER)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        if (oldVersion < 2) { // version 1 kept the passwords as typed: keep their hashes instead
            Cursor cursor = db.rawQuery("SELECT _id, _password FROM user", null);
            try {
                while (cursor.moveToNext()) {
                    ContentValues values = new ContentValues();
                    // Each row gets its own new salt, so two users who chose the same password end
                    // up with different stored strings.
                    values.put("_password", hashPassword(cursor.getString(1)));
                    db.update("user", values, "_id = ?", new String[]{cursor.getString(0)});
                }
            } finally {
                cursor.close();
            }
        }
    }

    /** What the user table keeps of a password: "salt:hash", both Base64, PBKDF2 with a new salt. */
    public static String hashPassword(String password) {
        // Salt and hash sizes fix the stored length: 16 bytes give 24 Base64 characters and the
        // 32-byte key gives 44, so "salt:hash" is 69 characters.
        byte[] salt = new byte[16];
        new SecureRandom().nextBytes(salt);
        return Base64.encodeToString(salt, Base64.NO_WRAP) + ":"
                + Base64.encodeToString(pbkdf2(password, salt), Base64.NO_WRAP);
    }

    /** Whether the password is the one that hashPassword made the stored form of. */
    public static boolean checkPassword(String stored, String password) {
        // NO_WRAP Base64 never contains a colon, so the split always yields exactly the salt in
        // parts[0] and the hash in parts[1].
        String[] parts = stored.split(":");
        // The hash is derived again from the typed password with the stored salt, and isEqual
        // compares it in time that does not depend on where the bytes first differ.
        return MessageDigest.isEqual(Base64.decode(parts[1], Base64.NO_WRAP),
                pbkdf2(password, Base64.decode(parts[0], Base64.NO_WRAP)));
    }

    public static byte[] pbkdf2(String password, byte[] salt) {
        try {
            // 10000 iterations and a 256-bit key; hashPassword and checkPassword both go through
            // here, so changing either number makes every stored hash fail to match.
            return SecretKeyFactory.getInstance("PBKDF2WithHmacSHA1")
                    .generateSecret(new PBEKeySpec(password.toCharArray(), salt, 10000, 256)).getEncoded();
        } catch (GeneralSecurityException e) {
            // Wrapped unchecked because the algorithm comes with the platform, which leaves
            // callers no checked exception to handle.
            throw new IllegalStateException(e);
        }
    }

    public synchronized SQLiteDatabase openDatabase() {
        // Only the first opener gets the handle; nested or concurrent callers share it. For
        // example, two opens take the count 0→1→2, and it closes only on the second close (2→1→0).
        if (openCount == 0) {
            database = getWritableDatabase();
        }
        openCount++;
        return database;
    }

    public synchronized void closeDatabase() {
        // A close without a matching open leaves the count at 0 rather than going negative.
        if (openCount > 0 && --openCount == 0) {
            database.close();
        }
    }

    /** The user with that account, or an empty UserEntity when there is none. */
    public UserEntity queryUser(String account) {
        // The fields stay at their defaults (id 0, account and password null) when no row matches.
        UserEntity user = new UserEntity();
        Cursor cursor = null;
        try {
            cursor = openDatabase().rawQuery("SELECT _id, _account, _password FROM user WHERE _account = ?",
                    new String[]{account});
            if (cursor.moveToFirst()) {
                user.setId(cursor.getLong(0));
                user.setAccount(cursor.getString(1));
                // This is the stored "salt:hash" form, not the typed password; check it with
                // checkPassword.
                user.setPassword(cursor.getString(2));
            }
        } finally {
            // The cursor is closed before the database, because the finally steps run in this
            // order.
            UiUtils.closeQuietly(cursor, null);
            closeDatabase();
        }
        return user;
    }

    /** The new row id, or -1 when the account exists. */
    public long insertUser(UserEntity user) {
        ContentValues values = new ContentValues();
        values.put("_account", user.getAccount());
        // Stored exactly as given, so callers must pass the output of hashPassword.
        values.put("_password", user.getPassword());
        try {
            return openDatabase().insert("user", null, values);
        } finally {
            closeDatabase();
        }
    }
}
