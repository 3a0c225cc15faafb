// Stands for the qiyukf Unicorn customer-service SDK (not served): its message view holder (shrunk
// name b_2) and the static click handler c of a bot reply's option. The stand-in has no chat, so
// a tapped option does nothing.
package com.qiyukf.unicorn.ui.viewholder;

import android.view.View;

import com.qiyukf.unicorn.h.a.d.c_2;

public class b_2 {
    public static void c(b_2 holder, c_2.b_2 option, c_2.a_2 group, View view) {
    }

    /** A tapped card option; nothing to do without the chat. */
    public static void d(b_2 holder, c_2.b_2 option, View view) {
    }
}
