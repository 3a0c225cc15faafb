package com.network.core.util;

import android.util.Log;

/** Debug logger of the network core: every call writes one line to logcat. */
public final class Logger {
    private static final String TAG = "Logger";

    private Logger() {
    }

    public static void log(Object msg) {
        Log.d(TAG, String.valueOf(msg));
    }

    public static void log(Object tag, Object msg) {
        Log.d(String.valueOf(tag), String.valueOf(msg));
    }

    public static void debug(Object msg) {
        log(msg);
    }

    public static void debug(Object tag, Object msg) {
        log(tag, msg);
    }

    public static void d(Object msg) {
        log(msg);
    }

    public static void d(Object tag, Object msg) {
        log(tag, msg);
    }

    public static void info(Object msg) {
        Log.i(TAG, String.valueOf(msg));
    }

    public static void info(Object tag, Object msg) {
        Log.i(String.valueOf(tag), String.valueOf(msg));
    }

    public static void logWithTag(Object tag, Object msg) {
        log(tag, msg);
    }

    public static void logTagged(Object tag, Object msg) {
        log(tag, msg);
    }
}
