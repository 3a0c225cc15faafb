// Stand-in for the Qiyu/NIM SDK (com.qiyukf.unicorn:unicorn), not served here.
package com.qiyukf.nimlib.sdk.msg.model;

import com.qiyukf.nimlib.push.packet.b.c_2;

/** The option of deleting a session's messages. */
public class SessionMsgDeleteOption {
    public long time;

    /** Reads the option from a packet property set: its time is the set's sort key. */
    public static SessionMsgDeleteOption fromProperty(c_2 property) {
        SessionMsgDeleteOption option = new SessionMsgDeleteOption();
        option.time = property != null ? property.a : 0;
        return option;
    }
}
