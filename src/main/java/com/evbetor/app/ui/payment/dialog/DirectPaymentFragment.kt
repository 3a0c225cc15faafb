/*
 * Shows a bottom-anchored payment dialog that loads products for one payment channel and, when the
 * arguments name a sku and channel, starts the purchase without user input. startPurchase asks the
 * view model for an order. The payListSubject handler either launches a native purchase through
 * PaymentBridge or opens the order's verifyChallenge link and dismisses. Completed purchases from
 * purchaseCompleteSubject are counted in pendingOrderCount and forwarded to completeOrderSubject.
 * completeResultState then consumes each one and reports analytics, and it dismisses once every
 * forwarded order has a result. pendingProduct and totalProductList carry the chosen product and
 * loaded catalogue between these steps for analytics.
 */
package com.evbetor.app.ui.payment.dialog

import com.evbetor.app.ui.payment.PaymentSkuRunnable
import io.reactivex.Completable
import io.reactivex.schedulers.Schedulers

import android.app.Activity
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.viewModels
import broadcast.LocalBroadcaster
import app.payment.PaymentBridge
import paymentfactory.PaymentClients
import com.evbetor.app.BaseBindingDialogFragment
import com.evbetor.app.ui.payment.billing.CompleteOrder
import com.evbetor.app.widget.StateHelper
import com.sensorsdata.analytics.android.sdk.SensorsDataIgnoreTrackAppViewScreen
import com.mirotro.academy.R
import platform.PlatformConfig
import app.model.PurchaseProduct
import group.deny.app.analytics.AnalyticsTracker
import group.deny.platform_api.payment.PaymentListener
import group.deny.platform_google.payment.GooglePlayPayment
import app.ui.binding.PurchaseLoadingBinding
import rx.scheduler.RxSchedulers
import app.billing.ConsumeResult
import app.billing.PurchaseInfo
import app.billing.PurchaseResult
import app.deeplink.DeepLinkRouter
import services.ServicesAvailability
import services.ServicesVersion
import com.elritix.data.CreateOrderResult
import com.evbetor.app.ad.AdUtils
import com.evbetor.app.ui.payment.billing.SkuWrapper
import sc.ErrorState
import sc.GenreLoadingState
import sc.SuccessState
import java.util.concurrent.atomic.AtomicInteger

/**
 * Acts as the PaymentListener for every client it creates, so purchase callbacks from the billing
 * libraries arrive in onPaymentError and the other overrides below.
 */
@SensorsDataIgnoreTrackAppViewScreen
class DirectPaymentFragment : BaseBindingDialogFragment<PurchaseLoadingBinding>(), PaymentListener {
    /**
     * Set by startPurchase and read by reportPurchaseStart and reportPurchase. reportPurchase
     * clears it after a completed report, and while it is null any result is treated as a restored
     * purchase.
     */
    private var pendingProduct: PurchaseProduct? = null
    private lateinit var mStateHelper: StateHelper
    /**
     * Appended on every successful load with a non-empty list, so repeated loads can add
     * duplicates. It is read only for id lookups in reportPurchase and in the completion handler.
     */
    private val totalProductList by lazy { mutableListOf<PurchaseProduct>() }
    private val source by lazy {
        arguments?.getString("source")
    }
    /**
     * Works on a copy of PlatformConfig.PLATFORMS, so the shared list is never changed.
     * "googleplay" is dropped only when more than one platform is configured and the availability
     * check returns nonzero. For example, ["googleplay", "huawei"] with a nonzero status becomes
     * ["huawei"], while ["googleplay"] alone is kept whatever the status.
     */
    private val platforms by lazy {
        val serviceStatus = ServicesAvailability.instance.checkAvailability(requireContext(), ServicesVersion.code)
        val platforms = PlatformConfig.PLATFORMS.toMutableList()
        if (platforms.size != 1 && serviceStatus != 0) {
            platforms.remove("googleplay")
        }
        return@lazy platforms
    }
    /**
     * These argument values default to an empty string when the key or the arguments are missing,
     * so callers compare with isNotBlank instead of null.
     */
    private val sourcePage by lazy { arguments?.getString("source_page").orEmpty() }

