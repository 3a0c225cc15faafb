/*
 * Runs one of two deferred actions chosen by kind: kind 0 clears report_ad_convert, and any other
 * kind cancels the balance refresh.
 */
package com.elritix.data

class DelayedTask(
    val owner: Any?,
    val kind: Int
) : qf.a_2 {
    override fun run() {
        when (kind) {
            0 -> (owner as PopupActRepository).store.cache.putBoolean("report_ad_convert", false)
            else -> (owner as BookDataRepository).store.cancelBalanceRefresh()
        }
    }
}
