package androidx.work.impl.model;

/** App state holder merged into this package: b = confirm action, c = cancel action. */
public final class ConfirmCancelActions {
    public final Runnable b;
    public final Runnable c;

    public ConfirmCancelActions(Runnable b, Runnable c) {
        this.b = b;
        this.c = c;
    }

    public ConfirmCancelActions(Runnable b) {
        this(b, null);
    }
}
