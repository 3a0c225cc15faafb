// Stands for a shrunk Qiyu/NIM customer-service SDK (not served) internal: b(host, flags, listener) looks up a server address (a no-op here).
package com.qiyukf.nimlib.push.net.lbs;

public final class a_2 {
    private a_2() {
    }

    public static void b(String host, Boolean[] flags, a_3 listener) {
    }

    public interface a_3 {
    }
}
