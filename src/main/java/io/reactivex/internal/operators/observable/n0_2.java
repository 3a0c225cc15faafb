/*
 * Wraps an ObservableSource in filter or map, chosen once from variant in the constructor, with
 * the untyped function cast to match. c and e only add observeOn and a subscribe without
 * callbacks.
 */
package io.reactivex.internal.operators.observable;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.Observer;
import io.reactivex.Scheduler;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Function;
import io.reactivex.functions.Predicate;

/** Shrunk Observable operators over a function: variant 2 = filter, otherwise map. */
@SuppressWarnings({"rawtypes", "unchecked"})
public final class n0_2 extends Observable<Object> {
    private final Observable<Object> observable;

    public n0_2(ObservableSource source, Object function, int variant) {
        Observable<Object> upstream = Observable.wrap(source);
        // Only variant 2 filters, so the function must be a Predicate there and a Function
        // otherwise, or the cast throws ClassCastException at construction.
        observable = variant == 2 ? upstream.filter((Predicate) function) : upstream.map((Function) function);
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
