/*
 * Gives the first item of its grid section four spans and every later item one span.
 */
package app.store.home;

import com.alibaba.android.vlayout.layout.GridLayoutHelper;

public final class LeadingSpan4Lookup extends GridLayoutHelper.SpanSizeLookup {
    @Override public int getSpanSize(int position) {
        return position - getStartPosition() == 0 ? 4 : 1;
    }
}
