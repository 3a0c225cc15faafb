// Stands for a shrunk Qiyu/NIM customer-service SDK (not served) internal: b(owner, key, value) stores a setting (a no-op here).
package com.qiyukf.nimlib.m;

public class f {
    public static void b(f owner, String key, String value) {
    }
}
