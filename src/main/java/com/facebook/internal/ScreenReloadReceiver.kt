package com.facebook.internal

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import com.evbetor.app.ui.discount.explain.DiscountExplainFragment
import com.evbetor.app.ui.discount.user.DiscountUserFragment
import com.evbetor.app.ui.payment.PaymentFragment
import com.evbetor.app.ui.payment.dialog.DirectPaymentFragment
import com.torletor.app.ui.bookshelf.history.HistoryFragment
import com.torletor.app.ui.bookshelf.shelf.ShelfFragment

/**
 * The screens' local broadcast receiver (shrunk name kept): kind picks the screen in target and
 * what it reloads. 9 and 10 hear PAY_RESULT, 11 and 12 ACTION_H5_REFRESH, 14 and 15 USER_LOGIN.
 */
class ScreenReloadReceiver(val target: Any, val kind: Int) : BroadcastReceiver() {

    override fun onReceive(context: Context, intent: Intent) {
        when (kind) {
            // A purchase finished: the discount card explanation loads again.
            9 -> (target as DiscountExplainFragment).viewModel.inputSubject.onNext(0)
            // A purchase finished: the user's discount info and level load again.
            10 -> (target as DiscountUserFragment).accountViewModel.updateSubject.onNext(1)
            // A web page changed purchases: the channels and their products load again.
            11 -> (target as PaymentFragment).viewModel.requestPaymentChannels(true)
            12 -> with(target as DirectPaymentFragment) { viewModel.fetchProductInfoByChannel(paymentChannel, paymentChannel) }
            // Signed in: the reading history and the shelf load again for the new user.
            14 -> (target as HistoryFragment).mViewModel.requestHistoryList()
            15 -> (target as ShelfFragment).getShelfViewModel().loadData()
        }
    }
}
