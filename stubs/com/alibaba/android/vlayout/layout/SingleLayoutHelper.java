// Stands for vlayout (not usable: built on the old support RecyclerView): SingleLayoutHelper, a
// block of one full-width row.
package com.alibaba.android.vlayout.layout;

public class SingleLayoutHelper extends BaseLayoutHelper {
    public SingleLayoutHelper() {
    }
}
