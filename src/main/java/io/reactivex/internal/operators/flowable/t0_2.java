/*
 * Wraps a Publisher in either onErrorReturn or map over the given function, chosen once in the
 * constructor; subscribers attach to that chain.
 */
package io.reactivex.internal.operators.flowable;

import io.reactivex.Flowable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Function;
import org.reactivestreams.Publisher;
import org.reactivestreams.Subscriber;

/** Shrunk Flowable operators over a function: variant 0 = onErrorReturn, otherwise map. */
@SuppressWarnings({"rawtypes", "unchecked"})
public final class t0_2 extends Flowable<Object> {
    private final Flowable<Object> flowable;

    public t0_2(Publisher source, Function function, int variant) {
        Flowable<Object> upstream = Flowable.fromPublisher(source);
        // With variant 0, an upstream error becomes one final item, function(error), followed by
        // completion; any other variant, such as 1, transforms each item instead.
        flowable = variant == 0 ? upstream.onErrorReturn(function) : upstream.map(function);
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
