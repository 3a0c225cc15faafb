package io.reactivex.internal.operators.completable;

import io.reactivex.Completable;
import io.reactivex.CompletableObserver;
import io.reactivex.CompletableSource;
import io.reactivex.Scheduler;
import io.reactivex.SingleSource;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Action;
import java.util.concurrent.Callable;

/**
 * Shrunk Completable operators over one source: variant 2 = fromAction/fromRunnable/fromCallable,
 * 3 = a Single's outcome without its value, 4 = onErrorComplete (other variants wrap a Completable).
 */
@SuppressWarnings("rawtypes")
public final class c_2 extends Completable {
    private final Completable completable;

    public c_2(Object source, int variant) {
        if (variant == 3) {
            completable = Completable.fromSingle((SingleSource) source);
        } else if (source instanceof CompletableSource) {
            Completable upstream = Completable.wrap((CompletableSource) source);
            completable = variant == 4 ? upstream.onErrorComplete() : upstream;
        } else if (source instanceof Action) {
            completable = Completable.fromAction((Action) source);
        } else if (source instanceof Runnable) {
            completable = Completable.fromRunnable((Runnable) source);
        } else {
            completable = Completable.fromCallable((Callable) source);
        }
    }

    @Override
    protected void subscribeActual(CompletableObserver observer) {
        completable.subscribe(observer);
    }

    /** subscribeOn(scheduler). */
    public final c_2 h(Scheduler scheduler) {
        return new c_2(subscribeOn(scheduler), 5);
    }

    /** doOnComplete(action). */
    public final c_2 c(Action action) {
        return new c_2(doOnComplete(action), 5);
    }

    /** subscribe(). */
    public final Disposable e() {
        return subscribe();
    }

    /** blockingGet(): the error, or null on completion. */
    public final Throwable b() {
        return blockingGet();
    }
}
