// Stand-in for a shrunk internal of the Qiyu/NIM SDK (com.qiyukf.unicorn:unicorn), not served here: reads an object from a packet property set (no SDK here: null).
package com.qiyukf.nimlib.rulefile;

import com.qiyukf.nimlib.push.packet.b.c_2;

public final class i_2 {
    public static Object b(c_2 property) {
        return null;
    }
}
