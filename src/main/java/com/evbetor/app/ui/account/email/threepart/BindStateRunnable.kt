/*
 * Runs after a bind (kind 0) or unbind (any other kind) completes, refreshing the owner's bound
 * accounts with notLogin true or false.
 */
package com.evbetor.app.ui.account.email.threepart

import functions.RxAction

class BindStateRunnable(
    val owner: AccountSettingViewModel,
    val kind: Int
) : RxAction {
    override fun run() {
        when (kind) {
            0 -> owner.refreshBindAccounts(true)
            else -> owner.refreshBindAccounts(false)
        }
    }
}
