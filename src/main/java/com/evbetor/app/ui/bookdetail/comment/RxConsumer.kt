package com.evbetor.app.ui.bookdetail.comment

import io.reactivex.functions.Consumer
import io.reactivex.functions.Predicate

/**
 * One lambda of the chapter index screen as an Rx consumer, or as a filter when the lambda returns
 * a Boolean. [kind] only names the call site. The streams it is given carry T.
 */
@Suppress("UNCHECKED_CAST")
class RxConsumer<T>(val kind: Int, private val block: (T) -> Any?) : Consumer<Any?>, Predicate<Any> {

    override fun accept(t: Any?) {
        block(t as T)
    }

    override fun test(t: Any): Boolean = block(t as T) as Boolean
}