    private val skuId by lazy { arguments?.getString("sku_id").orEmpty() }
    internal val paymentChannel by lazy { arguments?.getString("payment_channel").orEmpty() }
    private val paymentType by lazy { arguments?.getString("payment_type").orEmpty() }
    /**
     * getInt supplies 1 for a missing key, and the elvis supplies 1 when there are no arguments at
     * all.
     */
    private val orderType by lazy { arguments?.getInt("order_type", 1) ?: 1 }
    private val price by lazy { arguments?.getString("price").orEmpty() }
    /**
     * A missing currency falls back to "USD", but an explicit empty string is kept.
     */
    private val currencyCode by lazy { arguments?.getString("currency_code") ?: "USD" }
    private val eventId by lazy { arguments?.getString("event_id") }
    private val eventType by lazy { arguments?.getString("event_type") }
    private val countryCode by lazy { arguments?.getString("country_code").orEmpty() }

    /**
     * The first access builds one client per filtered platform, keyed by channel name, with this
     * fragment as listener, and adds each client as a lifecycle observer. It needs requireContext,
     * so it may only be touched once the fragment is attached. The viewModel factory is its usual
     * first caller.
     */
    private val paymentClients by lazy {
        PaymentClients.create(requireContext(), this, platforms).also { clients ->
            clients.values.forEach { lifecycle.addObserver(it) }
        }
    }
    /**
     * The factory receives the clients and argument values, so creating the view model also forces
     * paymentClients and platforms.
     */
    internal val viewModel: PaymentDialogViewModel by viewModels {
        PaymentDialogViewModelFactory(
            paymentClients,
            source,
            platforms,
            skuId,
            orderType,
            price,
            currencyCode,
        )
    }
    /**
     * When true, the next onResume cancels the store's balance refresh, dismisses, and resets the
     * flag.
     */
    private var needsDismiss = false

