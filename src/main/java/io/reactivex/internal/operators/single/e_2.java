/*
 * Runs consumer as a side effect on one signal of source and passes the signal on unchanged: the
 * error under variant 0, the success value under any other variant. The chain is built once in the
 * constructor. A throw from consumer reaches the observer as an error.
 */
package io.reactivex.internal.operators.single;

import io.reactivex.Single;
import io.reactivex.SingleObserver;
import io.reactivex.SingleSource;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

/** Shrunk Single side-effect operators: variant 0 = doOnError, otherwise doOnSuccess. */
@SuppressWarnings({"rawtypes", "unchecked"})
public final class e_2 extends Single<Object> {
    private final Single<Object> single;

    public e_2(SingleSource source, Consumer consumer, int variant) {
        Single<Object> upstream = Single.wrap(source);
        single = variant == 0 ? upstream.doOnError(consumer) : upstream.doOnSuccess(consumer);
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
