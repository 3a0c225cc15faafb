/*
 * Grid span rule that gives every item one span, so items fill the columns in order.
 */
package app.store.home;

import com.alibaba.android.vlayout.layout.GridLayoutHelper;

public final class SimpleSpanLookup extends GridLayoutHelper.SpanSizeLookup {

    @Override
    public int getSpanSize(int isConsecutive) {
        return 1;
    }
}
