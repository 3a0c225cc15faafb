/*
 * Transforms source's success value with function. Under variant 1 the function returns a
 * SingleSource, which is subscribed and whose outcome goes to the observer. Otherwise the
 * function's return value becomes the new success. Source errors skip function, and a throw from
 * it becomes onError.
 */
package io.reactivex.internal.operators.single;

import io.reactivex.Single;
import io.reactivex.SingleObserver;
import io.reactivex.SingleSource;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Function;

/** Shrunk Single operators over a function: variant 1 = flatMap, otherwise map. */
@SuppressWarnings({"rawtypes", "unchecked"})
public final class f extends Single<Object> {
    private final Single<Object> single;

    public f(SingleSource source, Function function, int variant) {
        Single<Object> upstream = Single.wrap(source);
        single = variant == 1 ? upstream.flatMap(function) : upstream.map(function);
    }

    @Override
    protected void subscribeActual(SingleObserver<? super Object> observer) {
        single.subscribe(observer);
    }

    /** subscribe(). */
    public final Disposable e() {
        return subscribe();
    }
}
