// Stands for MMKV (com.tencent:mmkv): its native store can't load on the JVM host, so this is a
// working key-value store with the members the app calls, each MMKV ID persisted as one
// SharedPreferences file named by the ID in MMKV's own folder (files/mmkv, where settings size and clear it). The one-letter methods are the shrunk names the app's
// callers use (read from their use: value first for d/i/j, key first for the others).
package com.tencent.mmkv;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.Set;

public class MMKV {
    private static final String DEFAULT_ID = "mmkv.default";
    private static Context appContext;

    private final SharedPreferences prefs;

    private MMKV(SharedPreferences prefs) {
        this.prefs = prefs;
    }

    /** Must run once (the app's start) before any store is opened. Returns the store folder. */
    public static String initialize(Context context) {
        appContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        return appContext.getFilesDir().getAbsolutePath() + "/mmkv";
    }

    public static MMKV mmkvWithID(String mmapID) {
        if (appContext == null) {
            throw new IllegalStateException("You should Call MMKV.initialize() first.");
        }
        return new MMKV(appContext.getSharedPreferences(new java.io.File(appContext.getFilesDir(), "mmkv/" + mmapID), Context.MODE_PRIVATE));
    }

    public static MMKV defaultMMKV() {
        return mmkvWithID(DEFAULT_ID);
    }

    /** Shrunk mmkvWithID. */
    public static MMKV o(String mmapID) {
        return mmkvWithID(mmapID);
    }

    public String decodeString(String key) {
        return prefs.getString(key, null);
    }

    public void remove(String key) {
        prefs.edit().remove(key).apply();
    }

    public boolean encode(String key, String value) {
        return k(key, value);
    }

    public String[] allKeys() {
        return a();
    }

    /** Shrunk allKeys: the stored keys, or null when the store is empty. */
    public String[] a() {
        Set<String> keys = prefs.getAll().keySet();
        return keys.isEmpty() ? null : keys.toArray(new String[0]);
    }

    /** Shrunk decodeBool(key, defaultValue). */
    public boolean c(String key, boolean defaultValue) {
        return prefs.getBoolean(key, defaultValue);
    }

    /** Shrunk decodeInt(key, defaultValue), value first. */
    public int d(int defaultValue, String key) {
        return prefs.getInt(key, defaultValue);
    }

    /** Shrunk decodeLong(key): 0 when absent. */
    public long e(String key) {
        return prefs.getLong(key, 0L);
    }

    /** Shrunk decodeString(key). */
    public String f(String key) {
        return decodeString(key);
    }

    /** Shrunk decodeString(key). */
    public String g(String key) {
        return decodeString(key);
    }

    /** Shrunk encode(key, int), value first. */
    public boolean i(int value, String key) {
        return prefs.edit().putInt(key, value).commit();
    }

    /** Shrunk encode(key, long), value first. */
    public boolean j(long value, String key) {
        return prefs.edit().putLong(key, value).commit();
    }

    /** Shrunk encode(key, String). */
    public boolean k(String key, String value) {
        return prefs.edit().putString(key, value).commit();
    }

    /** Shrunk encode(key, boolean). */
    public boolean l(String key, boolean value) {
        return prefs.edit().putBoolean(key, value).commit();
    }
}
