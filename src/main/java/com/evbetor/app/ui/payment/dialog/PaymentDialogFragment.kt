/*
 * Shows a full-width dialog, anchored to the bottom of the screen, that lists payment channels and
 * their products. It creates an order for a SKU and hands that order either to a native billing
 * client or to a deep link, then completes each returned purchase through the view model before
 * closing. The view model publishes channel, product, order, completion and purchase states on Rx
 * subjects. onViewCreated subscribes one handler to each subject, and every handler observes on
 * RxSchedulers.getScheduler(). Billing clients report back through the PaymentListener overrides.
 * The handlers share currPlatform, selectedProduct, pendingProduct and pendingCount, so the client
 * and channel an order uses depend on the last channel emission seen.
 */
package com.evbetor.app.ui.payment.dialog

import com.evbetor.app.ui.payment.PaymentSkuRunnable
import io.reactivex.Completable
import io.reactivex.schedulers.Schedulers

import android.app.Activity
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.core.view.isVisible
import androidx.lifecycle.ViewModelProvider
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.android.gms.common.GoogleApiAvailability
import com.evbetor.app.BaseBindingDialogFragment
import com.evbetor.app.ui.accountcenter.record.subscribe.SpacingItemDecoration
import com.evbetor.app.ui.payment.billing.CompleteOrder
import com.evbetor.app.ui.payment.billing.SkuWrapper
import com.evbetor.app.widget.StateHelper
import com.mirotro.academy.R
import app.payment.PaymentBridge
import app.billing.ConsumeResult
import app.billing.PurchaseInfo
import app.billing.PurchaseResult
import paymentfactory.PaymentClients
import group.deny.app.analytics.AnalyticsTracker
import group.deny.platform_api.payment.PaymentListener
import group.deny.platform_api.payment.model.ActionStatus
import group.deny.platform_google.payment.GooglePlayPayment
import app.ui.dialogs.LoadingDialog
import io.reactivex.disposables.Disposable
import app.model.PaymentChannel
import app.model.PaymentOrder
import app.model.PaymentResult
import app.model.PurchaseProduct
import platform.PlatformConfig
import app.ui.binding.ProductListBinding
import rx.scheduler.RxSchedulers
import sc.BookExtensionPair
import sc.EmptyState
import sc.GenreLoadingState
import com.elritix.data.CreateOrderResult
import com.evbetor.app.ad.AdUtils
import sc.ErrorState
import sc.LoadingState
import sc.Resource
import sc.SuccessState
import app.deeplink.DeepLinkRouter
import java.util.concurrent.atomic.AtomicInteger

/**
 * Acts as its own PaymentListener: PaymentClients.create receives this fragment, so billing
 * outcomes arrive in onPaymentError and the other listener overrides.
 */
class PaymentDialogFragment : BaseBindingDialogFragment<ProductListBinding>(), PaymentListener {
    /**
     * Assigned in onViewCreated; the channel and product handlers call it, so no emission may be
     * handled before that assignment.
     */
    internal lateinit var controller: PaymentDialogController
    /**
     * Channels from the last non-empty channelsSubject emission, replaced wholesale each time;
     * looked up by channelCode after a channel state change and by channelName for a preset
     * payment_type.
     */
    internal val productList: ArrayList<PaymentChannel> = ArrayList()
    /**
     * Supplies the channel name and country code to createOrder; while it is null both are sent as
     * empty strings.
     */
    private var selectedProduct: PaymentChannel? = null
    /**
     * Key into paymentClients and the switch between native billing and deep-link payment; starts
     * as platforms[0] and is overwritten by channel emissions.
     */
    internal lateinit var currPlatform: String

    /**
     * Set by refreshReceiver and acted on in the next onResume, so the dismissal waits until the
     * fragment is resumed.
     */
    private var pendingDismiss = false
    /**
     * Non-null only while a purchase started with a known product is in flight; trackPurchase uses
     * it to pick complete-purchase over restored-purchase analytics, then clears it.
     */
    internal var pendingProduct: PurchaseProduct? = null
    /**
     * Filled only on the preset sku_id path and never cleared, so repeated loads append again;
     * lookups by id take the first match.
     */
    private val totalProductList: MutableList<PurchaseProduct> by lazy { ArrayList<PurchaseProduct>() }

