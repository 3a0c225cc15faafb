// Stand-in for the LINE SDK (com.linecorp.linesdk:linesdk), not served here.
package com.linecorp.linesdk.auth;

import android.content.Context;
import android.content.Intent;

/**
 * The login intent names the SDK's login screen; a sign-in ends with the account whose access token that
 * screen answered with (extra "access_token" of its result), else cancelled.
 */
public class LineLoginApi {
    private LineLoginApi() {
    }

    public static Intent getLoginIntent(Context context, LineAuthenticationConfig config, LineAuthenticationParams params) {
        return new Intent().setClassName(context, "com.linecorp.linesdk.auth.internal.LineAuthenticationActivity");
    }

    public static LineLoginResult getLoginResultFromIntent(Intent intent) {
        return new LineLoginResult(intent == null ? null : intent.getStringExtra("access_token"));
    }
}
