package com.app.main.ui.pay

import android.content.DialogInterface
import android.content.Intent
import android.content.SharedPreferences
import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import app.deeplink.DeepLinkRouter
import app.model.ActOperation
import app.model.ActOperationData
import com.chad.library.adapter.base.BaseQuickAdapter
import com.core.domain.model.OrderInfo
import com.elritix.data.BenefitsRepository
import com.elritix.data.network.model.ActOperationListModel
import com.evbetor.app.resource.Resource
import com.evbetor.app.resource.ResourceStatus
import com.evbetor.app.ui.pay.CommPayFragment
import com.evbetor.app.ui.pay.PaymentViewModel
import com.evbetor.app.ui.payment.billing.CompleteOrder
import com.evbetor.app.ui.setting.FeedbackActivity
import errors.ErrorMapper
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Action
import io.reactivex.functions.Consumer
import io.reactivex.functions.Function
import io.reactivex.subjects.BehaviorSubject

// The top-up page's (CommPayFragment's) small callbacks and its operation-banner source.

/** The operation banner of the top-up page: api loads it, mActOperation holds the latest. */
class CommPayActOperation(val api: BenefitsRepository) {
    val mActOperation: BehaviorSubject<ActOperationData> = BehaviorSubject.create()
    val disposables = CompositeDisposable()

    fun addDisposable(disposable: Disposable) {
        disposables.add(disposable)
    }
}

/** Puts each loaded operation list into the page's mActOperation. */
class ActOperationSubscriber(private val actOperation: CommPayActOperation) : Consumer<ActOperationListModel> {
    override fun accept(model: ActOperationListModel) {
        actOperation.mActOperation.onNext(with(kotlin.reflect.v_2) { model.mapActOperationList })
    }
}

/** A tap on the banner opens the operation's link. */
class BannerItemClickListener(private val fragment: CommPayFragment) : app.ui.widget.ActionListener {
    override fun onItemClick(position: Int, model: Any) {
        val act = model as? ActOperation ?: return
        DeepLinkRouter().route(fragment.requireContext(), act.url, "pay")
    }
}

/** A tap on the guide bubble hides it for good. */
class BubbleClickListener(private val fragment: CommPayFragment, private val prefs: SharedPreferences) :
    View.OnClickListener {
    override fun onClick(v: View) {
        prefs.edit().putBoolean("bubble_guider_purchase", true).apply()
        fragment.bubbleView.visibility = View.GONE
    }
}

/** A purchase the user cancelled: its stored order is dropped. */
class CancelOrderAction(private val model: PaymentViewModel, private val productId: String) : Action {
    override fun run() {
        model.repository.consumePurchase(productId)
    }
}

/** A created order as a successful result. */
class CreateOrderMapper private constructor() : Function<OrderInfo, Resource<OrderInfo>> {
    override fun apply(order: OrderInfo): Resource<OrderInfo> = Resource(ResourceStatus.Success, order)

    companion object {
        @JvmField
        val INSTANCE = CreateOrderMapper()
    }
}

/** A failed order request as an error result with its code and text. */
class CreateOrderErrorMapper private constructor() : Function<Throwable, Resource<OrderInfo>> {
    override fun apply(t: Throwable): Resource<OrderInfo> {
        val error = ErrorMapper.map(t)
        return Resource(ResourceStatus.Error(error.code, error.desc))
    }

    companion object {
        @JvmField
        val INSTANCE = CreateOrderErrorMapper()
    }
}

/** Passes an order result to the view model's orderResults. */
class OrderCallbackConsumer(private val model: PaymentViewModel) : Consumer<Resource<OrderInfo>> {
    override fun accept(resource: Resource<OrderInfo>) {
        model.orderResults.onNext(resource)
    }
}

/** The user's discount is known: the products (and their prices) are loaded. */
class DiscountConsumer(private val fragment: CommPayFragment) : Consumer<Any> {
    override fun accept(discount: Any) {
        fragment.paymentViewModel.loadProducts()
    }
}

/** Paid orders are sent to the server to complete; one bill result is awaited for each. */
class PurchaseCompleteConsumer(private val fragment: CommPayFragment) : Consumer<List<OrderInfo>> {
    override fun accept(orders: List<OrderInfo>) {
        for (order in orders) {
            // Counted before onNext, so a fast result cannot close the dialog before the batch is counted.
            fragment.pendingRequestCount.incrementAndGet()
            fragment.paymentViewModel.completeOrders.onNext(
                CompleteOrder(fragment.requireContext().packageName, order.sku, order.purchaseToken, order.orderId, order.method)
            )
        }
    }
}

/** The link at the end of the footer hint: opens feedback. */
class PurchaseHintSpan(
    private val fragment: CommPayFragment,
    private val textColor: Int,
    private val linkColor: Int,
    private val pressedColor: Int,
    private val underline: Boolean
) : ClickableSpan() {
    override fun onClick(widget: View) {
        val context = fragment.requireContext()
        context.startActivity(Intent(context, FeedbackActivity::class.java))
    }

    override fun updateDrawState(ds: TextPaint) {
        ds.color = textColor
        ds.linkColor = linkColor
        ds.bgColor = 0
        ds.isUnderlineText = underline
    }
}

/** The recharge-success dialog closed: a page opened to top up and go back closes. */
class RechargeDismissListener(private val fragment: CommPayFragment) : DialogInterface.OnDismissListener {
    override fun onDismiss(dialog: DialogInterface) {
        if (fragment.autoBack) {
            fragment.activity?.finish()
        }
    }
}

/** Of the grid's six spans the first two products take three each (two a row), the rest two. */
class SkuSpanSizeLookup private constructor() : BaseQuickAdapter.SpanSizeLookup {
    override fun getSpanSize(gridLayoutManager: GridLayoutManager, position: Int): Int = if (position < 2) 3 else 2

    companion object {
        @JvmField
        val INSTANCE = SkuSpanSizeLookup()
    }
}
