/*
 * Wraps an ObservableSource so that each item, error and completion first runs its callback and
 * then reaches the observer. The chain is built once and reused by every subscription, and c and e
 * only add observeOn and a subscribe without callbacks.
 */
package io.reactivex.internal.operators.observable;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.Observer;
import io.reactivex.Scheduler;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;

/** Shrunk ObservableDoOnEach(source, onNext, onError, onComplete). */
@SuppressWarnings({"rawtypes", "unchecked"})
public final class k_2 extends Observable<Object> {
    private final Observable<Object> observable;

    public k_2(ObservableSource source, Consumer onNext, Consumer onError, Action onComplete) {
        // Observable.wrap returns the source itself when it is already an Observable.
        observable = Observable.wrap(source).doOnNext(onNext).doOnError(onError).doOnComplete(onComplete);
    }

    @Override
    protected void subscribeActual(Observer<? super Object> observer) {
        observable.subscribe(observer);
    }

    /** observeOn(scheduler). */
    public final Observable<Object> c(Scheduler scheduler) {
        return observeOn(scheduler);
    }

    /** subscribe(). */
    public final Disposable e() {
        return subscribe();
    }
}
