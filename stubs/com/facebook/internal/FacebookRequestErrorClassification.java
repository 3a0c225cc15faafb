// Stand-in for the Facebook SDK (com.facebook.android:facebook-android-sdk), not rebuilt here: no Facebook sign-in, sharing or events.
package com.facebook.internal;

import java.util.Map;
import java.util.Set;

/** How Graph request errors are classified: [e] the shared default. */
public class FacebookRequestErrorClassification {
    public static FacebookRequestErrorClassification e;
    public final Map<Integer, ? extends Set<Integer>> otherErrors;
    public final Map<Integer, ? extends Set<Integer>> transientErrors;
    public final Map<Integer, ? extends Set<Integer>> loginRecoverableErrors;

    public FacebookRequestErrorClassification(Map<Integer, ? extends Set<Integer>> otherErrors,
            Map<Integer, ? extends Set<Integer>> transientErrors, Map<Integer, ? extends Set<Integer>> loginRecoverableErrors,
            String otherRecoveryMessage, String transientRecoveryMessage, String loginRecoverableRecoveryMessage) {
        this.otherErrors = otherErrors;
        this.transientErrors = transientErrors;
        this.loginRecoverableErrors = loginRecoverableErrors;
    }
}
