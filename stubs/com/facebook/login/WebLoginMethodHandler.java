// Stand-in for the Facebook SDK (com.facebook.android:facebook-android-sdk), not rebuilt here: no Facebook sign-in, sharing or events.
package com.facebook.login;

public class WebLoginMethodHandler {
    /** Completes a web login: nothing signs in here. */
    public void o(LoginClient.Request request, android.os.Bundle values, com.facebook.FacebookException error) {
    }
}
