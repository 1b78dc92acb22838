/*
 * Keeps the accounts that have logged in, in one SQLite table named user. saveUser and queryAll
 * each open the database through a new SQLiteOpenHelper and close it before they return, so the
 * singleton holds no connection between calls.
 */
package com.a602.game602sdk.utils;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.a602.game602sdk.bean.UserInforBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 登录过的账号，最近登录的在前
 */
public class SqlLiteUtils {

    private static SqlLiteUtils sqlLiteUtils;

    private SqlLiteUtils() {
    }

    public static SqlLiteUtils getIntence() {
        if (sqlLiteUtils == null) {
            sqlLiteUtils = new SqlLiteUtils();
        }
        return sqlLiteUtils;
    }

    private SQLiteDatabase open(Context context) {
        // Uses the application context so the helper does not hold an activity; onCreate runs only
        // when the database file is first created.
        return new SQLiteOpenHelper(context.getApplicationContext(), "game602sdk.db", null, 1) {
            @Override
            public void onCreate(SQLiteDatabase db) {
                // The UNIQUE user_id is what lets saveUser's INSERT OR REPLACE replace an existing
                // account's row.
                db.execSQL("CREATE TABLE user (id INTEGER PRIMARY KEY AUTOINCREMENT, user_id TEXT UNIQUE, user_token TEXT, password TEXT)");
            }

            @Override
            public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            }
        }.getWritableDatabase();
    }

    /**
     * 保存账号，已有的账号更新后排到最前
     */
    public void saveUser(Context context, UserInforBean user) {
        SQLiteDatabase db = open(context);
        // On a duplicate user_id, REPLACE deletes the old row and inserts a new one with a fresh
        // AUTOINCREMENT id. For example, with A at id 1 and B at id 2, saving A again gives A id
        // 3, so queryAll returns A before B.
        db.execSQL("INSERT OR REPLACE INTO user (user_id, user_token, password) VALUES (?, ?, ?)",
                new Object[]{user.getUser_id(), user.getUser_token(), user.getPassword()});
        db.close();
    }

    public List<UserInforBean> queryAll(Context context) {
        List<UserInforBean> list = new ArrayList<>();
        SQLiteDatabase db = open(context);
        // Descending id puts the most recently saved account first; LoginTest reads index 0 as the
        // latest login.
        Cursor cursor = db.rawQuery("SELECT user_id, user_token, password FROM user ORDER BY id DESC", null);
        while (cursor.moveToNext()) {
            // The column indexes follow the SELECT order: user_id, user_token, password.
            list.add(new UserInforBean(cursor.getString(0), cursor.getString(1), cursor.getString(2)));
        }
        cursor.close();
        db.close();
        return list;
    }
}
