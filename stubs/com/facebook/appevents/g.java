// Stand-in for the Facebook SDK (com.facebook.android:facebook-android-sdk), not rebuilt here: no Facebook sign-in, sharing or events.
package com.facebook.appevents;

import org.json.JSONArray;

/** Instrument report files: d(name) deletes one; t sends reports (nothing is sent here). */
public final class g {
    public static boolean d(String filename) {
        return filename != null && new java.io.File(filename).delete();
    }

    public static void t(String kind, JSONArray reports, com.facebook.w_2 callback) {
    }
}
