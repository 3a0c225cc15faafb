package androidx.lifecycle;

/** Shrunk ViewModelStore. */
public class x1_2 extends ViewModelStore {
}
