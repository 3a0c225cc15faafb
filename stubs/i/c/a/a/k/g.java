// Stands for vlayout's GridLayoutHelper under its shrunk name (i.c.a.a.k.g), as the store adapters use it:
// rows of q equal columns; x sets the gap between rows, z the gap between columns, n the block's padding,
// t whether a short last row stretches (stored only), y a span-size lookup (g.b) that lets a row take
// several columns.
package i.c.a.a.k;

public class g extends i.c.a.a.a {
    /** Number of columns. */
    public int q;
    /** Whether a short last row stretches; stored only, cells keep their column width. */
    public boolean t = true;
    private int vGap;
    private int hGap;
    private b lookup;

    /** Span-size lookup: c(position) is how many columns the row at that global position takes. */
    public abstract static class b {
        /** Global position of the helper's first row. */
        public int c;

        public abstract int c(int position);
    }

    public g(int spanCount) {
        q = Math.max(1, spanCount);
    }

    /** Sets the block's padding. */
    public void n(int left, int top, int right, int bottom) {
        setPadding(left, top, right, bottom);
    }

    /** Gap between rows. */
    public void x(int gap) {
        vGap = gap;
    }

    /** Span-size lookup. */
    public void y(b spanSizeLookup) {
        lookup = spanSizeLookup;
    }

    /** Gap between columns. */
    public void z(int gap) {
        hGap = gap;
    }

    @Override
    protected int getSpanUnits(int position, int totalUnits) {
        int span = 1;
        if (lookup != null) {
            lookup.c = getRangeStart();
            span = Math.max(1, Math.min(q, lookup.c(position)));
        }
        return totalUnits * span / q;
    }

    @Override
    protected int getColumns() {
        return q;
    }

    @Override
    protected int getHGap() {
        return hGap;
    }

    @Override
    protected int getVGap() {
        return vGap;
    }
}
