/*
 * Shows purchasable products for each payment channel and carries a purchase from order creation,
 * through the platform billing flow, to server confirmation and consumption. onViewCreated wires
 * the views and calls ensureSubscribe, which subscribes on the main thread to the view model's
 * streams for channels, products, loading state, orders, payment results, completed purchases and
 * banners. Billing clients report back through the PaymentListener callbacks, which push purchases
 * into viewModel.purchaseEvents. Completed purchases then become CompleteOrder events, and each
 * payment result consumes the purchase and decrements pendingCount. currPlatform, channels,
 * pendingProduct and the restore lists are shared between these callbacks and streams, so the view
 * must be created before any of them runs.
 */
package com.evbetor.app.ui.payment

import android.app.Activity
import android.content.Intent
import android.content.IntentFilter
import android.graphics.Color
import android.os.Bundle
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.lifecycle.ViewModelProvider
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.w2_2
import com.bumptech.glide.Glide
import com.google.android.gms.common.GoogleApiAvailability
import com.evbetor.app.BaseFragment
import com.evbetor.app.ui.accountcenter.record.subscribe.SpacingItemDecoration
import com.evbetor.app.ui.payment.billing.CompleteOrder
import com.evbetor.app.widget.StatusLayoutHelper
import com.sensorsdata.analytics.android.sdk.ScreenAutoTracker
import com.mirotro.academy.R
import app.payment.PaymentBridge
import app.billing.ConsumeResult
import app.billing.PurchaseInfo
import app.billing.PurchaseResult
import paymentfactory.PaymentClients
import group.deny.app.analytics.AnalyticsTracker
import group.deny.platform_api.payment.PaymentListener
import group.deny.platform_google.payment.GooglePlayPayment
import app.ui.dialogs.LoadingDialog
import io.reactivex.Completable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import app.model.PaymentChannel
import app.model.PaymentOrder
import com.elritix.data.CreateOrderResult
import app.model.PaymentResult
import app.model.PurchaseProduct
import app.model.DialogRecommend
import model.RechargeInfo
import platform.PlatformConfig
import app.ui.binding.PurchaseListFragBinding
import app.ui.widget.GridSpacingDecoration
import org.json.JSONException
import org.json.JSONObject
import sc.BookExtensionPair
import sc.Empty
import sc.ErrorInfo
import sc.ExtensionType
import sc.GenreLoadingState
import app.deeplink.DeepLinkRouter
import java.util.concurrent.atomic.AtomicInteger

class PaymentFragment : BaseFragment(), PaymentListener, ScreenAutoTracker {

    /**
     * Product whose purchase is in progress. reportPurchaseResult treats a null value as a
     * restored purchase, and it clears this field after reporting a normal one.
     */
    internal var pendingProduct: PurchaseProduct? = null
    internal val channels = ArrayList<PaymentChannel>()
    /**
     * Set to platforms[0] in onViewCreated and later replaced by the first channel's code or by
     * the loading state's platform; reading it before onViewCreated throws.
     */
    internal lateinit var currPlatform: String
    internal var selectedChannel: PaymentChannel? = null
    /**
     * Every product list that arrives is appended here, so reportPurchaseResult and
     * showPaymentResult can look up price and coin data by product id.
     */
    private val totalProducts: MutableList<PurchaseProduct> by lazy { ArrayList<PurchaseProduct>() }
    private val refreshReceiver = com.facebook.internal.ScreenReloadReceiver(this, 11)

    /**
     * Starts from PlatformConfig.PLATFORMS and drops "googleplay" only when there is more than one
     * platform and Google Play services reports any nonzero availability result. For example,
     * ["googleplay","huawei"] on a device without Play services becomes ["huawei"], while a
     * single-entry list is kept as is.
     */
    internal val platforms by lazy {
        val availability = GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(requireContext())
        val pls = PlatformConfig.PLATFORMS.toMutableList()
        if (pls.size != 1 && availability != 0) {
            pls.remove("googleplay")
        }
        pls
    }

    /**
     * Read lazily from the fragment arguments. A missing "auto_back" means false and a missing
     * "source_page" means an empty string, while the book id and event fields stay null.
     */
    internal val autoBack by lazy { arguments?.getBoolean("auto_back") ?: false }

