// Stands for a shrunk Qiyu/NIM customer-service SDK (not served) internal: the server-address lookup; a(lookup) refreshes it (a no-op here).
package com.qiyukf.nimlib.push.net.lbs;

public class c_2 {
    public static void a(c_2 lookup) {
    }
}
