// Stand-in for the Qiyu/NIM SDK (com.qiyukf.unicorn:unicorn), not served here: the option of deleting one own message.
package com.qiyukf.nimlib.sdk.msg.model;

import com.qiyukf.nimlib.push.packet.b.c_2;

public class MsgDeleteSelfOption {
    public MsgDeleteSelfOption() {
    }

    /** Read from a packet property set; the stand-in keeps none of its fields. */
    public MsgDeleteSelfOption(c_2 property) {
    }
}
