package com.torletor.app.ui.genre.list

import com.evbetor.app.ad.AdUtils
import sc.BookExtensionPair
import qf.Consumer
import qf.Function

// Wraps a Kotlin function as an Rx consumer or mapper; every kind behaves the same.
class Function1Consumer(
    val kind: Int,
    val action: Function1<Any?, Any?>,
): Consumer<Any?>, Function<Any?, BookExtensionPair<Any>> {
    /**
     * Both branches call action with the same argument, so the value of kind never changes what
     * accept does.
     */
    override fun accept(p0: Any?) {
        when (kind) {
            28, 0, 1, 3, 17, 14, 9, 18, 11, 19, 5, 6, 12, 25, 20, 4, 21, 27, 26, 16, 22, 8, 24 -> action.invoke(p0)
            else -> action.invoke(p0)
        }
    }

    /**
     * The result is cast to BookExtensionPair, so an action returning anything else throws
     * ClassCastException here.
     */
    override fun apply(p0: Any?) = when (kind) {
        13, 7, 15, 10, 2 -> action.invoke(p0) as BookExtensionPair<Any>
        else -> action.invoke(p0) as BookExtensionPair<Any>
    }
}
