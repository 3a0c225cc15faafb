// Stand-in for the Qiyu/NIM SDK (com.qiyukf.unicorn:unicorn), not served here.
package com.qiyukf.nimlib.rulefile;

import com.qiyukf.nimlib.sdk.msg.model.SessionMsgDeleteOption;

/** Orders session delete options by time: b compares two. */
public final class e_2 {
    public static int b(SessionMsgDeleteOption a, SessionMsgDeleteOption b) {
        return Long.compare(a.time, b.time);
    }
}
