package com.google.android.gms.internal.common

/**
 * Not Play services: the reader's hand-over to the batch-subscribe sheet (shrunk name kept):
 * c the reader activity, a whether to reload chapter b once the purchase succeeds.
 */
class a_2 {
    @JvmField
    var c: Any? = null

    @JvmField
    var a: Boolean = false

    @JvmField
    var b: Int = 0
}
