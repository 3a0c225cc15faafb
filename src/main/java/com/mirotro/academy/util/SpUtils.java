/*
 * Wraps one private preferences file in static typed getters and setters. Each call looks the file
 * up again through the Context. Each write goes through apply, so a later read in the same process
 * sees the new value while the disk write may still be pending.
 */
package com.mirotro.academy.util;

import android.content.Context;
import android.content.SharedPreferences;

/** Reads and writes the app's settings (one preferences file). */
public final class SpUtils {
    /**
     * Every method reads and writes this one file, so keys from different callers share one
     * namespace.
     */
    private static final String FILE_NAME = "app_settings";

    private SpUtils() {
    }

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
    }

    public static String getString(Context context, String key, String defaultValue) {
        return prefs(context).getString(key, defaultValue);
    }

    public static void putString(Context context, String key, String value) {
        prefs(context).edit().putString(key, value).apply();
    }

    public static int getInt(Context context, String key, int defaultValue) {
        // SharedPreferences.getInt throws ClassCastException if the key holds another type, e.g. a
        // value that put stored as a Long.
        return prefs(context).getInt(key, defaultValue);
    }

    public static void putInt(Context context, String key, int value) {
        prefs(context).edit().putInt(key, value).apply();
    }

    public static boolean getBoolean(Context context, String key, boolean defaultValue) {
        return prefs(context).getBoolean(key, defaultValue);
    }

    public static void putBoolean(Context context, String key, boolean value) {
        prefs(context).edit().putBoolean(key, value).apply();
    }

    /** Stores a String, Integer, Boolean, Long or Float under its own type. */
    public static void put(Context context, String key, Object value) {
        // The checks run in this order. Anything else, null included, is stored as its
        // String.valueOf text, so null becomes the string "null" and a Double becomes its decimal
        // text.
        SharedPreferences.Editor editor = prefs(context).edit();
        if (value instanceof Integer) {
            editor.putInt(key, (Integer) value);
        } else if (value instanceof Boolean) {
            editor.putBoolean(key, (Boolean) value);
        } else if (value instanceof Long) {
            editor.putLong(key, (Long) value);
        } else if (value instanceof Float) {
            editor.putFloat(key, (Float) value);
        } else {
            editor.putString(key, String.valueOf(value));
        }
        editor.apply();
    }
}
