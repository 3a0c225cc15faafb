/*
 * Span-size rule for a vlayout grid that gives every item three spans, whatever its position.
 */
package app.store.home;

import com.alibaba.android.vlayout.layout.GridLayoutHelper;

public final class AllSpan3Lookup extends GridLayoutHelper.SpanSizeLookup {
    @Override public int getSpanSize(int position) {
        return 3;
    }
}
