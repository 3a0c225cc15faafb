// Stand-in for a shrunk internal of the Qiyu/NIM SDK (com.qiyukf.unicorn:unicorn), not served here: an HTTP request whose a_2 is told the response.
package com.qiyukf.nimlib.net.a.d;

public class b_2 {
    public interface a_2 {
        void onResponse(String response, int code, Throwable throwable);
    }
}
