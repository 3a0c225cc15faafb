// Stand-in for a shrunk Facebook SDK (not served) internal: the feature switches; b(feature) tells whether one is on (none is here).
package com.facebook.internal;

public final class z_2 {
    private z_2() {
    }

    public static boolean b(Object feature) {
        return false;
    }
}
