package com.mirotro.academy.util;

import java.util.Locale;

import kotlin.reflect.v_2;

/** Date and countdown texts of the mirotro screens. */
public final class DateFormatter {
    private DateFormatter() {
    }

    /** Epoch milliseconds as the payment and premium logs show them, e.g. 2020-01-31 18:05. */
    public static String formatDate(long millis) {
        return v_2.formatDate(millis, "yyyy-MM-dd HH:mm");
    }

    /** Seconds left as days:hours:minutes:seconds, two digits each: 90061 gives 01:01:01:01. */
    public static String format(long seconds) {
        return String.format(Locale.US, "%02d:%02d:%02d:%02d", seconds / 86400, seconds % 86400 / 3600, seconds % 3600 / 60, seconds % 60);
    }
}
