package androidx.appcompat.widget;

/**
 * A shrunk holder of several roles: the seven parts of an engine-job factory (a-d executors,
 * e-f listeners, g pool), the four parts of an ad-session context (a partner, b web view,
 * c loader name, d script type), or a provider whose [get] returns [a].
 */
public class s3_2 {
    public Object a;
    public Object b;
    public Object c;
    public Object d;
    public Object e;
    public Object f;
    public Object g;

    public s3_2(Object a, Object b, Object c, Object d) {
        this.a = a;
        this.b = b;
        this.c = c;
        this.d = d;
    }

    public s3_2(Object a, Object b, Object c, Object d, Object e, Object f, Object g) {
        this(a, b, c, d);
        this.e = e;
        this.f = f;
        this.g = g;
    }

    public Object get() {
        return a;
    }
}
