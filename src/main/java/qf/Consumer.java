package qf;

/** The Rx consumer under the name the code uses; its values may be null. */
public interface Consumer<T> extends io.reactivex.functions.Consumer<T> {
    @Override
    void accept(@androidx.annotation.Nullable T t) throws Exception;
}
