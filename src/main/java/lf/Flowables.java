package lf;

import io.reactivex.BackpressureStrategy;
import io.reactivex.Flowable;
import io.reactivex.FlowableOnSubscribe;
import java.util.concurrent.TimeUnit;

/** Shrunk io.reactivex.Flowable statics under the names the code uses: a = bufferSize, b = create, d = countdown ticks. */
public final class Flowables {
    public static final int a = Flowable.bufferSize();

    private Flowables() {
    }

    public static <T> Flowable<T> b(FlowableOnSubscribe<T> source, BackpressureStrategy mode) {
        return Flowable.create(source, mode);
    }

    /** Ticks 0..count, one unit apart starting at once, then completes (a count-second countdown). */
    public static Flowable<Long> d(long count, TimeUnit unit) {
        return Flowable.intervalRange(0L, count + 1, 0L, 1L, unit);
    }
}
