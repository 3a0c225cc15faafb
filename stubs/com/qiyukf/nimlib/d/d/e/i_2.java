// Stand-in for the Qiyu/NIM SDK (com.qiyukf.unicorn:unicorn), not served here.
package com.qiyukf.nimlib.d.d.e;

import com.qiyukf.nimlib.push.packet.b.c_2;

/** Orders packet property sets by their key: i compares two. */
public final class i_2 {
    public static int i(c_2 a, c_2 b) {
        return Long.compare(a.a, b.a);
    }
}
