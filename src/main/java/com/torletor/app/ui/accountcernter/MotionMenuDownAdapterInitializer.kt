/*
 * Returns a new, separate AccountCenterFragment.MotionMenuAdapter on every invoke.
 */
package com.torletor.app.ui.accountcernter

object MotionMenuDownAdapterInitializer : Function0<AccountCenterFragment.MotionMenuAdapter> {
    override operator fun invoke() = AccountCenterFragment.MotionMenuAdapter()
}
