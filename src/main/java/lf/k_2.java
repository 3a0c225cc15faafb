package lf;

import io.reactivex.MaybeObserver;
import io.reactivex.disposables.Disposable;

/** The Maybe observer under its shrunk name; its values may be null as the callers pass them. */
public interface k_2<T> extends MaybeObserver<T> {
    @Override
    void onSubscribe(Disposable d);

    @Override
    void onSuccess(@androidx.annotation.Nullable T t);

    @Override
    void onError(Throwable e);

    @Override
    void onComplete();
}
