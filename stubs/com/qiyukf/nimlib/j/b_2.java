// Stand-in for a shrunk internal of the Qiyu/NIM SDK (com.qiyukf.unicorn:unicorn), not served here: converts a session record (no session store here: null).
package com.qiyukf.nimlib.j;

import com.qiyukf.nimlib.session.q_2;

public final class b_2 {
    public static Object d(q_2 record) {
        return null;
    }
}
