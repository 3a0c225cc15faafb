// Stand-in for a shrunk internal of the Qiyu/NIM SDK (com.qiyukf.unicorn:unicorn), not served here: converts a message for a (account, session) pair (no session store here: null).
package com.qiyukf.nimlib.session;

import android.util.Pair;

import com.qiyukf.nimlib.sdk.msg.model.IMMessage;

public class k_2 {
    public static Object g(Pair<String, String> key, IMMessage message) {
        return null;
    }
}
