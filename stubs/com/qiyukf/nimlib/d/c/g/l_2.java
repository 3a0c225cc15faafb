// Stand-in for a shrunk internal of the Qiyu/NIM SDK (com.qiyukf.unicorn:unicorn), not served here: looks up the handler of a message type (no SDK here: null).
package com.qiyukf.nimlib.d.c.g;

import com.qiyukf.nimlib.sdk.msg.constant.MsgTypeEnum;

public final class l_2 {
    public static Object g(MsgTypeEnum type) {
        return null;
    }
}
