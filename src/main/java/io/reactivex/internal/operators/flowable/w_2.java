package io.reactivex.internal.operators.flowable;

import io.reactivex.Flowable;
import io.reactivex.Maybe;
import io.reactivex.MaybeObserver;
import org.reactivestreams.Publisher;

/** Shrunk Flowable.firstElement(): the first item, as a Maybe. */
@SuppressWarnings({"rawtypes", "unchecked"})
public final class w_2<T> extends Maybe<T> {
    private final Maybe<T> maybe;

    public w_2(Publisher source) {
        maybe = (Maybe<T>) Flowable.fromPublisher(source).firstElement();
    }

    @Override
    protected void subscribeActual(MaybeObserver<? super T> observer) {
        maybe.subscribe(observer);
    }
}
