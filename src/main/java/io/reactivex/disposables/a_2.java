package io.reactivex.disposables;

/** Shrunk CompositeDisposable: b adds, d adds all, a removes (and disposes), e clears. */
public final class a_2 implements Disposable {
    private final CompositeDisposable disposables = new CompositeDisposable();

    public boolean b(Disposable disposable) {
        return disposables.add(disposable);
    }

    public boolean d(Disposable... items) {
        return disposables.addAll(items);
    }

    public boolean a(Disposable disposable) {
        return disposables.remove(disposable);
    }

    public void e() {
        disposables.clear();
    }

    @Override
    public void dispose() {
        disposables.dispose();
    }

    @Override
    public boolean isDisposed() {
        return disposables.isDisposed();
    }
}
