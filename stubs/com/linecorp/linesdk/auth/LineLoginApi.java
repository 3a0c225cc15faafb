// Stand-in for the LINE SDK (com.linecorp.linesdk:linesdk), not served here: LINE sign-in never completes.
package com.linecorp.linesdk.auth;

import android.content.Context;
import android.content.Intent;

/** The login intent names the SDK's login screen, which is not in this build, so no result comes back. */
public class LineLoginApi {
    private LineLoginApi() {
    }

    public static Intent getLoginIntent(Context context, LineAuthenticationConfig config, LineAuthenticationParams params) {
        return new Intent().setClassName(context, "com.linecorp.linesdk.auth.internal.LineAuthenticationActivity");
    }

    public static LineLoginResult getLoginResultFromIntent(Intent intent) {
        return new LineLoginResult();
    }
}
