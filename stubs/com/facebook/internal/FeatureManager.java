// Stand-in for the Facebook SDK (com.facebook.android:facebook-android-sdk), not rebuilt here: no Facebook sign-in, sharing or events.
package com.facebook.internal;

public final class FeatureManager {
    private FeatureManager() {
    }

    public enum Feature {
        CrashReport,
        ErrorReport,
        AnrReport,
        FensaTix,
        ThreadCheck
    }
}
