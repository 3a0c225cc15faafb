// Stand-in for Twitter Kit (com.twitter.sdk.android:twitter-core), not served here: Twitter sign-in is not available.
package com.twitter.sdk.android.core.identity;

public class TwitterAuthClient {
    public TwitterAuthClient() {
    }
}