    internal val sourceBookId by lazy { arguments?.getString("source") }
    internal val sourcePage by lazy { arguments?.getString("source_page") ?: "" }
    internal val eventId by lazy { arguments?.getString("event_id") }
    internal val eventType by lazy { arguments?.getString("event_type") }

    override val commentTag: String = "pay"

    /**
     * A second LoadingDialog besides loadingDialog, shown and hidden only by subscribeState from
     * viewModel.loadingEvents.
     */
    private val paymentLoadingDialog by lazy {
        LoadingDialog(requireContext())
    }

    /**
     * Holds one bridge per platform key in platforms, and each bridge is added as an observer of
     * the fragment lifecycle when the map is first built.
     */
    internal val paymentClients: Map<String, PaymentBridge> by lazy {
        PaymentClients.create(requireContext(), this, platforms).apply {
            values.forEach { lifecycle.addObserver(it) }
        }
    }

    /**
     * Touching this builds paymentClients first, because the factory needs the clients along with
     * the source book id and the platform list; the model is kept in the fragment's own view model
     * store.
     */
    internal val viewModel: PaymentViewModel by lazy {
        val clients = paymentClients
        val factory = PaymentViewModelFactory(sourceBookId, platforms, clients)
        ViewModelProvider(viewModelStore, factory, defaultViewModelCreationExtras)[PaymentViewModel::class.java]
    }

    /**
     * Called by the billing clients. It picks an action by the ordinal of the result status, so
     * ordinal 2 and any ordinal above 4 fall through to the error dialog.
     */
    override fun onPaymentError(purchaseResult: PurchaseResult) {
        val status = purchaseResult.status
        val purchase = purchaseResult.purchaseInfo
        if (purchase != null) {
            // Reads controller, which is set in onViewCreated. When the controller has a sku list
            // that does not contain the purchase's sku, the result is dropped; a result without
            // purchase info is never filtered.
            val skus = controller.skus
            // ignore results for products this screen does not list
            if (skus != null && skus.none { it.sku?.id == purchase.sku }) return
        }
        // branches follow the declaration order of ActionStatus
        when (status.ordinal) {
            0 -> {
                // Hands the single purchase to the same view model stream that restored purchases
                // use, which leads to purchaseComplete and server confirmation.
                purchase?.let { viewModel.purchaseEvents.onNext(listOf(it)) }
            }
            1 -> {}
            // Shows the owned message and forces a fresh channel request so the list reflects
            // current ownership.
            3 -> {
                Toast.makeText(requireContext(), getString(R.string.payment_owned), Toast.LENGTH_SHORT).show()
                viewModel.requestPaymentChannels(true)
            }
            // Runs only while the fragment is attached. A non-empty sku id is passed with the
            // channel id to PaymentSkuRunnable on the io scheduler, without waiting for the
            // result. The channel falls back to "googleplay" when the current client gives no
            // platform id, and pendingProduct is cleared either way.
            4 -> {
                if (isAdded) {
                    val productId = purchaseResult.skuId
                    if (productId.isNotEmpty()) {
                        val channel =
                            (paymentClients[currPlatform] as GooglePlayPayment?)?.platformId ?: "googleplay"
                        Completable.fromAction(PaymentSkuRunnable(viewModel, productId, channel, 0))
                            .subscribeOn(Schedulers.io())
                            .subscribe()
                    }
                    pendingProduct = null
                }
            }
            else -> {
                showPurchaseError(purchaseResult.skuId, purchaseResult.errorCode, purchaseResult.errorMsg)
            }
        }
    }

    /**
     * Does nothing once the fragment is detached. Otherwise it closes the purchase loading dialog,
     * shows the reason (or a generic message when the reason is null) and reports the failure.
     */
    private fun showPurchaseError(productId: String, errorCode: String?, reason: String?) {
        if (!isAdded) return
        loadingDialog.dismiss()
        val errorReason = reason ?: getString(R.string.dialog_text_error_other)
        AlertDialog.Builder(requireContext())
            .setMessage(errorReason)
            .setPositiveButton(getString(R.string.confirm), null)
            .setTitle(getString(R.string.dialog_title_error_purchase))
            .create()
            .show()
        reportPurchaseResult(productId, errorCode, false)
    }