    private val platforms: List<String> by lazy {
        // isGooglePlayServicesAvailable returns 0 (ConnectionResult.SUCCESS) when the services are
        // usable.
        val playServicesStatus: Int =
            GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(requireContext())
        // For example, ["googleplay", "paypal"] without Play services becomes ["paypal"], while a
        // list holding only "googleplay" is kept unchanged.
        val mutableList: MutableList<String> = PlatformConfig.PLATFORMS.toMutableList()
        // Google Play billing needs Play services; drop it when they are unavailable
        if (mutableList.size != 1 && playServicesStatus != 0) {
            mutableList.remove("googleplay")
        }
        mutableList
    }

    /**
     * Launch arguments are read once, on first access; missing strings fall back to empty,
     * order_type to 1, currency_code to "USD", and the event fields to null.
     */
    private val source: String by lazy {
        arguments?.getString("source") ?: ""
    }

    private val sourcePage: String by lazy {
        arguments?.getString("source_page") ?: ""
    }

    private val skuId: String by lazy { arguments?.getString("sku_id") ?: "" }
    private val paymentChannel: String by lazy {
        arguments?.getString("payment_channel") ?: ""
    }
    private val paymentType: String by lazy {
        arguments?.getString("payment_type") ?: ""
    }
    private val orderType: Int by lazy { arguments?.getInt("order_type", 1) ?: 1 }
    private val price: String by lazy { arguments?.getString("price") ?: "" }
    private val currencyCode: String by lazy { arguments?.getString("currency_code") ?: "USD" }
    private val eventId: String? by lazy { arguments?.getString("event_id") }
    private val eventType: String? by lazy { arguments?.getString("event_type") }

    /**
     * getInt returns 0 for a missing key, so this is null only when the fragment has no arguments
     * at all.
     */
    private val retainId by lazy { arguments?.getInt("retain_id") }

    private val countryCode: String by lazy { arguments?.getString("country_code") ?: "" }

    /**
     * Shown while the channel state is loading; the back key can cancel it but an outside touch
     * cannot.
     */
    private val paymentLoadingDialog: PaymentLoadingDialog by lazy {
        PaymentLoadingDialog(
            requireContext(),
            R.style.Theme_AppCompat_Dialog_Loading_Fullscreen
        ).apply {
            setCancelable(true)
            setCanceledOnTouchOutside(false)
        }
    }

    /**
     * Builds one PaymentBridge per platform name and adds each as a lifecycle observer so it
     * follows this fragment; first access needs an attached context, and creating viewModel is
     * what first touches it.
     */
    private val paymentClients: Map<String, PaymentBridge> by lazy {
        PaymentClients.create(requireContext(), this, platforms).also {
            it.values.forEach {
                lifecycle.addObserver(it)
            }
        }
    }

    /**
     * Scoped to this fragment; the factory receives the clients and the launch arguments as they
     * are when viewModel is first accessed.
     */
    internal val viewModel: PaymentDialogViewModel by lazy {
        ViewModelProvider(
            this,
            PaymentDialogViewModelFactory(
                paymentClients,
                source,
                platforms,
                skuId,
                orderType,
                price,
                currencyCode,
            )
        )[PaymentDialogViewModel::class.java]
    }

