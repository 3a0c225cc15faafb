// Stand-in for a shrunk internal of Google Play services ads (play-services-ads, not served here).
package com.google.android.gms.internal.ads;

/** Parses OM SDK names: p an owner, n a creative type, o an impression type; null or NONE when unknown. */
public final class mh_2 {
    public static zzfkl p(String name) {
        for (zzfkl owner : zzfkl.values()) {
            if (owner.name().equalsIgnoreCase(name)) {
                return owner;
            }
        }
        return zzfkl.NONE;
    }

    public static zzfkh n(String name) {
        for (zzfkh type : zzfkh.values()) {
            if (type.name().equalsIgnoreCase(name)) {
                return type;
            }
        }
        return null;
    }

    public static zzfkk o(String name) {
        for (zzfkk type : zzfkk.values()) {
            if (type.name().equalsIgnoreCase(name)) {
                return type;
            }
        }
        return null;
    }
}
