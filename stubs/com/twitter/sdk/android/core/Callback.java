// Stand-in for Twitter Kit (com.twitter.sdk.android:twitter-core), not served here: Twitter sign-in is not available.
package com.twitter.sdk.android.core;

public abstract class Callback<T> {
    public abstract void success(T result);

    public abstract void failure(Exception exception);
}
