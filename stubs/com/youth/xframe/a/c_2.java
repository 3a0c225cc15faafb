// Stands for XFrame (not served): its shrunk density helper (XDensityUtils); a(dp) turns dp into
// whole pixels of the current display.
package com.youth.xframe.a;

import android.content.res.Resources;

public class c_2 {
    private c_2() {
    }

    public static int a(float dp) {
        return (int) (dp * Resources.getSystem().getDisplayMetrics().density + 0.5f);
    }
}
