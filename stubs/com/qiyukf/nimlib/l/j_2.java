// Stand-in for a shrunk internal of the Qiyu/NIM SDK (com.qiyukf.unicorn:unicorn), not served here: tells whether a message is in a list.
package com.qiyukf.nimlib.l;

import java.util.List;

import com.qiyukf.nimlib.sdk.msg.model.IMMessage;

public class j_2 {
    public static Object c(List<IMMessage> messages, IMMessage message) {
        return messages.contains(message);
    }
}
