package com.torletor.app.ui.bookstore.fragmnet

import functions.ItemResultMapper
import functions.RxConsumer

/**
 * One lambda works both as an Rx consumer and as a mapper. accept discards the result.
 */
internal class ConsumerFunction<in T : Any, out R : Any>(private val function: (T) -> R) : RxConsumer<T>, ItemResultMapper<T, R> {
    override fun accept(p0: T) {
        function.invoke(p0)
    }

    override fun apply(p0: T): R? {
        return function.invoke(p0)
    }
}
