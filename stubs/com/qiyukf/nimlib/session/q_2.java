// Stand-in for a shrunk internal of the Qiyu/NIM SDK (com.qiyukf.unicorn:unicorn), not served here: a session record.
package com.qiyukf.nimlib.session;

public class q_2 {
}
