package androidx.lifecycle;

/** Shrunk ViewModel. */
public abstract class t1_2 extends ViewModel {
}
