/*
 * Each invoke builds a new AccountCenterViewModel from v_2.r0() and v_2.n().
 */
package com.torletor.app.ui.accountcernter

import androidx.credentials.v_2
import com.evbetor.app.ui.accountcenter.AccountCenterViewModel

object AccountViewModelInitializer : Function0<AccountCenterViewModel> {
    override operator fun invoke() =
        AccountCenterViewModel(v_2.r0(), v_2.n())
}
