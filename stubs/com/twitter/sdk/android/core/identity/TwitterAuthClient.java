// Stand-in for Twitter Kit (com.twitter.sdk.android:twitter-core), not served here: Twitter sign-in is not available.
package com.twitter.sdk.android.core.identity;

import android.app.Activity;

import com.twitter.sdk.android.core.Callback;
import com.twitter.sdk.android.core.TwitterSession;

public class TwitterAuthClient {
    public TwitterAuthClient() {
    }

    /** Twitter sign-in cannot start here: the callback is told at once that it failed. */
    public void authorize(Activity activity, Callback<TwitterSession> callback) {
        callback.failure(new IllegalStateException("Twitter sign-in is not available"));
    }
}
