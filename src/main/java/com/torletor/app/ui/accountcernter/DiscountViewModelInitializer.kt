/*
 * Creates a fresh DiscountInfoViewModel with no arguments on every invoke.
 */
package com.torletor.app.ui.accountcernter

object DiscountViewModelInitializer : Function0<DiscountInfoViewModel> {
    override operator fun invoke(): DiscountInfoViewModel {
        return DiscountInfoViewModel()
    }
}
