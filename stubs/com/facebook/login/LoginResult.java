// Stand-in for the Facebook SDK (com.facebook.android:facebook-android-sdk), not rebuilt here: no Facebook sign-in, sharing or events.
package com.facebook.login;

import com.facebook.AccessToken;

public final class LoginResult {
    private final AccessToken accessToken;

    LoginResult(AccessToken accessToken) {
        this.accessToken = accessToken;
    }

    public AccessToken getAccessToken() {
        return accessToken;
    }
}
