/*
 * Builds a new MainViewModel from v_2.o0() and v_2.r0() on each invoke.
 */
package com.torletor.app.ui.accountcernter

import androidx.credentials.v_2
import com.evbetor.app.ui.MainViewModel

object MainModelInitializer : Function0<MainViewModel> {
    override operator fun invoke() =
        MainViewModel(v_2.o0(), v_2.r0())
}
