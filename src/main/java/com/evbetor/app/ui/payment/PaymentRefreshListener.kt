/*
 * What fragment holds decides its use. As a swipe-refresh listener it needs a PaymentFragment,
 * drops the running channel request and fetches channels again. As a mapper it needs a Function1,
 * calls it through AdUtils.invokeFunction, and uses !! to reject a null input or result.
 */
package com.evbetor.app.ui.payment

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.evbetor.app.ad.AdUtils
import functions.ItemResultMapper
import io.reactivex.disposables.Disposable

class PaymentRefreshListener(private val fragment: Any) :
    SwipeRefreshLayout.OnRefreshListener, ItemResultMapper<Any?, Any> {
    override fun onRefresh() {
        val viewModel = (fragment as PaymentFragment).viewModel
        // drop the running request before fetching again
        val pending = viewModel.channelsDisposable
        if (pending != null) viewModel.disposables.remove(pending as Disposable)
        viewModel.requestPaymentChannels(true)
    }

    override fun apply(o: Any?): Any {
        return AdUtils.invokeFunction(fragment as Function1<Any?, Any?>, "\$tmp0", o!!, "p0", o)!!
    }
}
