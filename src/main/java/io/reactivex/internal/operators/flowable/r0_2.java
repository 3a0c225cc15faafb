package io.reactivex.internal.operators.flowable;

import io.reactivex.Flowable;
import io.reactivex.functions.Function;
import io.reactivex.functions.Predicate;
import org.reactivestreams.Publisher;
import org.reactivestreams.Subscriber;

/** Shrunk Flowable operators over a function: variant 2 = filter, otherwise map. */
@SuppressWarnings({"rawtypes", "unchecked"})
public final class r0_2<T> extends Flowable<T> {
    private final Flowable<T> flowable;

    public r0_2(Publisher source, Object function, int variant) {
        Flowable<Object> upstream = Flowable.fromPublisher(source);
        flowable = (Flowable<T>) (variant == 2 ? upstream.filter((Predicate) function) : upstream.map((Function) function));
    }

    @Override
    protected void subscribeActual(Subscriber<? super T> subscriber) {
        flowable.subscribe(subscriber);
    }
}
