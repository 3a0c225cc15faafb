package group.deny.app.reader

import io.reactivex.functions.Consumer
import io.reactivex.functions.Function

/** Adapts a step of a Single chain (a Kotlin function) to the Rx function and consumer; type names the step. */
class RxSingleFunctionAdapter<T : Any>(val type: Int, val f: (T) -> Any?) : Consumer<T>, Function<T, Any?> {
    override fun accept(t: T) {
        f(t)
    }

    override fun apply(t: T): Any? = f(t)
}
