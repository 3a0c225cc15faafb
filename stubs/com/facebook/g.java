// Stand-in for a shrunk Facebook SDK (not served) internal: a pending SDK step; a() runs it (nothing here).
package com.facebook;

public class g {
    public void a() {
    }
}
