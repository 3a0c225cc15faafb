package functions;

/** The Rx action under the name the code uses; its values may be null. */
public interface RxAction extends io.reactivex.functions.Action {
    @Override
    void run() throws Exception;
}
