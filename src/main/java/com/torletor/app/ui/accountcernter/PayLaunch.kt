/*
 * Deferred action from PayClick that starts the Intent returned by w_2.h, built from the context
 * and the fixed arguments false, null, "mine" and 54.
 */
package com.torletor.app.ui.accountcernter

import com.google.android.gms.measurement.internal.w_2

internal class PayLaunch(private val fragment: AccountCenterFragment)
    : Function0<Unit> {
    override fun invoke() {
        val intent = w_2.h(fragment.requireContext(), false, null, "mine", 54)
        fragment.requireContext().startActivity(intent)
    }
}
