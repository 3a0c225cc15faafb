package com.evbetor.app.ui.account.email

import io.reactivex.functions.Consumer

/** A Kotlin function as an Rx Consumer (success or error callback); kind tells the call sites apart. */
class LambdaConsumer<T>(val kind: Int, val block: (T) -> Unit) : Consumer<T> {
    override fun accept(t: T) = block(t)
}
