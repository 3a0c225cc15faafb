package callbacks

/** A callback the Rx operators take as their consumer (doOnSuccess, doOnNext, subscribe). */
interface RxConsumer : io.reactivex.functions.Consumer<Any?>
