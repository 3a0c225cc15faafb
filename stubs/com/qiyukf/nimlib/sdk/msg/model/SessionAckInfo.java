// Stand-in for the Qiyu/NIM SDK (com.qiyukf.unicorn:unicorn), not served here: a session read receipt.
package com.qiyukf.nimlib.sdk.msg.model;

public class SessionAckInfo {
}
