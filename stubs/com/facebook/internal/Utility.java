// Stand-in for the Facebook SDK (com.facebook.android:facebook-android-sdk), not rebuilt here: no Facebook sign-in, sharing or events.
package com.facebook.internal;

import android.os.Bundle;
import java.util.Date;

public final class Utility {
    private Utility() {
    }

    public static boolean isNullOrEmpty(String s) {
        return s == null || s.length() == 0;
    }

    /** A value in seconds from now (or 0 for never) read from the bundle; null when unreadable. */
    public static Date getBundleLongAsDate(Bundle bundle, String key, Date dateBase) {
        if (bundle == null) {
            return null;
        }
        Object value = bundle.get(key);
        long secondsFromBase;
        if (value instanceof Long) {
            secondsFromBase = (Long) value;
        } else if (value instanceof String) {
            try {
                secondsFromBase = Long.parseLong((String) value);
            } catch (NumberFormatException e) {
                return null;
            }
        } else {
            return null;
        }
        if (secondsFromBase == 0) {
            return new Date(Long.MAX_VALUE);
        }
        return new Date(dateBase.getTime() + secondsFromBase * 1000L);
    }
}