    /**
     * Only raises a flag, so a web-page refresh broadcast closes the dialog later rather than in
     * the middle of a callback.
     */
    private val refreshReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent?) {
            pendingDismiss = true
        }
    }

    /** The view's subscriptions, made in onViewCreated and cleared in onDestroyView. */
    private val compositeDisposable = io.reactivex.disposables.CompositeDisposable()

    /**
     * Shared by order creation, purchasing and completion; each caller sets its own message before
     * show.
     */
    private val loadingDialog by lazy { LoadingDialog(requireContext()) }
    /**
     * Counts completion requests not yet answered: purchaseCompleted adds one per order and
     * resultChanged subtracts one per success or error. Example: two orders give 2, the first
     * result leaves 1 and the second reaches 0 and closes.
     */
    private val pendingCount = AtomicInteger(0)
    /**
     * trackPurchase reports a restored purchase only when an entry with the same sku is found
     * here, removing it so each one is reported once.
     */
    private val pendingResults = ArrayList<PurchaseInfo>()

    private lateinit var mStateHelper: StateHelper

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): ProductListBinding {
        return ProductListBinding.bind(inflater.inflate(R.layout.fragment_payment_dialog, container, false))
    }

    override fun initViews() {}

    /**
     * Builds the controller and state helper before any subscription, because the subscribed
     * handlers call both.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        AnalyticsTracker.trackQuickPurchase(sourcePage, source, eventId, eventType)
        controller = PaymentDialogController().apply {
            setOnEpoxyItemClickedListener(PaymentDialogEventHandler(this@PaymentDialogFragment))
        }
        // With no item animator, updated models are redrawn without change animations.
        binding!!.productList.itemAnimator = null
        binding!!.productList.layoutManager = LinearLayoutManager(requireContext())
        binding!!.productList.adapter = controller.adapter
        binding!!.productList.addItemDecoration(
            SpacingItemDecoration(3)
        )

        val stateHelper = StateHelper(binding!!.productPageState)
        stateHelper.setEmptyView(R.drawable.ic_error_common, getString(R.string.empty_hint_text_common))
        // Retry asks the view model for the channels and the pay list again.
        stateHelper.setRetry(getString(R.string.state_empty_hint)) { viewModel.requestPaymentChannelsAndPayList() }
        mStateHelper = stateHelper
        // Registered here and unregistered in onDestroyView, so the receiver lives exactly as long
        // as the view.
        LocalBroadcastManager.getInstance(requireContext())
            .registerReceiver(refreshReceiver, IntentFilter("elritix.intent.action.ACTION_H5_REFRESH"))

        // Gives currPlatform a value before any order can be created; the channel emissions below
        // replace it.
        currPlatform = platforms[0]
        compositeDisposable.add(ensureSubscribeFirst())
        compositeDisposable.add(ensureSubscribeSecond())
        compositeDisposable.add(
            viewModel.selectionSubject.hide().observeOn(RxSchedulers.getScheduler())
                .doOnNext { productListChanged(it) }
                .subscribe()
        )
        compositeDisposable.add(
            viewModel.payListSubject.hide().observeOn(RxSchedulers.getScheduler())
                .doOnNext { paymentOrderChanged(it) }
                .subscribe()
        )
        compositeDisposable.add(
            viewModel.completeResultState.hide().observeOn(RxSchedulers.getScheduler())
                .doOnNext { resultChanged(it) }
                .subscribe()
        )
        compositeDisposable.add(
            viewModel.purchaseCompleteSubject.hide().observeOn(RxSchedulers.getScheduler())
                .doOnNext { purchaseCompleted(it) }
                .subscribe()
        )
    }

    /**
     * Handles channel state: loading shows the full-screen dialog and any other state hides it. On
     * success the data is a Pair of platform name and channel code, which sets currPlatform,
     * highlights the channel and re-selects it from productList; the selection stays null if the
     * channels have not arrived yet.
     */
    private fun ensureSubscribeFirst(): Disposable {
        return viewModel.channelState.hide().observeOn(RxSchedulers.getScheduler()).doOnNext {
            if (it.state == LoadingState) {
                paymentLoadingDialog.show()
            } else {
                paymentLoadingDialog.dismiss()
            }
            if (it.state == SuccessState) {
                val pair = it.data as Pair<*, *>?
                if (pair != null) {
                    currPlatform = pair.first as String
                    controller.updateCurrentChannel(pair.second as String)
                    selectedProduct = productList.find { channel -> channel.channelCode == pair.second }
                }
            }
        }.subscribe()
    }

    /**
     * Handles the channel list: an empty list is ignored and the previous channels stay. Otherwise
     * the channels are stored and the first channel's code becomes currPlatform.
     */
    private fun ensureSubscribeSecond(): Disposable {
        return viewModel.channelsSubject.hide().observeOn(RxSchedulers.getScheduler()).doOnNext {
            if (it.isNotEmpty()) {
                currPlatform = it[0].channelCode
                productList.clear()
                productList.addAll(it)
                // The first channel's products load as if it were picked (as PaymentFragment does).
                PaymentDialogEventHandler(this).onModelEvent(15, it[0].channelName, null)
            }
        }.subscribe()
    }

    /**
     * Handles products for the current channel. Without a sku_id the list is always shown. With
     * one, a preset payment_channel of googleplay, huawei or paypal buys at once; a preset
     * payment_type picks that channel by name and buys with no product; a single channel is
     * handled the same way, and otherwise the list is shown.
     */
    private fun productListChanged(resource: BookExtensionPair<*>) {
        when (resource.state) {
            GenreLoadingState.LOADING -> {
                mStateHelper.showLoading()
            }
            GenreLoadingState.SUCCESS -> {
                @Suppress("UNCHECKED_CAST")
                val products = resource.data as List<SkuWrapper>?
                if (products != null && products.isNotEmpty()) {
                    if (!skuId.isBlank()) {
                        val skuWrapper = products.find { it.product.id == skuId }
                        if (skuWrapper == null) {
                            // A preset SKU missing from the channel's products ends here with a
                            // message, and the list is never shown.
                            com.facebook.appevents.i_2.u(
                                requireContext(),
                                getString(R.string.payment_sku_not_support)
                            )
                            return
                        }
                        totalProductList.addAll(products.map { it.product })
                        val product = skuWrapper.product
                        if (!paymentChannel.isBlank()) {
                            // These three channels buy immediately with the product, so
                            // pendingProduct is set and trackPaymentView sends the start event.
                            when (paymentChannel) {
                                "googleplay", "huawei", "paypal" -> {
                                    startPurchase(product)
                                    return
                                }
                            }
                            // startPurchase(null) leaves pendingProduct null, so no start event is
                            // sent and trackPurchase later takes the restored-purchase path.
                            if (!paymentType.isBlank()) {
                                selectedProduct = productList.find { it.channelName == paymentType }
                                startPurchase(null)
                                return
                            }
                            mStateHelper.showContent()
                            controller.setProducts(productList, products)
                            return
                        }
                        // With exactly one channel there is no choice to offer, so the same
                        // immediate-purchase rules apply to productList[0].
                        if (productList.size == 1) {
                            when (productList[0].channelCode) {
                                "googleplay", "huawei", "paypal" -> {
                                    startPurchase(product)
                                    return
                                }
                            }
                            if (!paymentType.isBlank()) {
                                selectedProduct = productList[0]
                                startPurchase(null)
                                return
                            }
                            mStateHelper.showContent()
                            controller.setProducts(productList, products)
                            return
                        }
                        mStateHelper.showContent()
                        controller.setProducts(productList, products)
                        return
                    }
                    mStateHelper.showContent()
                    controller.setProducts(productList, products)
                } else {
                    if (!skuId.isBlank()) {
                        com.facebook.appevents.i_2.u(
                            requireContext(),
                            getString(R.string.payment_sku_not_support)
                        )
                    }
                }
            }
            GenreLoadingState.EMPTY -> {
                if (!skuId.isBlank()) {
                    com.facebook.appevents.i_2.u(
                        requireContext(),
                        getString(R.string.payment_sku_not_support)
                    )
                }
                mStateHelper.showEmpty()
            }
            // The error state must carry a Throwable here; any other data type fails the cast.
            GenreLoadingState.ERROR -> {
                val error = resource.data as Throwable
                val message = com.facebook.appevents.l_2.m(requireContext(), AdUtils.getErrorDesc("desc", error), AdUtils.invoke(error, "it", error))
                mStateHelper.setErrorMessage(message)
                mStateHelper.showError()
            }
            else -> { }
        }
    }

    /**
     * Handles order creation. Loading shows the purchasing dialog. A created order goes to a
     * native client for "huawei" and "googleplay"; every other platform opens the order's
     * verifyChallenge through DeepLinkRouter with the source fields.
     */
    private fun paymentOrderChanged(resource: BookExtensionPair<*>) {
        when (resource.state) {
            GenreLoadingState.LOADING -> {
                loadingDialog.setMessage(getString(R.string.dialog_text_purchasing))
                loadingDialog.show()
            }
            GenreLoadingState.SUCCESS -> {
                val order = resource.data as CreateOrderResult?
                if (order != null) {
                    loadingDialog.dismiss()
                    // Platforms without a native billing client are paid through a web page
                    if (currPlatform != "huawei" && currPlatform != "googleplay") {
                        DeepLinkRouter().openWithSource(requireContext(), order.verifyChallenge ?: "", sourcePage, source)
                        return
                    }
                    // Launches with skuId from the arguments, not from the order; when
                    // currPlatform has no client, nothing is launched.
                    paymentClients[currPlatform]?.let { PaymentBridge.launchPurchase(it, this, skuId, order.orderId ?: "") }
                }
            }
            GenreLoadingState.ERROR -> {
                loadingDialog.dismiss()
                val error = resource.data as Throwable
                val message = com.facebook.appevents.l_2.m(requireContext(), AdUtils.getErrorDesc("desc", error), AdUtils.invoke(error, "it", error))
                com.facebook.appevents.i_2.u(requireContext(), message)
            }
            else -> { }
        }
    }

    /**
     * Handles each completion result; every success or error decrements pendingCount, and only the
     * decrement that reaches zero finishes the flow.
     */
    private fun resultChanged(resource: Resource<PaymentResult>) {
        when (val state = resource.state) {
            LoadingState -> {
                loadingDialog.setMessage(getString(R.string.dialog_text_purchasing))
                loadingDialog.show()
            }
            SuccessState -> {
                val result = resource.data ?: return
                val paymentClient = paymentClients[currPlatform] ?: return
                // A non-200 code only adds a message: the result, success broadcast and consume
                // below still run.
                if (result.code != 200) {
                    com.facebook.appevents.i_2.u(requireContext(), result.message)
                }
                // RESULT_OK goes to the hosting activity, whichever activity shows this dialog.
                requireActivity().setResult(Activity.RESULT_OK)
                LocalBroadcastManager.getInstance(requireContext().applicationContext)
                    .sendBroadcast(
                        Intent("elritix.intent.action.H5_PURCHASE_SUCCESS").putExtra("sku", result.skuId)
                    )
                paymentClient.consume(result.purchaseToken, result.skuId)
                if (result.code == 200) {
                    trackPurchase(result.skuId, null, true)
                    val product = totalProductList.find { it.id == result.skuId }
                    if (product != null) {
                        // Price is in cents: priceValue 499 is reported as 4.99, with "USD" when
                        // the product's currency is blank.
                        val currency = if (product.currencyCode.isBlank()) "USD" else product.currencyCode
                        com.bumptech.glide.c_2.k(product.priceValue / 100F, currency, source)
                    }
                }
                // The last outstanding result closes the loading dialog, broadcasts PAY_RESULT,
                // shows the message and dismisses this dialog.
                if (pendingCount.decrementAndGet() == 0) {
                    loadingDialog.dismiss()
                    LocalBroadcastManager.getInstance(requireContext())
                        .sendBroadcast(Intent("elritix.intent.action.PAY_RESULT"))
                    com.facebook.appevents.i_2.u(requireContext(), result.message)
                    dismiss()
                }
            }
            is ErrorState -> {
                val code = state.code
                // Codes 9130 and 9131 show the fixed google_dialog_text_error_pending text instead
                // of the server description.
                if (code != 9130 && code != 9131) {
                    val message = com.facebook.appevents.l_2.m(requireContext(), state.desc, code)
                    com.facebook.appevents.i_2.u(requireContext(), message)
                } else {
                    com.facebook.appevents.i_2.u(
                        requireContext(),
                        getString(R.string.google_dialog_text_error_pending)
                    )
                }
                // An error at zero only hides the loading dialog; the payment dialog stays open.
                if (pendingCount.decrementAndGet() == 0) {
                    loadingDialog.dismiss()
                }
                val completeOrder = viewModel.lastCompleteOrder
                if (completeOrder != null) {
                    trackPurchase(completeOrder.sku, code.toString(), false)
                }
            }
            else -> { }
        }
    }

    /**
     * Sends one CompleteOrder per order, each tagged with the current currPlatform. The counter is
     * raised before onNext so that the result for each order finds its own increment already
     * counted.
     */
    private fun purchaseCompleted(data: List<PaymentOrder>) {
        if (data.isEmpty()) return
        loadingDialog.setMessage(getString(R.string.dialog_text_finish_purchase))
        loadingDialog.setCanceledOnTouchOutside(false)
        loadingDialog.show()
        for (order in data) {
            pendingCount.getAndIncrement()
            viewModel.completeOrderSubject.onNext(
                CompleteOrder(
                    requireContext().packageName,
                    order.skuId,
                    order.purchaseToken,
                    order.orderId,
                    currPlatform
                )
            )
        }
    }

    /**
     * A null skuId stops with a message before any loading dialog appears; otherwise the view
     * model creates the order and the result arrives on payListSubject.
     */
    internal fun createOrder(skuId: String?, platform: String) {
        if (skuId == null) {
            com.facebook.appevents.i_2.u(requireContext(), getString(R.string.text_create_order_failed))
            return
        }
        loadingDialog.setMessage(getString(R.string.dialog_text_creating_order))
        loadingDialog.show()
        viewModel.createOrder(
            skuId,
            platform,
            selectedProduct?.channelName.orEmpty(),
            selectedProduct?.countryCode.orEmpty(),
            retainId,
        )
    }

    /**
     * Hides the state view and shows the purchase loading frame. pendingProduct is assigned after
     * createOrder but before trackPaymentView, so the start event sees the product.
     */
    private fun startPurchase(product: PurchaseProduct?) {
        binding!!.productPageState.isVisible = false
        binding!!.flLoadingPurchase.isVisible = true
        createOrder(skuId, currPlatform)
        pendingProduct = product
        trackPaymentView()
    }

    /**
     * Receives every purchase outcome, not only errors: SUCCESS forwards the purchase to
     * purchaseSubject, which leads to purchaseCompleted.
     */
    override fun onPaymentError(purchaseResult: PurchaseResult) {
        when (purchaseResult.status) {
            ActionStatus.SUCCESS -> {
                val purchase = purchaseResult.purchaseInfo
                if (purchase != null) {
                    viewModel.purchaseSubject.onNext(listOf(purchase))
                }
            }
            else -> {
                val skuId = purchaseResult.skuId
                when (purchaseResult.status) {
                    ActionStatus.USER_CANCEL -> {
                        // Returns early after detachment, because requireContext would throw.
                        if (!isAdded) return
                        if (skuId.isNotEmpty()) {
                            val channel =
                                (paymentClients[currPlatform] as GooglePlayPayment?)?.platformId ?: "googleplay"
                            // Runs once on the io scheduler without waiting for completion; the
                            // channel falls back to "googleplay" when no client exists or its
                            // platformId is null.
                            Completable.fromAction(PaymentSkuRunnable(viewModel, skuId, channel, 1)).subscribeOn(Schedulers.io()).subscribe()
                        }
                        pendingProduct = null
                        // With a single channel there is no list to return to, so cancelling
                        // closes the dialog.
                        if (productList.size == 1) dismiss()
                    }
                    ActionStatus.PENDING -> { }
                    ActionStatus.ALREADY_OWNED -> {
                        Toast.makeText(requireContext(), getString(R.string.payment_owned), Toast.LENGTH_SHORT)
                            .show()
                        // A product that is already owned triggers a restore through the view
                        // model instead of a new purchase.
                        viewModel.restoreBills()
                    }
                    ActionStatus.FAILED -> {
                        showPurchaseError(skuId, purchaseResult.errorCode, purchaseResult.errorMsg)
                    }
                    else -> {
                        showPurchaseError(skuId, purchaseResult.errorCode, purchaseResult.errorMsg)
                    }
                }
            }
        }
    }

    /**
     * Dismissing the error alert also dismisses this payment dialog; a null errorMsg falls back to
     * the generic text.
     */
    private fun showPurchaseError(
        sku: String,
        error: String?,
        errorMsg: String?,
    ) {
        if (!isAdded) return
        loadingDialog.dismiss()

        val purchaseError = AlertDialog.Builder(requireContext())
        purchaseError.setMessage(errorMsg ?: getString(R.string.dialog_text_error_other))
        purchaseError.setPositiveButton(getString(R.string.confirm), null)
        purchaseError.setTitle(getString(R.string.dialog_title_error_purchase))

        val dialog = purchaseError.create()
        dialog.setOnDismissListener { this@PaymentDialogFragment.dismiss() }
        dialog.show()
        trackPurchase(sku, error, false)
    }

    override fun onPurchasesRestored(restoreSkus: List<*>) {
    }

    override fun onProductsChanged(restoreSubsSkus: List<*>, restoreSuccess: Boolean) {
    }

    /**
     * With pendingProduct set, sends the complete-purchase event and clears it. Otherwise reports
     * a restored purchase, but only for a sku found in both pendingResults and totalProductList;
     * the platform is "huawei" if currPlatform contains it, else "googleplay".
     */
    private fun trackPurchase(sku: String?, errorMessage: String?, isSuccess: Boolean) {
        if (pendingProduct == null) {
            val info = pendingResults.find { it.sku == sku }
            if (info == null) return else pendingResults.remove(info)
            val product = totalProductList.find { it.id == sku } ?: return
            AnalyticsTracker.trackRestoredPurchase(
                product.premium.toIntOrNull() ?: 0,
                product.priceValue / 100F,
                product.premiumNum.toIntOrNull() ?: 0,
                product.id,
                isSuccess,
                if (currPlatform.contains("huawei")) "huawei" else "googleplay",
                "1",
                sourcePage,
                errorMessage
            )
            return
        }
        AnalyticsTracker.trackCompletePurchase(
            errorMessage,
            isSuccess
        )
        pendingProduct = null
    }

    override fun onPaymentStatus(consumeResult: ConsumeResult) {
    }

    /**
     * Sends nothing when no product is pending, as on the payment_type path.
     */
    internal fun trackPaymentView() {
        val product = pendingProduct ?: return
        AnalyticsTracker.trackStartPurchase(
            product.premium.toIntOrNull() ?: 0,
            product.priceValue / 100F,
            product.premiumNum.toIntOrNull() ?: 0,
            product.id,
            "1",
            sourcePage,
            currPlatform,
            eventId,
            eventType,
            source
        )
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        val googleHuawei = paymentClients["huawei"] ?: paymentClients["google_huawei"]
        if (googleHuawei != null) {
            (googleHuawei as GooglePlayPayment).billingDelegate
        }
    }

    override fun onResume() {
        super.onResume()

        val googleHuawei = paymentClients["huawei"] ?: paymentClients["google_huawei"]
        if (googleHuawei != null) {
            (googleHuawei as GooglePlayPayment).billingDelegate
        }

        // Stretches the dialog to the full screen width with wrap-content height, pinned to the
        // bottom.
        val dimension = requireContext().resources.displayMetrics.widthPixels
        dialog?.window?.setLayout(dimension, ViewGroup.LayoutParams.WRAP_CONTENT)
        dialog?.window?.setGravity(Gravity.BOTTOM)

        // Handles a refresh broadcast received while paused: cancels the balance refresh, closes
        // the dialog and resets the flag.
        if (pendingDismiss) {
            viewModel.repository.store.cancelBalanceRefresh()
            dismiss()
            pendingDismiss = false
        }
    }

    override fun onDestroyView() {
        LocalBroadcastManager.getInstance(requireContext())
            .unregisterReceiver(refreshReceiver)
        // clear rather than dispose keeps the composite usable, so a recreated view can add new
        // subscriptions.
        compositeDisposable.clear()
        super.onDestroyView()
    }

}
