// Stands for a shrunk Qiyu/NIM customer-service SDK (not served) internal: c(context, name, options) starts the SDK (a no-op here).
package com.qiyukf.nimlib.g;

import android.content.Context;

public final class a_2 {
    private a_2() {
    }

    public static void c(Context context, String name, g options) {
    }
}