    /**
     * Registered for the ACTION_H5_REFRESH action in onViewCreated and unregistered in
     * onDestroyView.
     */
    private val resultReceiver = com.facebook.internal.ScreenReloadReceiver(this, 12)
    /**
     * Raised once per order forwarded for completion and lowered once per success-state result
     * whose channel has a client. Reaching zero triggers the PAY_RESULT broadcast and dismissal.
     * For example, two forwarded orders give 2; the first result leaves 1 and the second reaches
     * 0.
     */
    private val pendingOrderCount = AtomicInteger(0)
    /**
     * reportPurchase removes the entry it matches, so a second report for the same sku finds
     * nothing and sends no restored-purchase event.
     */
    private val purchases = mutableListOf<PurchaseInfo>()
    /**
     * Inflates without attaching to the container and binds the loading layout.
     */
    override fun createBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ) = PurchaseLoadingBinding.bind(inflater.inflate(R.layout.fragment_direct_payment_layout, container, false))

    /**
     * Switches the dialog from the product page to the loading view and requests an order. The
     * order result arrives later through payListSubject. pendingProduct is stored after the
     * request, so it is null for the payment_type path, and reportPurchaseStart then tracks
     * nothing.
     */
    private fun startPurchase(product: PurchaseProduct?) {
        binding!!.productPageState.visibility = View.GONE
        binding!!.flLoadingPurchase.visibility = View.VISIBLE
        val currentSkuId: String? = skuId
        val payMode = paymentChannel
        if (currentSkuId == null) {
            com.facebook.appevents.i_2.u(requireContext(), getString(R.string.text_create_order_failed))
        } else {
            viewModel.createOrder(currentSkuId, payMode, paymentType, countryCode)
        }
        pendingProduct = product
        reportPurchaseStart()
    }

    /**
     * Returns early when detached, because the dialog needs a context. The shown message is the
     * error code, or a generic text when the code is null. orderId and payMessage only feed the
     * failure report.
     */
    private fun showPurchaseError(orderId: String?, payMessage: String?, code: String?) {
        if (!isAdded) {
            return
        }
        val message = code ?: getString(R.string.dialog_text_error_other)
        AlertDialog.Builder(requireContext())
            .setMessage(message)
            .setPositiveButton(getString(R.string.confirm), null)
            .setTitle(getString(R.string.dialog_title_error_purchase))
            .create()
            .show()
        reportPurchase(orderId, payMessage, false)
    }

    /**
     * Reports a purchase outcome in one of two ways. With no pendingProduct, it treats orderId as
     * a sku, removes the matching entry from purchases, looks up the product by id, and sends a
     * restored-purchase event. With a pendingProduct, it sends a completed-purchase event and
     * clears the product, so later results in this dialog take the restored path.
     */
    private fun reportPurchase(orderId: String?, payMessage: String?, succ: Boolean) {
        val currentProduct = pendingProduct
        if (currentProduct == null) {
            val purchaseInfo = purchases.find { it.sku == orderId }
            if (purchaseInfo != null) {
                purchases.remove(purchaseInfo)

                totalProductList.find { it.id == orderId }?.let { sku ->
                    val payMode = paymentChannel
                    // Any channel containing "huawei" is reported as "huawei", for example
                    // "google_huawei". Every other channel, including "paypal", is reported as
                    // "googleplay".
                    val channel = if (payMode.contains("huawei")) {
                        "huawei"
                    } else {
                        "googleplay"
                    }

                    // A non-numeric coin or voucher count is reported as 0 rather than failing.
                    val currentOrderId = sku.premiumNum.toIntOrNull() ?: 0
                    // priceValue is in hundredths. For example, 499 is reported as 4.99.
                    val price = sku.priceValue / 100f

                    AnalyticsTracker.trackRestoredPurchase(
                        sku.coinNum.toIntOrNull() ?: 0,
                        price,
                        currentOrderId,
                        sku.id,
                        succ,
                        channel,
                        orderType.toString(),
                        sourcePage,
                        payMessage
                    )
                }
            }
            return
        }

        // Only the message and success flag are sent here; the product details are not.
        AnalyticsTracker.trackCompletePurchase(payMessage, succ)

        pendingProduct = null
    }

    /**
     * Called from startPurchase and again after a native purchase is launched, each time with the
     * same pendingProduct. The counts are parsed with 0 as the fallback, and priceValue is divided
     * by 100, as in reportPurchase.
     */
    private fun reportPurchaseStart() {
        val product = pendingProduct ?: return
        AnalyticsTracker.trackStartPurchase(
            product.coinNum.toIntOrNull() ?: 0,
            product.priceValue / 100f,
            product.premiumNum.toIntOrNull() ?: 0,
            product.id,
            orderType.toString(),
            sourcePage,
            paymentChannel,
            eventId,
            eventType,
            source,
        )
    }

    /**
     * Empty because all view setup happens in onViewCreated.
     */
    override fun initViews() {}
    override fun onPaymentStatus(consumeResult: ConsumeResult) {
        // do nothing
    }

    /**
     * Despite its name, this receives every purchase status. One branch pushes the purchase info
     * into purchaseSubject, one is ignored, one reports owned and restores bills, one dismisses
     * and re-queues the sku, and all others show the error dialog.
     */
    override fun onPaymentError(purchaseResult: PurchaseResult) {
        // Branches follow the position of the status in ActionStatus
        when (purchaseResult.status.ordinal) {
            0 -> {
                purchaseResult.purchaseInfo?.let {
                    viewModel.purchaseSubject.onNext(listOf(it))
                }
            }

            4 -> {
                dismiss()
                // Checked after dismiss(). A detached fragment skips both the sku task and the
                // failure report.
                if (!isAdded) {
                    return
                }
                val msg = purchaseResult.skuId
                if (msg.isNotEmpty()) {
                    val platform = paymentClients[paymentChannel]
                    // With no client for the channel, the platform id falls back to "googleplay".
                    val platformType = (platform as GooglePlayPayment?)?.platformId ?: "googleplay"
                    // Runs on the io scheduler and is fire-and-forget: completion and errors are
                    // not observed here.
                    Completable.fromAction(PaymentSkuRunnable(viewModel, msg, platformType, 1)).subscribeOn(Schedulers.io()).subscribe()
                }
                reportPurchase(msg, null, false)
            }

            1 -> {
            }

            3 -> {
                com.facebook.appevents.i_2.u(requireContext(), getString(R.string.payment_owned))
                viewModel.restoreBills()
            }

            else -> {
                showPurchaseError(purchaseResult.skuId, purchaseResult.errorMsg, purchaseResult.errorCode)
            }
        }
    }

    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        val payment = paymentClients["huawei"] ?: paymentClients["google_huawei"]
        if (payment != null) {
            (payment as GooglePlayPayment).billingClient
        }
    }

    /**
     * Unregisters before super, which pairs with the registration in onViewCreated so the receiver
     * does not outlive the view.
     */
    override fun onDestroyView() {
        LocalBroadcaster.getInstance(requireContext()).unregisterReceiver(resultReceiver)
        super.onDestroyView()
    }

    /**
     * The window size is reapplied on every resume: full screen width, content height, pinned to
     * the bottom.
     */
    override fun onResume() {
        super.onResume()
        val payment = paymentClients["huawei"] ?: paymentClients["google_huawei"]
        if (payment != null) {
            (payment as GooglePlayPayment).billingClient
        }
        val width = requireContext().resources.displayMetrics.widthPixels
        dialog?.window?.setLayout(width, ViewGroup.LayoutParams.WRAP_CONTENT)
        dialog?.window?.setGravity(Gravity.BOTTOM)
        if (needsDismiss) {
            // The balance refresh is cancelled before dismissing.
            viewModel.repository.store.cancelBalanceRefresh()
            dismiss()
            needsDismiss = false
        }
    }

    /**
     * Tracks the page view, sets up the state helper and receiver, and subscribes four view-model
     * streams into disposables. It asks for products only after all four subscriptions exist.
     */
    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?
    ) {
        super.onViewCreated(view, savedInstanceState)
        AnalyticsTracker.trackPaymentPageView(sourcePage, source, eventId, eventType)
        // The empty view's action button calls onEmptyRetry.
        mStateHelper =
            StateHelper(binding!!.productPageState).apply {
                bindLifecycle(viewLifecycleOwner)
                setEmptyView(R.drawable.ic_error_common, getString(R.string.empty_hint_text_common))
                setEmptyAction(getString(R.string.state_empty_hint)) { onEmptyRetry() }
            }

        LocalBroadcaster.getInstance(requireContext())
            .registerReceiver(resultReceiver, IntentFilter("elritix.intent.action.ACTION_H5_REFRESH"))
        // Handles the product list. A successful non-empty list is appended to totalProductList.
        // If both sku and channel are given, a missing sku shows the not-supported message with no
        // content view. googleplay, huawei and paypal start the purchase with the product, another
        // channel with a payment_type starts it without one, and any other case shows the
        // catalogue. A successful empty list only shows the message when a sku was requested,
        // leaving the state view unchanged.
        disposables.add(
            viewModel.selectionSubject
                .hide()
                .subscribeOn(RxSchedulers.getScheduler())
                .doOnNext { resource ->
                    when (resource.state) {
                        GenreLoadingState.SUCCESS -> {
                            @Suppress("UNCHECKED_CAST")
                            val results = resource.data as List<SkuWrapper>?
                            if (!results.isNullOrEmpty()) {
                                val nowSkuList = results.map { it.product }
                                totalProductList.addAll(nowSkuList)
                                if (skuId.isNotBlank() && paymentChannel.isNotBlank()) {
                                    val curProduct = results.find { it.product.id == skuId }
                                    if (curProduct == null) {
                                        com.facebook.appevents.i_2.u(
                                            requireContext(),
                                            getString(R.string.payment_sku_not_support)
                                        )
                                        return@doOnNext
                                    }
                                    when (paymentChannel) {
                                        "googleplay",
                                        "huawei",
                                        "paypal", -> {
                                            startPurchase(curProduct.product)
                                            return@doOnNext
                                        }
                                    }
                                    if (paymentType.isNotBlank()) {
                                        startPurchase(null)
                                        return@doOnNext
                                    }
                                    mStateHelper.showContent()
                                    return@doOnNext
                                }
                                mStateHelper.showContent()
                            } else {
                                if (skuId.isNotBlank()) {
                                    com.facebook.appevents.i_2.u(
                                        requireContext(),
                                        getString(R.string.payment_sku_not_support)
                                    )
                                }
                            }
                        }

                        // An empty result always shows the empty view, and it also shows the
                        // not-supported message when a sku was requested.
                        GenreLoadingState.EMPTY -> {
                            if (skuId.isNotBlank()) {
                                com.facebook.appevents.i_2.u(
                                    requireContext(),
                                    getString(R.string.payment_sku_not_support)
                                )
                            }
                            mStateHelper.showEmpty()
                        }

                        GenreLoadingState.ERROR -> {
                            // ERROR results carry the Throwable in data, and the error view shows
                            // the message built from it.
                            val error = resource.data as Throwable
                            val msg = com.facebook.appevents.l_2.m(requireContext(), AdUtils.getErrorDesc("desc", error), AdUtils.invoke(error, "it", error))
                            mStateHelper.setErrorMessage(msg)
                            mStateHelper.showError()
                        }
                    }
                }
                .subscribe()
        )

        // Handles order creation. A null order result does nothing. Channels other than huawei and
        // googleplay, paypal included, open verifyChallenge (or "" when it is null) through
        // DeepLinkRouter, with source defaulting to "0", and then dismiss.
        disposables.add(
            viewModel.payListSubject
                .hide()
                .subscribeOn(RxSchedulers.getScheduler())
                .doOnNext { resource ->
                    when (resource.state) {
                        GenreLoadingState.SUCCESS -> {
                            val orderResult = resource.data as CreateOrderResult?
                            if (orderResult != null) {
                                if (paymentChannel != "huawei" && paymentChannel != "googleplay") {
                                    DeepLinkRouter().openWithSource(
                                        requireContext(),
                                        orderResult.verifyChallenge ?: "",
                                        sourcePage,
                                        source ?: "0"
                                    )
                                    dismiss()
                                } else {
                                    // With no client for the channel, nothing is launched. For
                                    // example, googleplay removed from platforms leaves
                                    // paymentClients["googleplay"] null.
                                    val hps = paymentClients[paymentChannel]
                                    if (hps != null) {
                                        PaymentBridge.launchPurchase(hps, this, skuId, orderResult.orderId ?: "")
                                        reportPurchaseStart()
                                    }
                                }
                                binding!!.flLoadingPurchase.visibility
                            }
                        }

                        GenreLoadingState.ERROR -> {
                            // An order-creation failure shows a message, but the loading view
                            // stays.
                            val error = resource.data as Throwable
                            val msg = com.facebook.appevents.l_2.m(requireContext(), AdUtils.getErrorDesc("desc", error), AdUtils.invoke(error, "it", error))
                            com.facebook.appevents.i_2.u(requireContext(), msg)
                        }
                    }
                }
                .subscribe()
        )

        // Handles the server's completion result for one order. A result with null data, or for a
        // channel with no client, does nothing and leaves pendingOrderCount unchanged.
        disposables.add(
            viewModel.completeResultState
                .hide()
                .subscribeOn(RxSchedulers.getScheduler())
                .doOnNext { resource ->
                    when (val state = resource.state) {
                        SuccessState -> {
                            val h = resource.data

                            if (h != null) {
                                val payWay = paymentClients[paymentChannel]
                                if (payWay != null) {
                                    val message = h.message
                                    if (h.code != 200) {
                                        com.facebook.appevents.i_2.u(requireContext(), message)
                                    }
                                    // RESULT_OK is set whenever a client exists, even when the
                                    // code is not 200.
                                    requireActivity().setResult(Activity.RESULT_OK)

                                    val store = androidx.credentials.v_2.o0().store
                                    // Writes 0L under a key built from the
                                    // "last_got_vip_rewards_time:" prefix and
                                    // store.cache.section().
                                    store.cache.putLong(0L, "last_got_vip_rewards_time:" + store.cache.section())

                                    LocalBroadcaster.getInstance(requireContext().applicationContext).sendBroadcast(
                                        Intent("elritix.intent.action.H5_PURCHASE_SUCCESS").putExtra("sku", h.skuId)
                                    )

                                    // The token is consumed for every such result, before the code
                                    // is checked.
                                    payWay.consume(h.purchaseToken, h.skuId)

                                    // Only code 200 counts as success. The product lookup then
                                    // passes its price, divided by 100, with its currency
                                    // (defaulting to "USD") and the source.
                                    if (h.code == 200) {
                                        reportPurchase(h.skuId, null, true)
                                        totalProductList
                                            .find { it.id == h.skuId }
                                            ?.let { skuInfo ->
                                                val currency = skuInfo.currencyCode.ifBlank { "USD" }
                                                val bookId = skuInfo.priceValue / 100f
                                                val sku = source ?: "0"
                                                com.bumptech.glide.c_2.k(bookId, currency, sku)
                                            }
                                    }

                                    // Lowered for both 200 and non-200 results, so the dialog
                                    // closes once every forwarded order has a result of either
                                    // kind.
                                    if (pendingOrderCount.decrementAndGet() == 0) {
                                        LocalBroadcaster.getInstance(requireContext())
                                            .sendBroadcast(Intent("elritix.intent.action.PAY_RESULT"))
                                        com.facebook.appevents.i_2.u(requireContext(), message)
                                        dismiss()
                                    }
                                }
                            }
                        }

                        is ErrorState -> {
                            val code = state.code
                            // These two codes get the pending-payment text instead of a message
                            // built from the server description.
                            if (code != 9130 && code != 9131) {
                                val msg =
                                    com.facebook.appevents.l_2.m(
                                        requireContext(),
                                        state.desc,
                                        code
                                    )
                                com.facebook.appevents.i_2.u(requireContext(), msg)
                            } else {
                                com.facebook.appevents.i_2.u(
                                    requireContext(),
                                    getString(R.string.google_dialog_text_error_pending)
                                )
                            }
                            // The failure is reported against the last completed order, with the
                            // code as text. If there is none, nothing is reported.
                            viewModel.lastCompleteOrder?.let {
                                reportPurchase(it.sku, code.toString(), false)
                            }
                        }
                    }
                }
                .subscribe()
        )

        // Forwards each completed purchase for server completion. The order is built from the
        // package name, sku, token, order id and current channel.
        disposables.add(
            viewModel.purchaseCompleteSubject
                .hide()
                .subscribeOn(RxSchedulers.getScheduler())
                .doOnNext { orders ->
                    if (orders.isNotEmpty()) {
                        for (order in orders) {
                            // The count is raised before the order is pushed, so the result for
                            // this order always finds its own increment already counted.
                            pendingOrderCount.getAndIncrement()
                            val completeOrder = CompleteOrder(
                                requireContext().packageName,
                                order.skuId,
                                order.purchaseToken,
                                order.orderId,
                                paymentChannel
                            )
                            viewModel.completeOrderSubject.onNext(completeOrder)
                        }
                    }
                }
                .subscribe()
        )

        // The channel is passed as both arguments. The results arrive through selectionSubject
        // above.
        viewModel.fetchProductInfoByChannel(paymentChannel, paymentChannel)
    }

    private fun onEmptyRetry() {
    }

    override fun onProductsChanged(
        restoreSubsSkus: List<*>,
        quer: Boolean
    ) {
        // do nothing
    }

    override fun onPurchasesRestored(restoreSkus: List<*>) {
        // do nothing
    }
}
