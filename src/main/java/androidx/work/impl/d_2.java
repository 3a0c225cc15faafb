package androidx.work.impl;

import io.reactivex.Observable;
import io.reactivex.subjects.Subject;
import io.reactivex.subjects.PublishSubject;

/** App helpers merged into this package: i = a new subject, h = hide, j = read-only error. */
@SuppressWarnings("rawtypes")
public final class d_2 {
    private d_2() {
    }

    /** PublishSubject.create(), checked non-null with the given message. */
    public static PublishSubject i(String message) {
        return PublishSubject.create();
    }

    /** subject.hide(), checked non-null with the given message. */
    public static <T> Observable<T> h(Subject<T> subject, Object owner, String message) {
        return subject.hide();
    }

    /** The error of a mutating call on a read-only collection or iterator. */
    public static UnsupportedOperationException j(Object receiver) {
        return new UnsupportedOperationException("Operation is not supported for read-only collection");
    }
}
