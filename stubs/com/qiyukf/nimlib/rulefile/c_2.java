// Stand-in for the Qiyu/NIM SDK (com.qiyukf.unicorn:unicorn), not served here.
package com.qiyukf.nimlib.rulefile;

import com.qiyukf.nimlib.sdk.msg.model.MsgDeleteSelfOption;

/** Orders message delete options: b compares two (all equal here). */
public final class c_2 {
    public static int b(MsgDeleteSelfOption a, MsgDeleteSelfOption b) {
        return 0;
    }
}
