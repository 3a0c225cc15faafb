// Stand-in for a shrunk internal of Google Play services ads (play-services-ads, not served here).
package com.google.android.gms.internal.ads;

/** An ad session over its configuration and context. */
public class pe0 {
    public final Object configuration;
    public final Object context;

    public pe0(Object configuration, Object context) {
        this.configuration = configuration;
        this.context = context;
    }
}
