package androidx.work.impl.model;

/** A shrunk holder whose [d] is the ViewPager2 a page-back button moves. */
public class PagerHolder {
    public final Object d;

    public PagerHolder(Object d) {
        this.d = d;
    }
}
