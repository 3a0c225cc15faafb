// Stand-in for the Facebook SDK (com.facebook.android:facebook-android-sdk), not rebuilt here: no Facebook sign-in, sharing or events.
package com.facebook;

public class FacebookException extends RuntimeException {
    public FacebookException() {
    }

    public FacebookException(String message) {
        super(message);
    }

    public FacebookException(Throwable throwable) {
        super(throwable);
    }

    public FacebookException(String message, Throwable throwable) {
        super(message, throwable);
    }
}
