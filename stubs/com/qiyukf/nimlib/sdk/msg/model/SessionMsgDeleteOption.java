// Stand-in for the Qiyu/NIM SDK (com.qiyukf.unicorn:unicorn), not served here.
package com.qiyukf.nimlib.sdk.msg.model;

/** The option of deleting a session's messages. */
public class SessionMsgDeleteOption {
    public long time;
}
