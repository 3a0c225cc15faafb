/*
 * Builds one inner Single in the constructor and hands every subscriber to it, so the callable
 * runs again for each subscription. Under variant 1 a result that is not a SingleSource fails the
 * cast inside defer and reaches the observer as onError.
 */
package io.reactivex.internal.operators.single;

import io.reactivex.Single;
import io.reactivex.SingleObserver;
import io.reactivex.SingleSource;
import io.reactivex.disposables.Disposable;
import java.util.concurrent.Callable;

/** Shrunk Single sources over a callable: variant 1 = defer (the callable gives the single), otherwise fromCallable. */
@SuppressWarnings({"rawtypes", "unchecked"})
public final class b_2 extends Single<Object> {
    private final Single<Object> single;

    public b_2(Callable callable, int variant) {
        single = variant == 1
                ? Single.defer(() -> (SingleSource<Object>) callable.call())
                : Single.fromCallable(callable);
    }

    @Override
    protected void subscribeActual(SingleObserver<? super Object> observer) {
        single.subscribe(observer);
    }

    /** subscribe(). */
    public final Disposable e() {
        // Subscribes with no callbacks; disposing the result cancels it.
        return subscribe();
    }
}
