// Stand-in for the Qiyu/NIM SDK (com.qiyukf.unicorn:unicorn), not served here.
package com.qiyukf.unicorn.n;

/** Orders version strings: b compares two, part by dotted part. */
public final class q_2 {
    public static int b(String a, String b) {
        String[] x = a.split("\\.");
        String[] y = b.split("\\.");
        for (int i = 0; i < Math.min(x.length, y.length); i++) {
            int c = x[i].compareTo(y[i]);
            if (c != 0) {
                return c;
            }
        }
        return x.length - y.length;
    }
}
