package group.deny.app.reader

import io.reactivex.functions.Consumer
import io.reactivex.functions.Function
import io.reactivex.functions.Predicate

/**
 * Adapts one of the reader's stream steps (a Kotlin function) to the Rx consumer, function and
 * predicate interfaces; type names the step (the consumer drops the result).
 */
class RxFunctionAdapter<T : Any>(val type: Int, val f: (T) -> Any?) : Consumer<T>, Function<T, Any?>,
    Predicate<T> {
    override fun accept(t: T) {
        f(t)
    }

    override fun apply(t: T): Any? = f(t)

    override fun test(t: T): Boolean = f(t) as Boolean
}
