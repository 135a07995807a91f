/*
 * Keeps the accounts used on this device in one SQLite table in p8user.db, version 1, behind a
 * singleton opened with the application context of PSDKHelper's activity. SearchUser lists them
 * newest first by the autoincrement _id. addUser deletes any row with the same uid and inserts
 * anew, so a re-added user moves to the top. onDestroy closes the database and drops the
 * singleton, so the next getInstance opens it again.
 */
package com.jalralio.sdk.common;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.jalralio.sdk.model.UserEntity;

import java.util.ArrayList;
import java.util.List;

/**
 * The local user store: the accounts used on this device, newest first.
 */
public class PDBHelper extends SQLiteOpenHelper {
    private static PDBHelper instance = null;

    private PDBHelper(Context context) {
        super(context, "p8user.db", null, 1);
    }

    public static PDBHelper getInstance() {
        if (instance == null) {
            synchronized (PDBHelper.class) {
                if (instance == null) {
                    // PSDKHelper.getActivity must already be set; using the application context
                    // keeps this long-lived helper from holding the activity.
                    instance = new PDBHelper(PSDKHelper.getActivity().getApplicationContext());
                }
            }
        }
        return instance;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE user (_id INTEGER PRIMARY KEY AUTOINCREMENT, uid TEXT UNIQUE,"
                + " account TEXT, password TEXT, sessionid TEXT, istemp TEXT)");
    }

    /**
     * The schema is at version 1, so there are no upgrade steps.
     */
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    public List<UserEntity> SearchUser() {
        List<UserEntity> users = new ArrayList<>();
        // _id DESC puts the most recently inserted row first, because AUTOINCREMENT ids only grow.
        Cursor c = getReadableDatabase().query("user", null, null, null, null, null, "_id DESC");
        while (c.moveToNext()) {
            UserEntity user = new UserEntity();
            user.setUid(c.getString(c.getColumnIndexOrThrow("uid")));
            user.setAccount(c.getString(c.getColumnIndexOrThrow("account")));
            user.setPassword(c.getString(c.getColumnIndexOrThrow("password")));
            user.setSessionid(c.getString(c.getColumnIndexOrThrow("sessionid")));
            user.setIstemp(c.getString(c.getColumnIndexOrThrow("istemp")));
            users.add(user);
        }
        c.close();
        return users;
    }

    /**
     * Keeps the user as the newest; a user already stored under the same uid is replaced.
     */
    public void addUser(UserEntity user) {
        SQLiteDatabase db = getWritableDatabase();
        // The delete must come before the insert: uid is UNIQUE, so inserting a uid already stored
        // would be rejected. Removing the old row also gives the user a new, highest _id.
        db.delete("user", "uid = ?", new String[]{user.getUid()});
        ContentValues values = new ContentValues();
        values.put("uid", user.getUid());
        values.put("account", user.getAccount());
        values.put("password", user.getPassword());
        values.put("sessionid", user.getSessionid());
        values.put("istemp", user.getIstemp());
        db.insert("user", null, values);
    }

    /**
     * Adds a list given newest first, so its first user ends up the newest.
     */
    public void addAllUser(List<UserEntity> users) {
        // Walking backwards inserts the last user first. For [A, B, C] the inserts run C, B, A, so
        // A gets the highest _id and SearchUser returns A, B, C.
        for (int i = users.size() - 1; i >= 0; i--) {
            addUser(users.get(i));
        }
    }

    public void onDestroy() {
        close();
        instance = null;
    }
}
