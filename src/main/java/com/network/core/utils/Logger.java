package com.network.core.utils;

import android.util.Log;

/** Debug logger of the network core: every call writes one line to logcat. */
public final class Logger {
    private Logger() {
    }

    public static void log(Object msg) {
        Log.d("Logger", String.valueOf(msg));
    }
}
