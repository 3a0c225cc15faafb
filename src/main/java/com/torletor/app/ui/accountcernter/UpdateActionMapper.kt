package com.torletor.app.ui.accountcernter

import io.reactivex.internal.operators.completable.c_2
import lf.d_2

class UpdateActionMapper internal constructor(private val mViewModel: DiscountInfoViewModel) : Function1<Int, d_2> {
    /**
     * The incoming Int is ignored; every emission makes a new requestUpdate call.
     */
    override operator fun invoke(it: Int): d_2 =
            c_2(c_2(mViewModel.userStore.refreshUserDiscountInfo(), 3), 4)
}
