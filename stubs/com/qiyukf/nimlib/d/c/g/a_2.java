// Stand-in for a shrunk internal of the Qiyu/NIM SDK (com.qiyukf.unicorn:unicorn), not served here: converts a (key, message) pair to a stored message (no message store here: null).
package com.qiyukf.nimlib.d.c.g;

import android.util.Pair;

import com.qiyukf.nimlib.sdk.msg.model.IMMessage;

public class a_2 {
    public static Object g(a_2 source, Pair<?, IMMessage> pair) {
        return null;
    }
}
