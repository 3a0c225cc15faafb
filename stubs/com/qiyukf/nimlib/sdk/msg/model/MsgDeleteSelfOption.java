// Stand-in for the Qiyu/NIM SDK (com.qiyukf.unicorn:unicorn), not served here: the option of deleting one own message.
package com.qiyukf.nimlib.sdk.msg.model;

public class MsgDeleteSelfOption {
}
