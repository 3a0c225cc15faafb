// Stand-in for Twitter Kit (com.twitter.sdk.android:twitter-core), not served here: Twitter sign-in is not available.
package com.twitter.sdk.android.core;

public class TwitterSession {
    public final String token;
    public final String secret;

    public TwitterSession(String token, String secret) {
        this.token = token;
        this.secret = secret;
    }
}
