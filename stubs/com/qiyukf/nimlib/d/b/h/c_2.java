// Stand-in for a shrunk internal of the Qiyu/NIM SDK (com.qiyukf.unicorn:unicorn), not served here: converts a delete-self option to the message it names (no message store here: null).
package com.qiyukf.nimlib.d.b.h;

import com.qiyukf.nimlib.sdk.msg.model.MsgDeleteSelfOption;

public class c_2 {
    public static Object c(c_2 source, MsgDeleteSelfOption option) {
        return null;
    }
}
