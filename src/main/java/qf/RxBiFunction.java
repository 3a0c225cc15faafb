package qf;

/** The Rx two-argument function under the name the code uses; its values may be null. */
public interface RxBiFunction<T1, T2, R> extends io.reactivex.functions.BiFunction<T1, T2, R> {
    @Override
    R apply(@androidx.annotation.Nullable T1 t1, @androidx.annotation.Nullable T2 t2) throws Exception;
}