    /**
     * A null pendingProduct means the result belongs to a restored purchase, which is reported
     * with its product data. Otherwise the normal purchase completion is tracked and
     * pendingProduct is cleared.
     */
    private fun reportPurchaseResult(productId: String, errorCode: String?, success: Boolean) {
        if (pendingProduct == null) {
            // restored purchase
            val purchase =
                restoredPurchases.find { it.sku == productId } ?: return
            restoredPurchases.remove(purchase)
            val product = totalProducts.find { it.id == productId } ?: return
            // Any platform whose name contains "huawei", such as "google_huawei", counts as
            // huawei; all others are reported as googleplay.
            val billingChannel =
                if (currPlatform.contains("huawei")) "huawei" else "googleplay"
            // priceValue is divided by 100, so 499 is reported as 4.99, and non-numeric coin or
            // premium counts become 0.
            AnalyticsTracker.trackRestoredPurchase(
                product.coinNum.toIntOrNull() ?: 0,
                product.priceValue / 100f,
                product.premiumNum.toIntOrNull() ?: 0,
                product.id,
                success,
                billingChannel,
                "1",
                sourcePage,
                errorCode
            )
            return
        }
        AnalyticsTracker.trackCompletePurchase(errorCode, success)
        pendingProduct = null
    }

    override fun onProductsChanged(restoreSubsSkus: List<*>, success: Boolean) {
    }

    /**
     * Each platform's client calls this once per restore, and results are collected until the
     * count reaches platforms.size. With two platforms, the first call only stores its purchases,
     * and the second adds its own and handles the combined list.
     */
    override fun onPurchasesRestored(restoreSkus: List<*>) {
        restoreCount += 1
        if (restoreCount == platforms.size) {
            restoredSkus.addAll(restoreSkus.filterIsInstance<PurchaseInfo>())
            restoredPurchases.addAll(restoredSkus)
            // When nothing was restored, the no-content dialog appears only if restorePending is
            // true.
            if (restoredSkus.isEmpty()) {
                if (restorePending) {
                    AlertDialog.Builder(requireContext())
                        .setMessage(R.string.dialog_text_error_no_content)
                        .setPositiveButton(getString(R.string.confirm), null)
                        .setTitle(R.string.menu_restore_purchase)
                        .create()
                        .show()
                }
            } else {
                // Copies the list because restoredSkus is cleared right after the purchases are
                // emitted.
                val purchases = ArrayList<PurchaseInfo>()
                purchases.addAll(restoredSkus.toList())
                viewModel.purchaseEvents.onNext(purchases)
            }
            // Resets the round so the next restore starts counting from zero.
            restorePending = false
            restoredSkus.clear()
            restoreCount = 0
        } else {
            restoredSkus.addAll(restoreSkus.filterIsInstance<PurchaseInfo>())
        }
    }

    override fun getScreenUrl(): String = "pay"

    /**
     * Gives the screen tracker a fixed title that matches getScreenUrl.
     */
    @Throws(JSONException::class)
    override fun getTrackProperties(): JSONObject {
        return JSONObject().apply { put("\$title", "pay") }
    }

