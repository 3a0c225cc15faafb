package io.reactivex.internal.operators.maybe;

import io.reactivex.Maybe;
import io.reactivex.MaybeObserver;
import io.reactivex.Single;
import io.reactivex.SingleSource;
import io.reactivex.functions.Predicate;

/**
 * Shrunk MaybeFilterSingle(source, predicate): the Single's value passes on when the predicate
 * holds; otherwise the Maybe completes without a value.
 */
@SuppressWarnings({"rawtypes", "unchecked"})
public final class c_2 extends Maybe<Object> {
    private final Maybe<Object> maybe;

    public c_2(SingleSource source, Predicate predicate) {
        maybe = Single.wrap((SingleSource<Object>) source).filter(predicate);
    }

    @Override
    protected void subscribeActual(MaybeObserver<? super Object> observer) {
        maybe.subscribe(observer);
    }
}
