// Stand-in for a shrunk internal of Google Play services ads (play-services-ads, not served here).
package com.google.android.gms.internal.ads;

/** The ads HTTP stack dispatcher thread: [d] set when it is to quit. */
public class l4_2 extends Thread {
    public volatile boolean d;
}
