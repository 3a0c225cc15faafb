/*
 * Runs a single in-app purchase through a PaymentClient and a PaymentViewModel2. initPaymentClient
 * chooses the client setup from the channel name, saves the channel to preferences, and asks the
 * view model to query purchases and create an order for sku. handlePurchaseStart then launches the
 * purchase for the returned order. handlePurchaseComplete consumes the billed token and, once
 * pendingPurchaseCount reaches zero, broadcasts success with the sku. Purchase events that come
 * back through the PaymentListener callbacks are forwarded to the view model, shown as toasts or
 * dialogs, and logged to Analytics. The companion helpers take the fragment explicitly and share
 * its loadingDialog, paymentClient and the stored channel.
 */
package com.evbetor.app.ui

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.Gravity
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.common.android.core.ext.ui.util.ViewUtils
import com.elritix.analytics.event.Analytics
import com.core.domain.model.BillResult
import com.core.domain.model.OrderInfo
import com.evbetor.app.data.PreferenceManager
import com.app.main.error.ErrorFormatter as ErrorMessages
import com.evbetor.app.resource.Resource
import com.evbetor.app.resource.ResourceStatus
import com.evbetor.app.ui.pay.PaymentViewModel2
import com.evbetor.app.ui.rx.ValueHolder
import com.evbetor.app.util.AppUtils
import app.ui.dialogs.LoadingDialog
import com.mirotro.academy.R
import group.deny.common.tracking.PurchaseTracker
import group.deny.platform_api.payment.PaymentClient
import group.deny.platform_api.payment.PaymentListener
import group.deny.platform_api.payment.model.ActionStatus
import group.deny.platform_api.payment.model.EventStatus
import group.deny.platform_api.payment.model.PaymentEvent
import group.deny.platform_api.payment.model.PaymentProduct
import group.deny.platform_api.payment.model.PaymentResult
import group.deny.platform_api.payment.model.PurchaseInfo
import group.deny.platform_google.payment.PaymentGoogleClient
import app.billing.ConsumeResult
import app.billing.PurchaseResult
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import java.util.concurrent.atomic.AtomicInteger

/**
 * The fragment is its own PaymentListener: every PaymentGoogleClient built below receives this
 * instance, so client callbacks land in the overrides here.
 */
class SingleBillDelegateFragment constructor() : Fragment(), PaymentListener {

    val disposables by lazy { CompositeDisposable() }

    /**
     * Starts as "huawei"; onCreate pushes "googleplay" into it and then subscribes
     * PayChannelConsumer.
     */
    val payChannelSubject = ValueHolder("huawei")
    /**
     * Product id ordered by initPaymentClient. The empty default makes initPaymentClient stop
     * right after saving the channel, and handlePurchaseComplete sends this value as the "sku"
     * extra.
     */
    var sku: String? = ""
    /**
     * Built on first access, so the fragment must be attached to a context at that moment.
     */
    val loadingDialog by lazy { LoadingDialog(requireContext()) }

    /**
     * Assigned only in initPaymentClient. Every use goes through a null check or safe call, and
     * its delegate name fills the "method" field of each Analytics event.
     */
    var paymentClient: PaymentClient? = null
    var paymentViewModel: PaymentViewModel2? = null
    /**
     * Decremented once per successful or failed bill in handlePurchaseComplete. Only the decrement
     * that lands exactly on 0 closes the dialog; for example, from 2 the first bill leaves 1 and
     * the second reaches 0.
     */
    var pendingPurchaseCount = AtomicInteger(0)
    /**
     * Looked up by product id in onConsumeResult to find the order id to track.
     */
    val pendingPurchases = mutableMapOf<String, PaymentProduct>()

    override fun onConsumeResult(result: PaymentResult) {
        // Tracking runs only for a successful consume while the fragment is added, and only when
        // the product id has an entry in pendingPurchases; any other product id is ignored.
        if (isAdded && result.status == ActionStatus.SUCCESS) {
            pendingPurchases[result.productId]?.let {
                PurchaseTracker.trackPurchase(it.orderId, it.productId)
            }
        }
    }

