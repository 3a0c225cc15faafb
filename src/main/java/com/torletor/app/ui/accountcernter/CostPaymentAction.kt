/*
 * Opens PaymentActivity and passes it the coin user text that the account center currently shows.
 */
package com.torletor.app.ui.accountcernter

import android.content.Intent
import com.evbetor.app.ui.payment.log.PaymentActivity

class CostPaymentAction internal constructor(private val mFragment: AccountCenterFragment) : Function0<Unit> {
    override operator fun invoke() {
        val context = mFragment.requireContext()
        // The binding is read with !!, so this must run while the fragment's view is bound.
        val coinUser = "" + mFragment.binding!!.accountCenterUser.coinUserText.text
        context.startActivity(Intent(context, PaymentActivity::class.java).apply {
            putExtra("coin_user", coinUser)
        })
    }
}
