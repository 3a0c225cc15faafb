// Stand-in for a shrunk internal of the Qiyu/NIM SDK (com.qiyukf.unicorn:unicorn), not served here: a request owner told the response of its HTTP call (no service here: nothing happens).
package com.qiyukf.nimlib.c;

public class b_2 {
    public static void a(b_2 owner, String response, int code, Throwable throwable) {
    }
}
