package io.reactivex.internal.operators.maybe;

import io.reactivex.Maybe;
import io.reactivex.MaybeObserver;
import io.reactivex.MaybeSource;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

/** Shrunk Maybe side-effect operators: variant 1 = doOnSuccess, otherwise doOnError. */
@SuppressWarnings({"rawtypes", "unchecked"})
public final class i_2<T> extends Maybe<T> {
    private final Maybe<T> maybe;

    public i_2(MaybeSource source, Consumer consumer, int variant) {
        Maybe<T> upstream = Maybe.wrap(source);
        maybe = variant == 1 ? upstream.doOnSuccess(consumer) : upstream.doOnError(consumer);
    }

    @Override
    protected void subscribeActual(MaybeObserver<? super T> observer) {
        maybe.subscribe(observer);
    }

    /** subscribe(onSuccess, onError). */
    public final Disposable b(Consumer onSuccess, Consumer onError) {
        return subscribe(onSuccess, onError);
    }
}
