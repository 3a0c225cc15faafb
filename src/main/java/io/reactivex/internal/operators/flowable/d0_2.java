package io.reactivex.internal.operators.flowable;

import io.reactivex.Flowable;
import io.reactivex.SingleSource;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Function;
import org.reactivestreams.Publisher;
import org.reactivestreams.Subscriber;

/**
 * Shrunk Flowable flattening operators: variant 1 = flatMapSingle (the function returns a
 * SingleSource), otherwise flatMap over publishers (optionally with a buffer size).
 */
@SuppressWarnings({"rawtypes", "unchecked"})
public final class d0_2<T> extends Flowable<T> {
    private final Flowable<T> flowable;

    public d0_2(Publisher source, Function function, int variant) {
        this(source, function, Flowable.bufferSize(), variant);
    }

    public d0_2(Publisher source, Function function, int bufferSize, int variant) {
        Flowable<Object> upstream = Flowable.fromPublisher(source);
        Flowable flattened;
        if (variant == 1) {
            flattened = upstream.flatMapSingle((Function<Object, SingleSource<Object>>) function);
        } else {
            flattened = upstream.flatMap((Function<Object, Publisher<Object>>) function, false,
                    Integer.MAX_VALUE, bufferSize);
        }
        flowable = (Flowable<T>) flattened;
    }

    @Override
    protected void subscribeActual(Subscriber<? super T> subscriber) {
        flowable.subscribe(subscriber);
    }

    /** subscribe(). */
    public final Disposable f() {
        return subscribe();
    }
}
