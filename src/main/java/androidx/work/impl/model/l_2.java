package androidx.work.impl.model;

/** App state holder merged into this package: b = confirm action, c = cancel action. */
public final class l_2 {
    public final Runnable b;
    public final Runnable c;

    public l_2(Runnable b, Runnable c) {
        this.b = b;
        this.c = c;
    }

    public l_2(Runnable b) {
        this(b, null);
    }
}
