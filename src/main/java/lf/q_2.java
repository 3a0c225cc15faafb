package lf;

import io.reactivex.SingleObserver;
import io.reactivex.disposables.Disposable;

/** The Single observer under its shrunk name; its values may be null as the callers pass them. */
public interface q_2<T> extends SingleObserver<T> {
    @Override
    void onSubscribe(Disposable d);

    @Override
    void onSuccess(@androidx.annotation.Nullable T t);

    @Override
    void onError(Throwable e);
}
