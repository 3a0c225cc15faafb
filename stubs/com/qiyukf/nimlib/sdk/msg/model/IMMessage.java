// Stand-in for the Qiyu/NIM SDK (com.qiyukf.unicorn:unicorn), not served here: a chat message.
package com.qiyukf.nimlib.sdk.msg.model;

public interface IMMessage {
}