    override fun onPurchaseEvent(event: PaymentEvent) {
        when (event.status) {
            EventStatus.SUCCESS -> {
                event.purchaseInfo?.let {
                    // A successful purchase is handed to the view model as a one-element list.
                    paymentViewModel?.postPurchaseInfos(listOf(it))
                }
            }

            EventStatus.INIT -> {

            }

            EventStatus.FAILED_ITEM_ALREADY_OWNED -> {
                Toast.makeText(
                    requireContext(),
                    requireContext().getText(R.string.dialog_text_error_purchased),
                    Toast.LENGTH_SHORT
                ).show()
                paymentClient?.connect()
            }

            EventStatus.FAILED_PURCHASED_USER_CANCEL -> {
                val productId = event.productId
                // The whole cancel branch is skipped once the fragment is no longer added.
                if (isAdded) {
                    Toast.makeText(
                        requireContext(),
                        requireContext().getString(R.string.message_user_pay_cancel),
                        Toast.LENGTH_SHORT
                    ).show()
                    if (productId.isNotEmpty()) {
                        // A non-empty product id also asks the view model to consume that
                        // purchase. The cancel is logged only when a client exists.
                        paymentViewModel?.consumePurchase(productId)
                        if (paymentClient != null) {
                            val userId = AppUtils.getUserId()
                            Analytics.logEvent(
                                "purchase_cancel", userId, mapOf(
                                    "method" to paymentClient!!.getDelegateName(),
                                    "productId" to productId
                                )
                            )
                        }
                    }
                }
            }
            else -> {
                // Every other status, failures included, goes to showPurchaseError with the
                // event's product id and message.
                showPurchaseError(event.productId, event.message)
            }
        }
        // Sent after whichever branch above ran, for every event status.
        LocalBroadcastManager.getInstance(requireContext().applicationContext)
            .sendBroadcast(Intent("novelreader.intent.action.H5_PURCHASE_CANCEL"))
    }

    override fun onProductsChanged(products: List<*>, succeed: Boolean) {
    }

    override fun onPaymentError(result: PurchaseResult) {
    }

    override fun onPaymentStatus(result: ConsumeResult) {
    }

    override fun onPurchasesRestored(purchases: List<*>) {
        // Only PurchaseInfo elements are kept. Without a client the channel is the empty string,
        // which takes the non-"huawei" path in onPurchaseInfos.
        onPurchaseInfos(purchases.filterIsInstance<PurchaseInfo>(), paymentClient?.getDelegateName() ?: "")
    }

    fun onPurchaseInfos(
        purchaseInfos: List<PurchaseInfo>,
        channel: String
    ) {
        // The channel only decides the PaymentGoogleClient flag: false for "huawei", true
        // otherwise. The new client goes to the view model factory and is not stored in
        // paymentClient.
        if (channel == "huawei") {
            val client = PaymentGoogleClient(
                childFragmentManager,
                this@SingleBillDelegateFragment,
                false
            )
            // ViewModelProvider returns the view model already stored for this fragment if there
            // is one, so the factory and its new client are used only when none exists yet.
            paymentViewModel =
                ViewModelProvider(this@SingleBillDelegateFragment, PaymentViewModel2.Factory(client)).get(
                    PaymentViewModel2::class.java
                )
        } else {
            val client = PaymentGoogleClient(
                childFragmentManager,
                this@SingleBillDelegateFragment,
                true
            )
            paymentViewModel =
                ViewModelProvider(this@SingleBillDelegateFragment, PaymentViewModel2.Factory(client)).get(
                    PaymentViewModel2::class.java
                )
        }

        paymentViewModel?.postPurchaseInfos(purchaseInfos)
    }

    fun showPurchaseError(productId: String, message: String?) {
        if (!isAdded) {
            return
        }
        // The failure is logged only when there is a product id and a client; the error code sent
        // is the fixed string "2020".
        if (productId.isNotEmpty() && paymentClient != null) {
            val userId = AppUtils.getUserId()
            Analytics.logEvent(
                "purchase_fail", userId, mapOf(
                    "method" to paymentClient!!.getDelegateName(),
                    "productId" to productId,
                    "error_code" to "2020"
                )
            )
        }
        loadingDialog.dismiss()
        // A null message falls back to the generic error text.
        AlertDialog.Builder(requireContext())
            .setMessage(message ?: getString(R.string.dialog_text_error_other))
            .setPositiveButton(getString(R.string.confirm), null)
            .setTitle(getString(R.string.dialog_title_error_purchase))
            .create().show()
    }

