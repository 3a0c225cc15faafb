/*
 * Deferred action from PayLogClick that opens PaymentActivity, passing along the user name shown
 * in the fragment's account header.
 */
package com.torletor.app.ui.accountcernter

import android.content.Intent
import com.evbetor.app.ui.payment.log.PaymentActivity
import app.ui.binding.MineBinding

internal class PayLogLaunch(private val fragment: AccountCenterFragment)
    : Function0<Unit> {
    override fun invoke() {
        val context = fragment.requireContext()
        // The !! throws if the binding is null, and the cast throws if it is not a MineBinding;
        // prefixing "" turns the CharSequence into a String.
        val coinUser =
            "" + (fragment.binding!! as MineBinding).accountCenterUser.userName.text
        context.startActivity(Intent(context, PaymentActivity::class.java).apply {
            putExtra("coin_user", coinUser)
        })
    }
}
