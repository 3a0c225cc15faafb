package androidx.work.impl.model;

/**
 * A shrunk holder of two roles: an emoji metadata repository (a typeface, b metadata list), or a
 * provider whose [get] returns [a].
 */
public class i_2 {
    public final Object a;
    public final Object b;

    public i_2(Object a) {
        this(a, null);
    }

    public i_2(Object a, Object b) {
        this.a = a;
        this.b = b;
    }

    public Object get() {
        return a;
    }
}
