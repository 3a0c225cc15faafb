/*
 * Wraps a Publisher so that each item, error and completion first runs its callback and then
 * passes on to the subscriber; every subscriber attaches to one chain built in the constructor.
 */
package io.reactivex.internal.operators.flowable;

import io.reactivex.Flowable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;
import org.reactivestreams.Publisher;
import org.reactivestreams.Subscriber;

/** Shrunk FlowableDoOnEach(source, onNext, onError, onComplete). */
@SuppressWarnings({"rawtypes", "unchecked"})
public final class r_2 extends Flowable<Object> {
    private final Flowable<Object> flowable;

    public r_2(Publisher source, Consumer onNext, Consumer onError, Action onComplete) {
        // Each callback runs before its signal reaches downstream, and a null callback makes these
        // operators throw.
        flowable = Flowable.fromPublisher(source).doOnNext(onNext).doOnError(onError).doOnComplete(onComplete);
    }

    @Override
    protected void subscribeActual(Subscriber<? super Object> subscriber) {
        flowable.subscribe(subscriber);
    }

    /** subscribe(). */
    public final Disposable f() {
        return subscribe();
    }
}
