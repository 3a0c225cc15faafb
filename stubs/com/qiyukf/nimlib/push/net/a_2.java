// Stands for a shrunk Qiyu/NIM customer-service SDK (not served) internal: the push link; c(link) reconnects it (a no-op here).
package com.qiyukf.nimlib.push.net;

public class a_2 {
    public static void c(a_2 link) {
    }
}
