package io.reactivex.internal.operators.observable;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.Observer;
import io.reactivex.Scheduler;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;

/** Shrunk ObservableHide(source): hides the identity of a subject (subject.hide()). */
@SuppressWarnings({"rawtypes", "unchecked"})
public final class i_2 extends Observable<Object> {
    private final Observable<Object> observable;

    public i_2(ObservableSource source, int variant) {
        observable = Observable.wrap(source).hide();
    }

    @Override
    protected void subscribeActual(Observer<? super Object> observer) {
        observable.subscribe(observer);
    }

    /** observeOn(scheduler). */
    public final Observable<Object> c(Scheduler scheduler) {
        return observeOn(scheduler);
    }

    /** subscribe(onNext, onError, onComplete). */
    public final Disposable f(Consumer onNext, Consumer onError, Action onComplete) {
        return subscribe(onNext, onError, onComplete);
    }
}
