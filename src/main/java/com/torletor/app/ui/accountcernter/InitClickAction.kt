/*
 * Opens DiscountActivity from the account center, with its last argument false only when the view
 * is tagged "1".
 */
package com.torletor.app.ui.accountcernter

import android.view.View
import com.torletor.app.ui.discount.DiscountActivity

class InitClickAction(private val view: View, private val fragment: AccountCenterFragment) : () -> Unit {
    override fun invoke() {
        // A null tag, or any value other than "1", takes the true branch.
        val type = view.tag ?: "0"
        if (type == "1") {
            fragment.startActivity(DiscountActivity.getDefaultIntent(fragment.requireContext(), "mine", false))
        } else {
            fragment.startActivity(DiscountActivity.getDefaultIntent(fragment.requireContext(), "mine", true))
        }
    }
}
