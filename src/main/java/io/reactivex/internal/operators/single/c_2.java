/*
 * Recovers from an upstream error by emitting a success instead. The constructor adapts source
 * with Single.wrap and picks the recovery once, and subscribeActual sends each observer through
 * it. A non-null valueSupplier maps the error to the replacement, and value is used only when the
 * supplier is null.
 */
package io.reactivex.internal.operators.single;

import io.reactivex.Single;
import io.reactivex.SingleObserver;
import io.reactivex.SingleSource;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Function;

/** Shrunk SingleOnErrorReturn(source, valueSupplier, value): onErrorReturn / onErrorReturnItem. */
@SuppressWarnings({"rawtypes", "unchecked"})
public final class c_2 extends Single<Object> {
    private final Single<Object> single;

    public c_2(SingleSource source, Function valueSupplier, Object value, int variant) {
        Single<Object> upstream = Single.wrap(source);
        single = valueSupplier != null ? upstream.onErrorReturn(valueSupplier) : upstream.onErrorReturnItem(value);
    }

    @Override
    protected void subscribeActual(SingleObserver<? super Object> observer) {
        single.subscribe(observer);
    }

    /** subscribe(). */
    public final Disposable e() {
        // Subscribes with no callbacks; the Disposable cancels it.
        return subscribe();
    }
}
