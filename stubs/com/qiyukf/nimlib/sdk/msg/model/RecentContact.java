// Stand-in for the Qiyu/NIM SDK (com.qiyukf.unicorn:unicorn), not served here: a recent-contact entry.
package com.qiyukf.nimlib.sdk.msg.model;

public interface RecentContact {
}
