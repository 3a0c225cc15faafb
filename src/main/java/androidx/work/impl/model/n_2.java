package androidx.work.impl.model;

/** A shrunk holder whose [d] is the ViewPager2 a page-back button moves. */
public class n_2 {
    public final Object d;

    public n_2(Object d) {
        this.d = d;
    }
}
