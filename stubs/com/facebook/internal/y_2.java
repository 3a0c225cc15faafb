// Stand-in for a shrunk Facebook SDK (not served) internal: a feature check waiting on settings; a is
// told whether feature b is on.
package com.facebook.internal;

public class y_2 {
    public final u_2 a;
    public final Object b;

    public y_2(u_2 callback, Object feature) {
        this.a = callback;
        this.b = feature;
    }
}
