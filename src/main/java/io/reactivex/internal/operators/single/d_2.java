/*
 * Combines several Singles into one result. Each subscription runs a fresh zipArray over b, which
 * waits for every source to succeed and passes their values, in array order, to c. The first error
 * ends the whole zip.
 */
package io.reactivex.internal.operators.single;

import io.reactivex.Single;
import io.reactivex.SingleObserver;
import io.reactivex.SingleSource;
import io.reactivex.functions.Function;

/** Shrunk Single zip over an array of sources: c combines their values (variant 1 = zipArray). */
@SuppressWarnings({"rawtypes", "unchecked"})
public final class d_2<T, R> extends Single<R> {
    public final SingleSource<? extends T>[] b;
    public final Function<? super Object[], ? extends R> c;

    public d_2(SingleSource<? extends T>[] sources, int variant, Function<? super Object[], ? extends R> zipper) {
        this.b = sources;
        this.c = zipper;
    }

    @Override
    protected void subscribeActual(SingleObserver<? super R> observer) {
        // Built per subscriber, so each subscriber subscribes to the sources again.
        Single.zipArray(c, b).subscribe(observer);
    }
}
