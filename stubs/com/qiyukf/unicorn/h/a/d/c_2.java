// Stands for the qiyukf Unicorn customer-service SDK (not served): a bot reply (shrunk name c_2)
// with its option group a_2 and option b_2, as the message view holder's click handler takes them.
package com.qiyukf.unicorn.h.a.d;

public class c_2 {
    public static class a_2 {
    }

    public static class b_2 {
    }
}
