package io.reactivex.internal.operators.observable;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.Observer;
import io.reactivex.Scheduler;
import io.reactivex.Single;
import io.reactivex.SingleSource;
import io.reactivex.functions.Function;

/**
 * Shrunk Observable operator over (source, mapper, variant): variant 0 is flatMap, where the
 * mapper returns a Single or an Observable per item (ObservableFlatMapSingle / ObservableFlatMap);
 * variant 1 is map (ObservableMap).
 */
@SuppressWarnings({"rawtypes", "unchecked"})
public final class p_2 extends Observable<Object> {
    private final Observable<Object> observable;

    public p_2(ObservableSource source, Function mapper, int variant) {
        Observable<Object> upstream = Observable.wrap(source);
        if (variant == 0) {
            observable = upstream.flatMap(item -> {
                Object inner = mapper.apply(item);
                if (inner instanceof SingleSource) {
                    return Single.wrap((SingleSource<Object>) inner).toObservable();
                }
                return Observable.wrap((ObservableSource<Object>) inner);
            });
        } else {
            observable = upstream.map(mapper);
        }
    }

    @Override
    protected void subscribeActual(Observer<? super Object> observer) {
        observable.subscribe(observer);
    }

    /** observeOn(scheduler). */
    public final Observable<Object> c(Scheduler scheduler) {
        return observeOn(scheduler);
    }
}