    override fun onPaymentStatus(consumeResult: ConsumeResult) {}

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        val gpChannel = paymentClients["huawei"]
            ?: paymentClients["google_huawei"]
        if (gpChannel != null) {
            (gpChannel as GooglePlayPayment).billingClient
        }
    }

    internal lateinit var mBinding: PurchaseListFragBinding

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The binding is lateinit and every stream handler uses it, so those handlers rely on this
        // running first.
        mBinding = PurchaseListFragBinding.bind(inflater.inflate(R.layout.purchase_list_frag, container, false))
        return mBinding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Pairs with the registration in onViewCreated.
        LocalBroadcastManager.getInstance(requireContext()).unregisterReceiver(refreshReceiver)
    }

    internal lateinit var controller: PaymentController
    internal lateinit var mStateHelper: StatusLayoutHelper

    override fun onResume() {
        super.onResume()
        val gpChannel = paymentClients["huawei"]
            ?: paymentClients["google_huawei"]
        if (gpChannel != null) {
            (gpChannel as GooglePlayPayment).billingClient
        }
    }

    /**
     * Order matters here: the receiver and views are set up, then currPlatform gets its first
     * value before ensureSubscribe starts the streams that read it.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        LocalBroadcastManager.getInstance(requireContext())
            .registerReceiver(refreshReceiver, IntentFilter("elritix.intent.action.ACTION_H5_REFRESH"))

        AnalyticsTracker.track("view_purchase", JSONObject().apply { put("source_page", sourcePage) })

        controller = PaymentController().apply {
            // Item clicks are handled by PaymentEventHandler, which receives this fragment.
            setOnEpoxyItemClickedListener(PaymentEventHandler(this@PaymentFragment))
        }
        mBinding.purchaseList.apply {
            // No item animator, so list updates from setProducts redraw without animation.
            itemAnimator = null
            layoutManager = LinearLayoutManager(requireContext())
            adapter = controller.adapter
            addItemDecoration(SpacingItemDecoration(2))
        }
        mStateHelper = StatusLayoutHelper(mBinding.statusLayout).apply {
            setErrorView(
                R.drawable.ic_error_common, getString(R.string.error_get_purchase_list)
            )
            // Both the error view's retry and a pull-to-refresh request the channels again with
            // true.
            setErrorListener(getString(R.string.error_get_purchase_list)) {
                viewModel.requestPaymentChannels(true)
            }
        }

        mBinding.toolbar.setTitle(R.string.google_play_billing_title)

        mBinding.restorePurchase.setOnClickListener {
            // The clients' answers to this request arrive in onPurchasesRestored.
            viewModel.restoreBills()
        }
        mBinding.toolbar.setNavigationOnClickListener { requireActivity().finish() }

        mBinding.refreshLayout.setOnRefreshListener {
            viewModel.requestPaymentChannels(true)
        }

        currPlatform = platforms[0]
        ensureSubscribe()
    }

    /**
     * All subscriptions are collected in disposables and observe on the main thread, because their
     * handlers touch views and dialogs.
     */
    private fun ensureSubscribe() {
        disposables.add(subscribeState())
        disposables.add(subscribeRecords())

        val productList = viewModel.productListState.hide()
            .observeOn(AndroidSchedulers.mainThread())
            .doOnNext { resource ->
                mBinding.refreshLayout.isRefreshing = false
                // Every emission first stops the refresh spinner, then maps the status to the
                // status layout: loading, content for a non-empty list, an error message, or empty
                // for a null or empty list and for the Empty status.
                val status = resource.status
                if (status == GenreLoadingState.a) {
                    mStateHelper.showLoading()
                } else if (status == ExtensionType.a) {
                    val items = resource.data
                    if (!items.isNullOrEmpty()) {
                        mStateHelper.showContent()
                        // Products are appended to totalProducts before the controller shows them
                        // together with the current channels.
                        totalProducts.addAll(items.map { it.product })
                        controller.setProducts(channels, items)
                    } else {
                        mStateHelper.showEmpty()
                    }
                } else if (status is ErrorInfo) {
                    val message = com.facebook.appevents.l_2.m(requireContext(), status.desc, status.code)
                    mStateHelper.setErrorMessage(message)
                    mStateHelper.showError()
                } else if (status == Empty) {
                    mStateHelper.showEmpty()
                }
            }
            .subscribe()
        disposables.add(productList)

        val paymentOrder = viewModel.orderState.hide()
            .observeOn(AndroidSchedulers.mainThread())
            .doOnNext { showPaymentOrder(it) }
            .subscribe()
        disposables.add(paymentOrder)

        val result = viewModel.payResult.hide()
            .observeOn(AndroidSchedulers.mainThread())
            .doOnNext { showPaymentResult(it) }
            .subscribe()
        disposables.add(result)

        // For each completed order, pendingCount rises by one and a CompleteOrder is sent with the
        // package name, sku, token, order id and current platform. Each answer arrives in
        // showPaymentResult, which lowers the count again.
        val purchaseComplete = viewModel.purchaseComplete.hide()
            .observeOn(AndroidSchedulers.mainThread())
            .doOnNext { orders ->
                if (orders.isNotEmpty()) {
                    loadingDialog.setMessage(getString(R.string.dialog_text_finish_purchase))
                    loadingDialog.setCanceledOnTouchOutside(false)
                    loadingDialog.show()
                    orders.forEach { order ->
                        pendingCount.getAndIncrement()
                        val packageName = requireContext().packageName
                        viewModel.completeOrderEvents.onNext(
                            CompleteOrder(packageName, order.skuId, order.token, order.orderId, currPlatform)
                        )
                    }
                }
            }
            .subscribe()
        disposables.add(purchaseComplete)

        val actOperation = viewModel.requestEvents.hide()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe { controller.setActBanner(it) }
        disposables.add(actOperation)
    }

    /**
     * The payment loading dialog is shown only for GenreLoadingState.a and hidden for every other
     * status.
     */
    private fun subscribeState(): Disposable {
        return viewModel.loadingEvents.hide()
            .observeOn(AndroidSchedulers.mainThread())
            .doOnNext { state ->
                if (state.status == GenreLoadingState.a) {
                    paymentLoadingDialog.show()
                } else {
                    paymentLoadingDialog.dismiss()
                }
                if (state.status == ExtensionType.a) {
                    val platformChannel = state.data
                    if (platformChannel != null) {
                        // The pair's first value becomes the current platform, and its second
                        // selects the channel in the controller and in selectedChannel.
                        // selectedChannel becomes null when no listed channel matches.
                        currPlatform = platformChannel.first
                        controller.updateCurrentChannel(platformChannel.second)
                        selectedChannel = channels.firstOrNull { it.channel == platformChannel.second }
                        // Restore is offered only for googleplay and huawei.
                        mBinding.restorePurchase.visibility =
                            if (currPlatform == "googleplay" || currPlatform == "huawei") {
                                View.VISIBLE
                            } else {
                                View.GONE
                            }
                    }
                }
            }
            .subscribe()
    }

    /**
     * Handles order creation: it shows the purchasing dialog while loading, then starts either a
     * deep link or the platform billing flow, and shows a message on error.
     */
    private fun showPaymentOrder(resource: BookExtensionPair<CreateOrderResult>) {
        val status = resource.status
        if (status == GenreLoadingState.a) {
            loadingDialog.setMessage(getString(R.string.dialog_text_purchasing))
            loadingDialog.show()
        } else if (status == ExtensionType.a) {
            val order = resource.data ?: return
            loadingDialog.dismiss()
            // Platforms other than huawei and googleplay open the order's verifyChallenge through
            // DeepLinkRouter, with empty strings for missing values, instead of using a billing
            // client.
            if (currPlatform != "huawei" && currPlatform != "googleplay") {
                DeepLinkRouter().openWithSource(requireContext(), order.verifyChallenge ?: "", sourcePage, sourceBookId ?: "")
                return
            }
            // Launches billing with the pending product id and the server order id; nothing
            // happens when no client exists for currPlatform.
            paymentClients[currPlatform]?.let { PaymentBridge.launchPurchase(it, this, pendingProduct?.id ?: "", order.orderId ?: "") }
        } else if (status is ErrorInfo) {
            loadingDialog.dismiss()
            val message = com.facebook.appevents.l_2.m(requireContext(), status.desc, status.code)
            com.facebook.appevents.i_2.u(requireContext(), message)
        }
    }

    /**
     * Handles server confirmation of a purchase. pendingCount is lowered once per success or error
     * result, so the dialog closes only after the last outstanding order.
     */
    private fun showPaymentResult(resource: BookExtensionPair<PaymentResult>) {
        val status = resource.status
        if (status == GenreLoadingState.a) {
            loadingDialog.setMessage(getString(R.string.dialog_text_purchasing))
            loadingDialog.show()
        } else if (status == ExtensionType.a) {
            val result = resource.data ?: return
            // When there is no client for the current platform, the result is dropped before the
            // count is lowered.
            val client = paymentClients[currPlatform] ?: return
            val code = result.code
            // Codes 200 and 201 show no message. Any other code shows the server message but still
            // sets the activity result, consumes the purchase and counts down.
            if (code != 200 && code != 201) {
                com.facebook.appevents.i_2.u(requireContext(), result.message)
            }
            requireActivity().setResult(Activity.RESULT_OK)
            val skuId = result.skuId
            client.consume(result.purchaseToken, skuId)
            // For example, two completed orders raise the count to 2. The first result brings it
            // to 1 and the second to 0, which closes the dialog and broadcasts the pay result; the
            // success dialog is skipped for code 201.
            if (pendingCount.decrementAndGet() == 0) {
                loadingDialog.dismiss()
                LocalBroadcastManager.getInstance(requireContext())
                    .sendBroadcast(Intent("elritix.intent.action.PAY_RESULT"))
                if (code != 201) {
                    showRechargeSuccessDialog(result.data)
                }
            }
            // Only code 200 reports the purchase and passes the price in major units with the
            // currency code and the source book id, or "0" when there is none.
            if (code == 200) {
                reportPurchaseResult(skuId, null, true)
                val product = totalProducts.find { it.id == skuId }
                if (product != null) {
                    com.bumptech.glide.c_2.k(product.priceValue / 100f, product.currencyCode, sourceBookId ?: "0")
                }
            }
        } else if (status is ErrorInfo) {
            val code = status.code
            // Codes 9130 and 9131 show the pending-payment message; other codes show the message
            // built from the description and code.
            if (code != 9130 && code != 9131) {
                val message = com.facebook.appevents.l_2.m(requireContext(), status.desc, code)
                com.facebook.appevents.i_2.u(requireContext(), message)
            } else {
                com.facebook.appevents.i_2.u(
                    requireContext(),
                    getString(R.string.google_dialog_text_error_pending)
                )
            }
            if (pendingCount.decrementAndGet() == 0) {
                loadingDialog.dismiss()
            }
            // Reports against the view model's current order, if there is one, with the error code
            // as text.
            val order = viewModel.order
            if (order != null) {
                reportPurchaseResult(order.sku, code.toString(), true)
            }
        }
    }

    private fun showRechargeSuccessDialog(info: DialogRecommend) {
        // Read before the dialog is built, and the dismiss listener uses this value.
        val autoBackValue = autoBack
        val context = requireContext()
        val title = context.getString(R.string.payment_pay_success)
        // RechargeSuccessDialog inflates, binds and fills the description, banner and books.
        val dialog = RechargeSuccessDialog(context, title)
        dialog.setRechargeInfo(RechargeInfo(info))
        // With auto_back set, closing the success dialog also leaves the payment screen.
        dialog.setOnDismissListener { if (autoBackValue) activity?.finish() }
        dialog.show()
    }

    internal val loadingDialog by lazy { LoadingDialog(requireContext()) }
    /**
     * Number of completed orders still waiting for a payment result.
     */
    private val pendingCount = AtomicInteger(0)
    /**
     * Collects restored purchases across the per-platform callbacks of one restore round and is
     * cleared when the round ends.
     */
    private val restoredSkus = ArrayList<PurchaseInfo>()
    /**
     * Restored purchases not yet reported; reportPurchaseResult removes each one as its result
     * arrives.
     */
    private val restoredPurchases = ArrayList<PurchaseInfo>()
    /**
     * When true, an empty restore round shows the no-content dialog; every finished round sets it
     * back to false.
     */
    internal var restorePending = false
    private var restoreCount = 0
    private val disposables = CompositeDisposable()

    /**
     * Only channel states whose status is ExtensionType.a pass, and their data is narrowed to
     * PaymentChannel items. A non-empty list replaces channels, makes the first channel current
     * and loads its products, while an empty list only stops the refresh spinner.
     */
    private fun subscribeRecords(): Disposable {
        return viewModel.channelsState.hide()
            .filter { it.status == ExtensionType.a }
            .map { (it.data as List<*>).filterIsInstance<PaymentChannel>() }
            .observeOn(AndroidSchedulers.mainThread())
            .doOnNext { list ->
                mBinding.refreshLayout.isRefreshing = false
                if (list.isNotEmpty()) {
                    currPlatform = list[0].channelCode
                    channels.clear()
                    channels.addAll(list)
                    viewModel.loadProducts(currPlatform, list[0].channelName, false)
                    mBinding.restorePurchase.visibility =
                        if (currPlatform == "googleplay" || currPlatform == "huawei") {
                            View.VISIBLE
                        } else {
                            View.GONE
                        }
                }
            }
            .subscribe()
    }
}
