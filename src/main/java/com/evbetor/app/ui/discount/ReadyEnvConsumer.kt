/*
 * Wraps a DiscountBillViewModel as a (Boolean) -> Unit callback for a readiness flag.
 */
package com.evbetor.app.ui.discount

class ReadyEnvConsumer(owner: DiscountBillViewModel) : (Boolean) -> Unit {

    override fun invoke(isReady: Boolean) {
        throw NullPointerException()
    }
}
