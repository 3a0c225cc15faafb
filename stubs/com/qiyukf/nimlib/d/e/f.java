// Stand-in for a shrunk internal of the Qiyu/NIM SDK (com.qiyukf.unicorn:unicorn), not served here: converts a recent contact for storage (no contact store here: null).
package com.qiyukf.nimlib.d.e;

import com.qiyukf.nimlib.sdk.msg.model.RecentContact;

public final class f {
    public static Object c(RecentContact contact) {
        return null;
    }
}
