package androidx.lifecycle;

/** Shrunk DefaultLifecycleObserver. */
public interface q_2 extends DefaultLifecycleObserver {
}
