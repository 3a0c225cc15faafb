package group.deny.app.reader

import io.reactivex.functions.Consumer
import io.reactivex.functions.Function
import io.reactivex.functions.Predicate

/**
 * Adapts one of the reader's stream steps (a Kotlin function) to the Rx consumer, function and
 * predicate interfaces; type names the step (the consumer drops the result).
 */
class RxFunctionAdapter(val type: Int, val f: (Any?) -> Any?) : Consumer<Any>, Function<Any, Any?>,
    Predicate<Any> {
    override fun accept(t: Any) {
        f(t)
    }

    override fun apply(t: Any): Any? = f(t)

    override fun test(t: Any): Boolean = f(t) as Boolean
}
