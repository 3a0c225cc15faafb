package androidx.lifecycle;

/** Shrunk LifecycleOwner. */
public interface h0 extends LifecycleOwner {
}
