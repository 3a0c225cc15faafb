// Stand-in for a shrunk Facebook SDK class (com.facebook.android:facebook-android-sdk, not rebuilt here)
// that the build used to hold the notification-channel calls of API 26.
package com.facebook.gamingservices;

import android.app.NotificationChannel;
import android.app.NotificationManager;

public final class b_2 {
    private b_2() {
    }

    /** Marks the API 26 calls as reachable; nothing to do. */
    public static void r() {
    }

    /** A default-importance channel with the given id and name. */
    public static NotificationChannel i(String id, CharSequence name) {
        return new NotificationChannel(id, name, NotificationManager.IMPORTANCE_DEFAULT);
    }

    /** The messaging fallback channel if it exists on the manager, else null. */
    public static NotificationChannel f(NotificationManager manager) {
        return manager.getNotificationChannel("fcm_fallback_notification_channel");
    }

    /** The messaging fallback channel with the given label. */
    public static NotificationChannel h(String label) {
        return new NotificationChannel("fcm_fallback_notification_channel", label, NotificationManager.IMPORTANCE_DEFAULT);
    }
}
