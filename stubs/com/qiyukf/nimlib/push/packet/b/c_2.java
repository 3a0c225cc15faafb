// Stand-in for the Qiyu/NIM SDK (com.qiyukf.unicorn:unicorn), not served here.
package com.qiyukf.nimlib.push.packet.b;

/** A packet property set: [a] its sort key. */
public class c_2 {
    public long a;
}
