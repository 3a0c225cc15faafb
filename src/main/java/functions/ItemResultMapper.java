package functions;

/** The Rx function under the name the code uses; its values may be null. */
public interface ItemResultMapper<T, R> extends io.reactivex.functions.Function<T, R> {
    @Override
    R apply(@androidx.annotation.Nullable T t) throws Exception;
}
