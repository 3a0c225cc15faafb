package io.reactivex.internal.functions;

import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;

/** Shrunk RxJava Functions/ObjectHelper: the shared empty callbacks and argument checks. */
public final class b_2 {
    /** Functions.EMPTY_ACTION. */
    public static final Action c = Functions.EMPTY_ACTION;
    /** Functions.emptyConsumer(); also an empty Action where the callers pass it as one. */
    public static final Empty d = new Empty();
    /** Functions.ERROR_CONSUMER. */
    public static final Consumer<Throwable> e = Functions.ERROR_CONSUMER;

    private b_2() {
    }

    /** ObjectHelper.requireNonNull. */
    public static <T> T b(T object, String message) {
        return ObjectHelper.requireNonNull(object, message);
    }

    /** ObjectHelper.verifyPositive. */
    public static int c(int value, String paramName) {
        return ObjectHelper.verifyPositive(value, paramName);
    }

    /** Does nothing with what it is given. */
    public static final class Empty implements Consumer<Object>, Action {
        @Override
        public void accept(Object value) {
        }

        @Override
        public void run() {
        }
    }
}