    companion object {

        @JvmStatic
        fun initPaymentClient(instance: SingleBillDelegateFragment, channel: String) {
            // The "huawei" path builds the client with flag false and skips the region check.
            if (channel == "huawei") {
                val client = PaymentGoogleClient(
                    instance.childFragmentManager,
                    instance,
                    false
                )
                instance.paymentClient = client
                instance.paymentViewModel =
                    ViewModelProvider(instance, PaymentViewModel2.Factory(client)).get(PaymentViewModel2::class.java)
            } else {
                // Outside the oversea region the non-"huawei" channel is refused. A toast is shown
                // and the method returns before any client, preference or order is created.
                if (!ViewUtils.isOversea(instance.requireContext())) {
                    val context = instance.requireContext()
                    val message = instance.getString(R.string.dialog_text_error_6).trim()
                    // Replace any toast that is still showing
                    ViewUtils.currentToast?.cancel()
                    ViewUtils.currentToast =
                        Toast.makeText(context.applicationContext, message, Toast.LENGTH_SHORT)
                            .also { it.setGravity(Gravity.BOTTOM, 0, 0) }
                    ViewUtils.currentToast?.setText(message)
                    ViewUtils.currentToast?.show()
                    return
                }
                val client = PaymentGoogleClient(instance.childFragmentManager, instance, true)
                instance.paymentClient = client
                instance.paymentViewModel =
                    ViewModelProvider(instance, PaymentViewModel2.Factory(client)).get(PaymentViewModel2::class.java)
            }
            // The channel is saved before the sku check so that handlePurchaseStart and
            // handlePurchaseComplete, which read it back with "huawei" as the default, see the
            // value chosen here.
            PreferenceManager.mPreferences.edit()
                .putString("app_update_pay_channel", channel)
                .apply()

            val sku = instance.sku
            // A null or blank sku leaves the client set up but orders nothing.
            if (sku.isNullOrBlank()) return
            // Existing purchases for the sku are queried before an order for quantity 1 is
            // created; both channel branches pass the same arguments.
            instance.paymentViewModel?.queryPurchase(sku)
            if (channel == "huawei") {
                instance.paymentViewModel?.createOrder(sku, 1, channel)
            } else {
                instance.paymentViewModel?.createOrder(sku, 1, channel)
            }
        }

        @JvmStatic
        fun loadingDialogOf(instance: SingleBillDelegateFragment) = instance.loadingDialog

        @JvmStatic
        fun handlePurchaseStart(
            instance: SingleBillDelegateFragment,
            resource: Resource<*>
        ) {
            // Statuses other than Loading, Success and Error do nothing.
            when (resource.status) {
                ResourceStatus.Loading -> {
                    instance.loadingDialog
                        .setMessage(instance.getString(R.string.dialog_text_finish_purchase))
                    instance.loadingDialog.show()
                }
                // Null data skips the whole block, so the loading dialog stays open. Non-null data
                // must be an OrderInfo, or the cast throws.
                ResourceStatus.Success -> {
                    (resource.data as OrderInfo?)?.let { order ->
                        instance.loadingDialog.dismiss()

                        if (instance.paymentClient != null) {
                            val userId = AppUtils.getUserId()
                            Analytics.logEvent(
                                "purchase_start", userId, mapOf(
                                    "method" to instance.paymentClient!!.getDelegateName(),
                                    "productId" to order.productId
                                )
                            )
                        }
                        val channel = PreferenceManager.mPreferences
                            .getString("app_update_pay_channel", "huawei") ?: "huawei"
                        // Both branches make the same purchase call for quantity 1, tied to the
                        // server order id; without a client nothing is launched.
                        if (channel == "huawei") {
                            instance.paymentClient?.apply {
                                purchase(order.productId, 1, order.orderId)
                            }
                        } else {
                            instance.paymentClient?.apply {
                                purchase(order.productId, 1, order.orderId)
                            }
                        }
                    }
                }
                is ResourceStatus.Error -> {
                    instance.loadingDialog.dismiss()
                    // The when already matched the Error subtype, so this cast holds; its code and
                    // desc are formatted into the message that is shown.
                    val error = resource.status as ResourceStatus.Error
                    val message = ErrorMessages.format(
                        instance.requireContext(),
                        error.code,
                        error.desc
                    )
                    ViewUtils.toast(instance.requireContext(), message)
                }
                else -> {
                }
            }
        }

        @JvmStatic
        fun handlePurchaseComplete(
            instance: SingleBillDelegateFragment,
            resource: Resource<*>
        ) {
            when (resource.status) {
                ResourceStatus.Loading -> {
                    instance.loadingDialog
                        .setMessage(instance.getString(R.string.dialog_text_finish_purchase))
                    instance.loadingDialog.show()
                }
                // Null data is handled as in handlePurchaseStart, here for BillResult.
                ResourceStatus.Success -> {
                    (resource.data as BillResult?)?.let { bill ->
                        if (instance.paymentClient != null) {
                            val userId = AppUtils.getUserId()
                            Analytics.logEvent(
                                "purchase_complete", userId, mapOf(
                                    "method" to instance.paymentClient!!.getDelegateName(),
                                    "productId" to bill.productId
                                )
                            )
                        }
                        // 非200情况直接显示错误信息
                        if (bill.code != 200) {
                            ViewUtils.toast(instance.requireContext(), bill.message)
                        }
                        // The result is set to OK and the purchase is consumed even when bill.code
                        // is not 200, because these steps run after the toast either way.
                        instance.activity?.setResult(Activity.RESULT_OK)
                        val channel = PreferenceManager.mPreferences
                            .getString("app_update_pay_channel", "huawei") ?: "huawei"
                        // Both channel branches consume the billed purchase token the same way.
                        if (channel == "huawei") {
                            instance.paymentClient?.apply {
                                consume(bill.purchaseToken, bill.productId)
                            }
                        } else {
                            instance.paymentClient?.apply {
                                consume(bill.purchaseToken, bill.productId)
                            }
                        }
                        // Only the decrement that reaches 0 closes the dialog and sends the
                        // success broadcast.
                        if (instance.pendingPurchaseCount.decrementAndGet() == 0) {
                            instance.loadingDialog.dismiss()
                            if (instance.requireContext() != null) {
                                val sku = instance.sku
                                // An empty sku is not null, so it still goes out in the broadcast.
                                if (sku != null) {
                                    LocalBroadcastManager.getInstance(
                                        instance.requireContext().applicationContext
                                    ).sendBroadcast(
                                        Intent("novelreader.intent.action.H5_PURCHASE_SUCCESS")
                                            .putExtra("sku", sku)
                                    )
                                }
                            }
                        }
                    }
                }
                is ResourceStatus.Error -> {
                    val error = resource.status as ResourceStatus.Error
                    val message = ErrorMessages.format(
                        instance.requireContext(),
                        error.code,
                        error.desc
                    )
                    ViewUtils.toast(instance.requireContext(), message)
                    // Failures count down the same counter, so a batch that ends in an error can
                    // still close the dialog.
                    if (instance.pendingPurchaseCount.decrementAndGet() == 0) {
                        instance.loadingDialog.dismiss()
                    }
                }
                else -> {
                }
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Forwarded to the client only when one exists.
        paymentClient?.onActivityResult(requestCode, resultCode, data)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Keeps this instance across configuration changes, so the fields above survive when the
        // activity is recreated.
        retainInstance = true
        // Emitted before the subscription below is added.
        payChannelSubject.subject.onNext("googleplay")
        disposables.add(
            payChannelSubject.subject
                .hide()
                .subscribe(PayChannelConsumer(this))
        )
        // paymentViewModel is set only by initPaymentClient or onPurchaseInfos. On a new instance,
        // the three streams below are observed only if one of those ran before onCreate.
        if (paymentViewModel != null) {
            // Each stream is switched to the main thread before its consumer runs in doOnNext. The
            // empty subscribe only starts the stream, and each subscription is kept in
            // disposables.
            disposables.add(
                paymentViewModel!!
                    .orderResult()
                    .observeOn(AndroidSchedulers.mainThread())
                    .doOnNext(OrderResultConsumer(this))
                    .subscribe()
            )
            disposables.add(
                paymentViewModel!!
                    .billResult()
                    .observeOn(AndroidSchedulers.mainThread())
                    .doOnNext(BillResultConsumer(this))
                    .subscribe()
            )
            disposables.add(
                paymentViewModel!!
                    .purchaseComplete
                    .observeOn(AndroidSchedulers.mainThread())
                    .doOnNext(PurchaseCompleteConsumer(this))
                    .subscribe()
            )
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

}
