// Stand-in for the SensorsData analytics SDK (com.sensorsdata.analytics.android:SensorsAnalyticsSDK), not rebuilt here: no data is collected or sent.
package com.sensorsdata.analytics.android.sdk.aop.push;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

/** Instrumentation hooks placed beside the real calls: all no-ops. */
public class PushAutoTrackHelper {
    /**
     * In SensorsData's SDK these hooks note the intents and notifications they see so that push
     * clicks can be tracked; here nothing is kept and no push click is reported.
     */
    public static void hookIntentGetActivity(Context context, int requestCode, Intent intent, int flags) {
    }

    public static void hookIntentGetActivityBundle(Context context, int requestCode, Intent intent, int flags, Bundle bundle) {
    }

    public static void hookIntentGetBroadcast(Context context, int requestCode, Intent intent, int flags) {
    }

    public static void hookPendingIntentGetActivity(PendingIntent pendingIntent, Context context, int requestCode, Intent intent, int flags) {
    }

    public static void hookPendingIntentGetActivityBundle(PendingIntent pendingIntent, Context context, int requestCode, Intent intent, int flags, Bundle bundle) {
    }

    public static void hookPendingIntentGetBroadcast(PendingIntent pendingIntent, Context context, int requestCode, Intent intent, int flags) {
    }

    public static void onBroadcastReceiver(BroadcastReceiver receiver, Context context, Intent intent) {
    }

    public static void onNotify(NotificationManager manager, int id, Notification notification) {
    }

    public static void onNotify(NotificationManager manager, String tag, int id, Notification notification) {
    }
}
