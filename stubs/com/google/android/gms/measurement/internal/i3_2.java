// Stand-in for a shrunk internal of Google Analytics for Firebase (play-services-measurement, not served here): the measurement service; upload answers are handed to it and dropped.
package com.google.android.gms.measurement.internal;

import android.os.Bundle;

import com.google.android.gms.internal.ads.qg_2;

import java.io.IOException;
import java.util.List;

public class i3_2 {
    /** Checks that a component was created. */
    public static void u(Object component) {
        if (component == null) {
            throw new IllegalStateException("Component not created");
        }
    }

    /** The answer to a config request for an app: dropped. */
    public void w(String appId, int status, IOException error, byte[] body, qg_2 listener) {
    }

    /** The answer to an upload of queued events: dropped. */
    public void A(boolean sent, int status, IOException error, byte[] body, String appId, List<Bundle> items) {
    }
}
