package androidx.lifecycle;

/** Shrunk ViewModel: d = onCleared. */
public abstract class t1_2 extends ViewModel {
    @Override
    protected void onCleared() {
        d();
    }

    public void d() {
    }
}
