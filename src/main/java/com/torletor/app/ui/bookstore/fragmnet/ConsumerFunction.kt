package com.torletor.app.ui.bookstore.fragmnet

import functions.ItemResultMapper
import functions.RxConsumer

/**
 * One lambda works both as an Rx consumer and as a mapper. accept discards the result.
 */
internal class ConsumerFunction<T, R>(private val function: (T) -> R) : RxConsumer<T>, ItemResultMapper<T, R> {
    /** The int names the call site (the shrunk build's variant); the lambda does the work. */
    constructor(variant: Int, function: (T) -> R) : this(function)

    override fun accept(p0: T?) {
        function.invoke(p0 as T)
    }

    override fun apply(p0: T?): R? {
        return function.invoke(p0 as T)
    }
}
