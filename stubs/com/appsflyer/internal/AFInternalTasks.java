// Stands for AppsFlyer SDK internals (com.appsflyer:af-android-sdk): the SDK's own task bodies, which
// the served 6.12.2 SDK keeps under other shrunk names, so they can't be reached; each is a no-op here.
package com.appsflyer.internal;

import android.content.Context;
import android.content.Intent;

public final class AFInternalTasks {
    private AFInternalTasks() {
    }

    /** Runs a logging step. */
    public static void a(Object step) {
    }

    /** Handles a deep-link intent. */
    public static void a(AFb1rSDK owner, Context context, Intent intent) {
    }

    /** Reports a remote-config failure. */
    public static void d(AFd1bSDK owner, Throwable error, String message) {
    }

    /** Queues a task. */
    public static void a(AFi1cSDK owner, AFi1lSDK queue, Runnable task) {
    }
}
