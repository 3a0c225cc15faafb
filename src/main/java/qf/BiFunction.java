package qf;

/** The Rx two-argument function (raw) under the name the code uses; its values may be null. */
@SuppressWarnings("rawtypes")
public interface BiFunction extends io.reactivex.functions.BiFunction {
    @Override
    Object apply(@androidx.annotation.Nullable Object o1, @androidx.annotation.Nullable Object o2) throws Exception;
}
