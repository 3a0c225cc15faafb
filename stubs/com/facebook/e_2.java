// Stand-in for the Facebook SDK (com.facebook.android:facebook-android-sdk), not rebuilt here: no Facebook sign-in, sharing or events.
package com.facebook;

/** The result of refreshing an access token: [c] the token, [a] expires at, [b] expires in, [e] data access expiry, [d] the Graph domain. */
public class e_2 {
    public String c;
    public int a;
    public int b;
    public long e;
    public String d;
}
