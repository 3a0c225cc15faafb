// Stand-in for a shrunk internal of the Qiyu/NIM SDK (com.qiyukf.unicorn:unicorn), not served here: reads an object from a packet property set (no SDK here: null).
package com.qiyukf.nimlib.p;

import com.qiyukf.nimlib.push.packet.b.c_2;

public final class d_2 {
    public static Object a(c_2 property) {
        return null;
    }
}
