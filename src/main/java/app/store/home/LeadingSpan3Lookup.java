/*
 * Gives the first item of its grid section three spans and every later item one span.
 */
package app.store.home;

import com.alibaba.android.vlayout.layout.GridLayoutHelper;

public final class LeadingSpan3Lookup extends GridLayoutHelper.SpanSizeLookup {
    @Override public int getSpanSize(int position) {
        return position - getStartPosition() == 0 ? 3 : 1;
    }
}
