// Stand-in for a shrunk internal of the Qiyu/NIM SDK (com.qiyukf.unicorn:unicorn), not served here: a converting step; a_2 turns one value into another.
package com.qiyukf.nimlib.r;

public class d_2 {
    public interface a_2 {
        Object transform(Object input);
    }
}
