/*
 * Maps each Int to a Completable that waits on the user store's discount refresh and completes
 * even if the refresh fails.
 */
package com.torletor.app.ui.accountcernter

import io.reactivex.CompletableSource

class UpdateActionMapper internal constructor(private val mViewModel: DiscountInfoViewModel) : Function1<Int, CompletableSource> {
    override operator fun invoke(it: Int): CompletableSource =
            io.reactivex.Completable.fromSingle(mViewModel.userStore.refreshUserDiscountInfo()).onErrorComplete()
}
