// Stand-in for a shrunk internal of the Qiyu/NIM SDK (com.qiyukf.unicorn:unicorn), not served here: converts a session read receipt (no session store here: null).
package com.qiyukf.nimlib.l;

import com.qiyukf.nimlib.sdk.msg.model.SessionAckInfo;

public class b_2 {
    public static Object b(b_2 source, SessionAckInfo info) {
        return null;
    }
}
