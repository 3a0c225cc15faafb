// Stand-in for a shrunk internal of Google Play services ads (play-services-ads, not served here).
package com.google.android.gms.internal.ads;

/** Hears a finished future: zza(value). */
public interface ao {
    void zza(Object value);
}
