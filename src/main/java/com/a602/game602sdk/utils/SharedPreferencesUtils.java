/*
 * Reads and writes string and int values in one private SharedPreferences file named game602sdk,
 * so every caller shares the same store.
 */
package com.a602.game602sdk.utils;

import android.content.Context;
import android.content.SharedPreferences;

public class SharedPreferencesUtils {

    private static SharedPreferences get(Context context) {
        return context.getSharedPreferences("game602sdk", Context.MODE_PRIVATE);
    }

    public static String getString(Context context, String key) {
        // A missing key reads as an empty string.
        return get(context).getString(key, "");
    }

    public static void setString(Context context, String key, String value) {
        get(context).edit().putString(key, value).apply();
    }

    public static int getInt(Context context, String key) {
        // A missing key reads as 0.
        return get(context).getInt(key, 0);
    }

    /**
     * apply updates the in-memory value at once and writes to disk in the background, so a get
     * that follows already sees the new value.
     */
    public static void setInt(Context context, String key, int value) {
        get(context).edit().putInt(key, value).apply();
    }
}
