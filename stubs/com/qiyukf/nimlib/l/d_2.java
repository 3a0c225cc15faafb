// Stands for a shrunk Qiyu/NIM customer-service SDK (not served) internal: b(task) runs a queued SDK step (a no-op here).
package com.qiyukf.nimlib.l;

public class d_2 {
    public static void b(d_2 task) {
    }
}
