package com.google.firebase.messaging;

import android.content.res.Resources;
import android.graphics.drawable.AdaptiveIconDrawable;
import android.os.Build;

import java.util.concurrent.atomic.AtomicInteger;

/** Shrunk firebase-messaging CommonNotificationBuilder: [a] hands out PendingIntent request codes. */
public final class d_2 {
    public static final AtomicInteger a = new AtomicInteger((int) android.os.SystemClock.elapsedRealtime());

    private d_2() {
    }

    /** Whether the resource is an icon a notification can show (API 26 rejects adaptive icons). */
    public static boolean a(Resources resources, int id) {
        if (Build.VERSION.SDK_INT != Build.VERSION_CODES.O) {
            return true;
        }
        try {
            return !(resources.getDrawable(id, null) instanceof AdaptiveIconDrawable);
        } catch (Resources.NotFoundException e) {
            return false;
        }
    }
}
