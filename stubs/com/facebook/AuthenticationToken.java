// Stand-in for the Facebook SDK (com.facebook.android:facebook-android-sdk), not rebuilt here: no Facebook sign-in, sharing or events.
package com.facebook;

public final class AuthenticationToken {
    private final String token;

    public AuthenticationToken(String token, String expectedNonce) {
        this.token = token;
    }
}
