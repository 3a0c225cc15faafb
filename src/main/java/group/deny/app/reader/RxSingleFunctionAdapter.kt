package group.deny.app.reader

import io.reactivex.functions.Consumer
import io.reactivex.functions.Function

/** Adapts a step of a Single chain (a Kotlin function) to the Rx function and consumer; type names the step. */
class RxSingleFunctionAdapter(val type: Int, val f: (Any?) -> Any?) : Consumer<Any>, Function<Any, Any?> {
    override fun accept(t: Any) {
        f(t)
    }

    override fun apply(t: Any): Any? = f(t)
}
