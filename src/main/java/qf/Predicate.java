package qf;

/** The Rx predicate under the name the code uses; its values may be null. */
public interface Predicate<T> extends io.reactivex.functions.Predicate<T> {
    @Override
    boolean test(@androidx.annotation.Nullable T t) throws Exception;
}
