// Stands for a shrunk Qiyu/NIM customer-service SDK (not served) internal: a(owner, event, values) reports an SDK event (a no-op here).
package com.qiyukf.nimlib.c.b;

import java.util.Map;

public class a_2 {
    public static void a(a_2 owner, String event, Map<String, Object> values) {
    }
}
