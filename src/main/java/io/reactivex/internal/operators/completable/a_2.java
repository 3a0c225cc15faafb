package io.reactivex.internal.operators.completable;

import io.reactivex.Completable;
import io.reactivex.CompletableObserver;
import io.reactivex.CompletableSource;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Function;

/**
 * Shrunk Completable operators over a source and a second argument: variant 0 = andThen(next),
 * variant 1 = onErrorResumeNext(function returning a CompletableSource).
 */
@SuppressWarnings({"rawtypes", "unchecked"})
public final class a_2 extends Completable {
    private final Completable completable;

    public a_2(CompletableSource source, Object other, int variant) {
        Completable upstream = Completable.wrap(source);
        if (variant == 1) {
            completable = upstream.onErrorResumeNext(
                    (Function<? super Throwable, ? extends CompletableSource>) other);
        } else {
            completable = upstream.andThen((CompletableSource) other);
        }
    }

    @Override
    protected void subscribeActual(CompletableObserver observer) {
        completable.subscribe(observer);
    }

    /** subscribe(). */
    public final Disposable e() {
        return subscribe();
    }
}
