// Stand-in for a shrunk Facebook SDK (not served) internal: a fetch of app settings; g(task) runs it (nothing here).
package com.facebook.internal;

public class t_2 {
    public static void g(t_2 task) {
    }
}
