/*
 * Shows a grid of purchasable SKUs and drives one purchase from tap to receipt. Tapping a SKU
 * stores its product in pendingProducts and asks the repository to create an order. Order, bill
 * and SKU results arrive as view-model streams that the companion handlers render. An order
 * success launches paymentClient.purchase, and a bill success consumes the token and may show a
 * recharge dialog. Billing callbacks come back through the PaymentListener overrides. Streams are
 * subscribed in onViewCreated and cleared in onDestroyView, while discount and banner data are
 * requested earlier, in onAttach.
 */
package com.evbetor.app.ui.pay

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.method.LinkMovementMethod
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.Toolbar
import androidx.lifecycle.ViewModelProvider
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.evbetor.app.resource.Resource
import com.evbetor.app.resource.ResourceStatus
import androidx.credentials.v_2
import com.app.main.error.ErrorFormatter
import com.evbetor.app.util.UrlLinkifier as HtmlTextParser
import com.app.main.ui.account.AccountViewModel
import com.torletor.app.ui.accountcernter.DiscountInfoViewModel as DiscountViewModel
import com.app.main.ui.pay.ActOperationSubscriber
import com.app.main.ui.pay.BannerItemClickListener
import com.app.main.ui.pay.BubbleClickListener
import com.app.main.ui.pay.CancelOrderAction
import com.app.main.ui.pay.CommPayActOperation
import com.app.main.ui.pay.CreateOrderErrorMapper
import com.app.main.ui.pay.CreateOrderMapper
import com.app.main.ui.pay.DiscountConsumer
import com.app.main.ui.pay.OrderCallbackConsumer
import com.app.main.ui.pay.PurchaseCompleteConsumer
import com.app.main.ui.pay.PurchaseHintSpan
import com.app.main.ui.pay.RechargeDismissListener
import com.evbetor.app.ui.payment.billing.SkuWrapper as SkuItem
import com.app.main.ui.pay.SkuSpanSizeLookup
import com.app.main.widget.BookListTouchListener
import app.ui.dialogs.LoadingDialog
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.elritix.analytics.event.Analytics
import app.model.ActOperationData as ActOperation
import app.model.ActOperation as ActivityInfo
import com.core.domain.model.BillResult
import com.core.domain.model.OrderInfo
import com.evbetor.app.BaseFragment
import com.evbetor.app.view.RechargeSuccessDialog2
import com.evbetor.app.widget.BubbleView
import com.evbetor.app.widget.EmptyView
import com.mirotro.academy.R
import com.torletor.app.utils.GridPaySpacingItemDecoration
import kotterknife.bindView
import group.deny.platform_api.payment.model.ActionStatus
import group.deny.platform_google.payment.PaymentGoogleClient
import i.m.a.c.e.m.v.AppHelpers
import io.reactivex.Completable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import j2.b.f.a.r.c.UiHelpers
import app.billing.ConsumeResult
import app.billing.PurchaseResult
import app.model.PurchaseProduct as PaymentProduct
import group.deny.platform_api.payment.PaymentClient
import group.deny.platform_api.payment.PaymentListener
import group.deny.platform_api.payment.model.PaymentEvent
import group.deny.platform_api.payment.model.PaymentResult
import group.deny.platform_api.payment.model.PurchaseInfo
import platform.sdk.core.report.PurchaseReporter
import unnamed.ClickListener
import java.util.LinkedHashMap
import java.util.concurrent.atomic.AtomicInteger
import elritix.io.component.widget.BannerView
import app.ui.widget.ListItem
import elritix.io.component.widget.GridSpacingItemDecoration

class CommPayFragment : BaseFragment(), PaymentListener {

    /**
     * Bound through kotterknife from the fragment's view, so it can only be read after
     * onCreateView has inflated purchase_list_frag.
     */
    val toolbarTitle: TextView by bindView(R.id.toolbar_title)

    /**
     * Built directly rather than through ViewModelProvider, so it lives only as long as this
     * fragment instance; handleBillResult refreshes it after a coins purchase.
     */
    val accountViewModel by lazy {
        AccountViewModel(v_2.r0(), v_2.n())
    }

    /**
     * requestDiscountInfo is called in onAttach, and its loadSubject is observed in onViewCreated.
     */
    val discountViewModel by lazy {
        DiscountViewModel()
    }

    /**
     * Passes this fragment as the listener, so billing callbacks land in the PaymentListener
     * overrides below. The first access must happen while the fragment is attached, because
     * childFragmentManager throws otherwise.
     */
    val paymentClient: PaymentClient by lazy {
        PaymentGoogleClient(childFragmentManager, this, true)
    }

    /**
     * Scoped to this fragment through ViewModelProvider, so it survives configuration changes; its
     * first access also creates paymentClient through the factory.
     */
    val paymentViewModel by lazy {
        val factory = PaymentViewModel.Factory(paymentClient)
        ViewModelProvider(this@CommPayFragment, factory).get(PaymentViewModel::class.java)
    }
    /**
     * Assigned in onViewCreated; handleSkuList dereferences it, so SKU results must not be
     * delivered before the view exists.
     */
    lateinit var skuAdapter: SkuListAdapter
    lateinit var recyclerView: RecyclerView
    lateinit var toolbar: Toolbar
    lateinit var restoreView: TextView
    lateinit var bannerContainer: View
    lateinit var bannerView: BannerView
    /**
     * Stays null until onViewCreated creates the LoadingDialog, so the ?. calls in the handlers do
     * nothing before then.
     */
    var progressDialog: LoadingDialog? = null
    lateinit var emptyView: EmptyView
    lateinit var bubbleView: BubbleView
    /**
     * Logged as sku_id in the "purchased" analytics event.
     */
    var currentSkuId = ""
    /**
     * One-shot flag: onPurchaseInfoList shows the no-content dialog only while this is true, then
     * resets it to false.
     */
    var showNoContentHint = false
    var purchaseInProgress = false
    /**
     * -1 means no selection; the tap handler resets it to -1 after each tap, and onDestroyView
     * resets it as well.
     */
    var selectedPosition: Int? = -1

    /**
     * Its request is made in onAttach, and its mActOperation stream feeds updateBanner.
     */
    val actOperation by lazy {
        CommPayActOperation(v_2.n())
    }
    /**
     * handleBillResult decrements this on both success and error; the progress dialog is
     * dismissed, and a success dialog may be shown, only when the decrement lands exactly on zero.
     */
    val pendingRequestCount = AtomicInteger(0)
    /**
     * Keyed by SKU id when the user taps an item, and read back by productId in onConsumeResult;
     * tapping the same SKU again overwrites its entry.
     */
    val pendingProducts = LinkedHashMap<String, PaymentProduct>()

    lateinit var instructionsView: TextView

    /**
     * Holds the subscriptions made in onViewCreated. It is cleared rather than disposed in
     * onDestroyView, so the same container can be reused when the view is created again.
     */
    val disposables = CompositeDisposable()

    companion object {

        // Only a Success with non-empty data replaces the adapter's list. Loading, errors and
        // empty lists leave the current list in place, so a screen that never got data keeps
        // showing the LOADING empty view.
        private fun handleSkuList(
            fragment: CommPayFragment,
            resource: Resource<List<SkuItem>>
        ) {
            if (resource.status == ResourceStatus.Success) {
                if (!resource.data.isNullOrEmpty()) {
                    fragment.skuAdapter.setNewData(resource.data)
                }
            }
        }

        // Loading shows the progress dialog. Success logs the purchase, sets the activity result
        // and consumes the token. Error shows a formatted message. Both Success and Error
        // decrement pendingRequestCount before deciding whether to close the progress dialog.
        private fun handleBillResult(fragment: CommPayFragment, resource: Resource<BillResult>) {
            when (val status = resource.status) {
                ResourceStatus.Loading -> {
                    fragment.progressDialog?.setMessage(fragment.getString(R.string.dialog_text_finish_purchase))
                    fragment.progressDialog?.show()
                }
                ResourceStatus.Success -> {
                    val billResult = resource.data
                    if (billResult != null) {
                        Analytics.logEvent(
                            "purchase_complete",
                            v_2.H(),
                            mapOf("method" to fragment.paymentClient.getDelegateName(), "productId" to billResult.productId)
                        )
                        // A code other than 200 does not stop the flow: the message is shown, and
                        // the result and the consumption below still run.
                        if (billResult.code != 200) {
                            AppHelpers.P1(fragment.requireContext(), billResult.message)
                        }
                        // -1 is Activity.RESULT_OK, which tells the host activity that a purchase
                        // went through.
                        fragment.activity?.setResult(-1)
                        // Consuming the token lets the same product be bought again; the outcome
                        // comes back in onConsumeResult.
                        fragment.paymentClient.consume(billResult.purchaseToken, billResult.productId)
                        if (fragment.pendingRequestCount.decrementAndGet() == 0) {
                            fragment.progressDialog?.dismiss()
                            // Only product ids containing "ylsycoins" refresh the account, send
                            // the broadcast and show the success dialog; any other product just
                            // closes the progress dialog.
                            if (billResult.productId.contains("ylsycoins")) {
                                fragment.accountViewModel.refresh()
                                // A local broadcast, so it reaches only receivers inside this
                                // app's process.
                                LocalBroadcastManager.getInstance(fragment.requireContext())
                                    .sendBroadcast(Intent("elritix.intent.action.PAY_RESULT"))
                                val context = fragment.requireContext()
                                val dialog = RechargeSuccessDialog2(context, AppHelpers.K2(context.getString(R.string.payment_pay_success)))
                                dialog.setOnDismissListener(RechargeDismissListener(fragment))
                                val paymentClient = fragment.paymentClient
                                Analytics.logEvent(
                                    "purchased",
                                    v_2.H(),
                                    mapOf("method" to paymentClient.getDelegateName(), "sku_id" to fragment.currentSkuId)
                                )
                                dialog.setOwnerActivity(fragment.requireActivity())

                                // The dialog is filled by hand from billResult.info.
                                // Recommendation sections are checked in priority order:
                                // bannerRecommendation, then bookListInfo, then
                                // tailorRecommendation. If none is present, the recommend group is
                                // hidden.
                                val info = billResult.info
                                dialog.mDataSource = info
                                val titleInfo = info.titleInfo
                                if (titleInfo != null) {
                                    val parser = HtmlTextParser(AppHelpers.K2(titleInfo.description))
                                    parser.parse()
                                    dialog.mDialogRechargeDesc.text = parser.build(dialog.context)
                                }
                                dialog.mDialogRechargeTitle.text = AppHelpers.K2(dialog.mContent)
                                // The four tailor views are hidden up front; only the
                                // tailorRecommendation branch turns them back on.
                                dialog.mTailorViewLeft.visibility = View.GONE
                                dialog.mTailorViewRight.visibility = View.GONE
                                dialog.mTailorViewLineLeft.visibility = View.GONE
                                dialog.mTailorViewLineRight.visibility = View.GONE
                                val bannerRecommendation = info.bannerRecommendation
                                if (bannerRecommendation != null) {
                                    dialog.mRecommendTitle.text = bannerRecommendation.title
                                    // Loads the banner image URL into mBannerImageView with a
                                    // cross-fade; tapping the image passes the recommendation to
                                    // the dialog's onCopyClick.
                                    val request = UiHelpers.e3(dialog.context).load(bannerRecommendation.imageUrl)
                                    request.transition(DrawableTransitionOptions.withCrossFade())
                                    request.into(dialog.mBannerImageView)
                                    dialog.mBannerImageView.setOnClickListener { view -> dialog.onCopyClick(bannerRecommendation, view) }
                                    dialog.mRecommendGroup.visibility = View.VISIBLE
                                    dialog.mBannerImageView.visibility = View.VISIBLE
                                } else {
                                    val recommendation = info.bookListInfo
                                    if (recommendation != null) {
                                        dialog.mDialogRechargeCoin.visibility = View.VISIBLE
                                        dialog.mRecommendTitle.text = AppHelpers.K2(recommendation.title)
                                        // Three-column grid. The dialog is created anew on each
                                        // success, so this decoration is added only once per
                                        // dialog rather than stacking up.
                                        dialog.mBookListView.layoutManager = GridLayoutManager(dialog.context, 3)
                                        val builder = GridSpacingItemDecoration.Builder()
                                        builder.spacing = 16
                                        builder.otherRowTopMargin = 8
                                        builder.sideMargin = 16
                                        dialog.mBookListView.addItemDecoration(builder.build())
                                        val bookAdapter: RechargeSuccessDialog2.BookAdapter = dialog.BookAdapter()
                                        bookAdapter.setNewData(recommendation.books)
                                        dialog.mBookListView.adapter = bookAdapter
                                        // The touch listener receives the dialog, the
                                        // recommendation and the adapter, so it can map a tapped
                                        // row to its book.
                                        dialog.mBookListView.addOnItemTouchListener(BookListTouchListener(dialog, recommendation, bookAdapter))
                                        dialog.mRecommendGroup.visibility = View.VISIBLE
                                        dialog.mBookListView.visibility = View.VISIBLE
                                    } else {
                                        val tailorRecommendation = info.tailorRecommendation
                                        // This branch restyles the dialog around coupons: it swaps
                                        // the image, recolours the title and coin text, hides the
                                        // description and positive button, and lists the coupons
                                        // vertically with a footer.
                                        if (tailorRecommendation != null) {
                                            dialog.mTailorViewLineLeft.visibility = View.VISIBLE
                                            dialog.mTailorViewLineRight.visibility = View.VISIBLE
                                            dialog.mDialogRechargeDesc.visibility = View.GONE
                                            dialog.mPositive.visibility = View.GONE
                                            dialog.mDialogRechargeImg.setBackgroundResource(R.drawable.img_dialog_sign_success1)
                                            dialog.mDialogRechargeDesc.visibility = View.GONE
                                            dialog.mDialogRechargeCoin.setTextColor(Color.parseColor("#FF6060"))
                                            dialog.mDialogRechargeCoin.visibility = View.VISIBLE
                                            dialog.mRecommendDescGroup.visibility = View.VISIBLE
                                            dialog.mDialogRechargeTitle.visibility = View.VISIBLE
                                            dialog.mDialogRechargeTitle.setTextColor(Color.parseColor("#FF6060"))
                                            dialog.mDialogRechargeTitle.text = AppHelpers.K2(dialog.context.getText(R.string.payment_pay_success).toString())
                                            dialog.mTailorViewLeft.visibility = View.VISIBLE
                                            dialog.mTailorViewRight.visibility = View.VISIBLE
                                            dialog.mRecommendTitle.text = AppHelpers.K2(tailorRecommendation.title)
                                            val linearLayoutManager = LinearLayoutManager(dialog.context)
                                            dialog.mBookListView.layoutManager = linearLayoutManager
                                            val couponAdapter = CouponAdapter()
                                            couponAdapter.setNewData(tailorRecommendation.coupons)
                                            dialog.mBookListView.adapter = couponAdapter
                                            // Inflated with the list as parent but not attached,
                                            // so it gets the list's layout params and is attached
                                            // only through addFooterView.
                                            val inflate = dialog.layoutInflater.inflate(R.layout.layout_footer_recharge_dialog, dialog.mBookListView, false)
                                            val textView = inflate.findViewById<TextView>(R.id.dialog_action_cancel)
                                            val textView2 = inflate.findViewById<TextView>(R.id.dialog_action_check)
                                            // The footer button labels are rewritten through the
                                            // same text transform as the other labels before the
                                            // click handlers are attached.
                                            textView.text = AppHelpers.K2(textView.text.toString())
                                            textView2.text = AppHelpers.K2(textView2.text.toString())
                                            textView.setOnClickListener { dialog.onCloseClick(it) }
                                            textView2.setOnClickListener { dialog.onCouponClick(it) }
                                            couponAdapter.addFooterView(inflate)
                                            dialog.mRecommendGroup.visibility = View.VISIBLE
                                            dialog.mBookListView.visibility = View.VISIBLE
                                        } else {
                                            dialog.mRecommendGroup.visibility = View.GONE
                                        }
                                    }
                                }
                                // Shown only after every section above is configured, so the user
                                // never sees a half-filled dialog.
                                dialog.show()
                            }
                        }
                    }
                }
                is ResourceStatus.Error -> {
                    // No token is consumed on error; the message comes from ErrorFormatter using
                    // the status code and message.
                    val context = fragment.requireContext()
                    val format = ErrorFormatter.format(context, status.code, status.message)
                    AppHelpers.P1(fragment.requireContext(), format)
                    if (fragment.pendingRequestCount.decrementAndGet() == 0) {
                        fragment.progressDialog?.dismiss()
                    }
                }
                else -> {}
            }
        }

        // Loading shows the progress dialog, Success closes it and starts the billing flow, and
        // Error closes it and shows a formatted message. A Success with null data does nothing.
        private fun handleOrderResult(fragment: CommPayFragment, resource: Resource<OrderInfo>) {
            when (val status = resource.status) {
                ResourceStatus.Loading -> {
                    fragment.progressDialog?.setMessage(fragment.getString(R.string.dialog_text_finish_purchase))
                    fragment.progressDialog?.show()
                }
                ResourceStatus.Success -> {
                    val orderInfo = resource.data
                    if (orderInfo != null) {
                        fragment.progressDialog?.dismiss()
                        val paymentClientRef = fragment.paymentClient
                        Analytics.logEvent(
                            "purchase_start",
                            v_2.H(),
                            mapOf("method" to orderInfo.method, "productId" to orderInfo.productId)
                        )
                        // The server's order id goes with the SKU into the billing flow; the
                        // outcome returns through onPurchaseEvent.
                        paymentClientRef.purchase(orderInfo.sku, 1, orderInfo.orderId)
                    }
                }
                is ResourceStatus.Error -> {
                    fragment.progressDialog?.dismiss()
                    val context = fragment.requireContext()
                    val format = ErrorFormatter.format(context, status.code, status.message)
                    AppHelpers.P1(fragment.requireContext(), format)
                }
                else -> {}
            }
        }

        // A null operation changes nothing, and the banner keeps its current visibility. With
        // total > 0 and a non-empty items list, the banner is shown, otherwise it is hidden. For
        // example, total 3 with three items shows only items[0], while total 0 hides both views.
        private fun updateBanner(fragment: CommPayFragment, actOperation: ActOperation?) {
            if (actOperation != null) {
                val items = actOperation.items
                if (actOperation.total > 0 && !items.isNullOrEmpty()) {
                    val cfg = fragment.bannerView.adapter
                    // The placeholder and error drawables are the same, so a failed image load
                    // looks like one that is still loading.
                    cfg.placeholderRes = R.drawable.usr_pos_view_image_bg
                    cfg.errorRes = R.drawable.usr_pos_view_image_bg

                    // Only the first activity is shown in the banner
                    val bannerItem = fragment.BannerItem(items.first())
                    fragment.bannerView.setData(listOf<ListItem>(bannerItem))

                    fragment.bannerView.adapter.notifyDataSetChanged()
                    // Scrolling restarts with the banner view's own interval each time new data is
                    // set.
                    fragment.bannerView.startAutoScroll(fragment.bannerView.intervalMillis)

                    fragment.bannerContainer.visibility = View.VISIBLE
                    fragment.bannerView.visibility = View.VISIBLE
                    return
                }

                fragment.bannerContainer.visibility = View.GONE
                fragment.bannerView.visibility = View.GONE
            }
        }
    }

    /**
     * Reports only successful consumptions made while attached, and only for products found in
     * pendingProducts. A productId that was never tapped in this fragment is skipped, because the
     * lookup yields null.
     */
    override fun onConsumeResult(result: PaymentResult) {
        if (isAdded) {
            val status = result.status
            if (status == ActionStatus.SUCCESS) {
                val product = pendingProducts[result.productId]
                product?.let {
                    PurchaseReporter.report(product.id, product.type.name)
                }
            }
        }
    }

    /**
     * Ordinal 0 forwards the purchase info, 1 is ignored, 3 warns and reconnects, and 4 handles a
     * cancel. Every other ordinal, including 2 and any above 4, becomes a purchase error. Adding
     * or reordering constants in the status enum silently changes this routing.
     */
    override fun onPurchaseEvent(event: PaymentEvent) {
        // Branches are chosen by the position of the event status in its enum
        when (event.status.ordinal) {
            0 -> {
                // A null info drops the event; otherwise it is sent on as a one-element list, the
                // same stream that restored purchases feed.
                event.info?.let { purchaseInfo ->
                    paymentViewModel.purchaseInfos.onNext(listOf(purchaseInfo))
                }
            }
            1 -> {
            }
            3 -> {
                Toast.makeText(requireContext(),
                        getString(R.string.dialog_text_error_purchased),
                        Toast.LENGTH_SHORT).show()
                // Reconnects the client after telling the user, so the client's state is
                // refreshed.
                paymentClient.connect()
            }
            4 -> {
                val productId = event.productId
                if (isAdded) {
                    Toast.makeText(requireContext(),
                            getString(R.string.message_user_pay_cancel),
                            Toast.LENGTH_SHORT).show()
                    // An empty productId skips both the server-side cancel and the analytics
                    // event; the toast is still shown.
                    if (productId.isNotEmpty()) {
                        val model = paymentViewModel
                        // The cancel runs on the IO scheduler, and its disposable is not kept, so
                        // it finishes even if the fragment goes away.
                        Completable.fromAction(CancelOrderAction(model, productId))
                                .subscribeOn(Schedulers.io())
                                .subscribe()

                        Analytics.logEvent("purchase_cancel",
                                v_2.H(),
                                mapOf("method" to paymentClient.getDelegateName(), "productId" to productId))
                    }
                }
            }
            else -> {
                // Covers ordinal 2 and any ordinal above 4.
                showPurchaseError(event.productId, event.message)
            }
        }
    }

    override fun onProductsChanged(products: List<*>, succeed: Boolean) {
    }

    override fun onPaymentError(result: PurchaseResult) {
    }

    override fun onPaymentStatus(result: ConsumeResult) {
    }

    /**
     * The list arrives untyped; only its PurchaseInfo elements are kept. A list holding no
     * PurchaseInfo therefore becomes empty and takes the no-content path.
     */
    override fun onPurchasesRestored(purchases: List<*>) {
        onPurchaseInfoList(purchases.filterIsInstance<PurchaseInfo>(), paymentClient.getDelegateName())
    }

    /**
     * An empty list shows the no-content dialog at most once per arming of showNoContentHint. A
     * non-empty list is pushed whole to the view model's purchaseInfos.
     */
    fun onPurchaseInfoList(list: List<PurchaseInfo>, clientName: String) {

        if (list.isEmpty()) {
            if (showNoContentHint) {
                val dialog: AlertDialog = AlertDialog.Builder(requireContext())
                        .setMessage(R.string.dialog_text_error_no_content)
                        .setPositiveButton(getString(R.string.confirm), null)
                        .setTitle(R.string.hint_text)
                        .create()
                dialog.show()
                showNoContentHint = false
            }
        } else {
            paymentViewModel.purchaseInfos.onNext(list)
        }
    }

    /**
     * Does nothing unless attached. The purchase_fail event, with its fixed error_code value, is
     * logged only for a non-empty productId. The dialog falls back to a generic message when
     * errorMessage is null.
     */
    fun showPurchaseError(productId: String, errorMessage: String?) {
        if (isAdded) {

            if (productId.isNotEmpty()) {
                val action = "purchase_fail"
                val method = paymentClient.getDelegateName()
                val app = v_2.H()
                val params = mapOf("method" to method, "productId" to productId, "error_code" to "2020")
                Analytics.logEvent(action, app, params)
            }
            this.progressDialog?.dismiss()
            val defValue = errorMessage ?: getString(R.string.dialog_text_error_other)
            val dialog: AlertDialog = AlertDialog.Builder(requireContext())
                    .setMessage(defValue)
                    .setPositiveButton(getString(R.string.confirm), null)
                    .setTitle(getString(R.string.dialog_title_error_purchase))
                    .create()

            dialog.show()
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Forwards every activity result to the payment client, so its purchase flow can see
        // results from activities it launched.
        paymentClient.onActivityResult(requestCode, resultCode, data)
    }

    /**
     * Requests are started here, before the view exists; their results are buffered or observed
     * through the subjects subscribed to in onViewCreated.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        discountViewModel.requestDiscountInfo()
        val actOp: CommPayActOperation = actOperation
        // Failures of this request are only printed; the banner then keeps its current visibility
        // because updateBanner is never called.
        val subscribe = actOp.api.requestActOperation(23)
                .subscribe(ActOperationSubscriber(actOp), { it.printStackTrace() })
        actOp.addDisposable(subscribe)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(R.layout.purchase_list_frag, container, false)
    }

    override val commentTag: String get() {
        return "pay"
    }

    /**
     * Clearing the disposables stops the handlers from touching views that are being destroyed.
     * The book id set at the end of onViewCreated is reset to -1 here.
     */
    override fun onDestroyView() {
        selectedPosition = -1
        disposables.clear()
        paymentViewModel.repository.setBookId(-1)
        super.onDestroyView()
    }

    override fun onResume() {
        super.onResume()
        // Reconnects each time the fragment resumes, not only the first time.
        paymentClient.connect()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Mode 0 is MODE_PRIVATE. bubbleView is assigned only inside this branch, so once the flag
        // is true it stays an uninitialized lateinit and must not be read.
        val prefs = requireActivity().getSharedPreferences("bubble_guider2", 0)
        val key = "bubble_guider_purchase"
        if (!prefs.getBoolean(key, false)) {
            bubbleView = view.findViewById(R.id.purchase_bubble)
            bubbleView.setText(AppHelpers.K2(getString(R.string.bubble_reader_purchase_hint)))
            bubbleView.visibility = View.VISIBLE
            bubbleView.setOnClickListener(BubbleClickListener(this, prefs))
        }
        val inflater = layoutInflater
        recyclerView = view.findViewById(R.id.purchase_list)
        toolbar = view.findViewById(R.id.toolbar)
        restoreView = view.findViewById(R.id.purchase_action_restore)
        val restoreStr = restoreView.text.toString()
        restoreView.text = AppHelpers.K2(restoreStr)

        // Built in code: the layout is inflated into it, and its child views are then wired by
        // hand.
        emptyView = EmptyView(requireContext(), null, 0)
        View.inflate(requireContext(), R.layout.widget_layout_empty_view, emptyView)
        emptyView.statusImage = emptyView.findViewById(R.id.empty_view_image)
        emptyView.loadingView = emptyView.findViewById(R.id.empty_view_loading)
        emptyView.messageText = emptyView.findViewById(R.id.empty_view_text)
        emptyView.goBookCityView = emptyView.findViewById(R.id.goBookCity)
        emptyView.errorImage = emptyView.findViewById(R.id.go_right_img)
        emptyView.buttonBar = emptyView.findViewById(R.id.view_result_act)
        skuAdapter = SkuListAdapter()
        val ctx = context
        if (ctx != null) {
            val refreshText = ctx.getString(R.string.state_click_refresh)
            emptyView.getGoBookCity().setText(AppHelpers.K2(refreshText))
        }
        // The same ClickListener class serves three views and is told apart by its first argument:
        // 0 here, 1 for the toolbar navigation and 2 for restore.
        emptyView.setErrorListener(ClickListener(0, this))

        skuAdapter.setSpanSizeLookup(SkuSpanSizeLookup.INSTANCE)

        // SkuSpanSizeLookup decides how many of these six columns each row takes.
        recyclerView.setLayoutManager(GridLayoutManager(requireContext(), 6))

        recyclerView.addItemDecoration(GridPaySpacingItemDecoration(1, UiHelpers.A0(18.0f).toInt(), true))
        recyclerView.setAdapter(skuAdapter)

        val header = inflater.inflate(R.layout.purchase_header, recyclerView, false)
        val footer = inflater.inflate(R.layout.purchase_footer, recyclerView, false)

        val hintHeader = header.findViewById<TextView>(R.id.purchase_header_hint)
        val headerText = requireContext().getString(R.string.purchase_hint_header)
        hintHeader.text = AppHelpers.K2(headerText)

        bannerContainer = header.findViewById(R.id.purchase_header_card_group)

        bannerView = header.findViewById(R.id.mine_recommend_banner)
        bannerView.setOnItemClickListener(BannerItemClickListener(this))

        skuAdapter.setHeaderView(header)
        skuAdapter.setFooterView(footer)
        skuAdapter.setEmptyView(emptyView)
        // Keeps the header and footer visible while the empty view is shown.
        skuAdapter.setHeaderFooterEmpty(true, true)

        // Stays in LOADING until handleSkuList supplies a non-empty list.
        emptyView.updateStatus(EmptyView.Status.LOADING, 0, "")

        instructionsView = footer.findViewById<TextView>(R.id.purchase_hint_footer)
        val hintString = getString(R.string.purchase_hint_footer)
        val processedHint = AppHelpers.K2(hintString)
        val purchaseString = SpannableStringBuilder(processedHint)

        // The last four characters of the footer hint act as a link
        val linkColor = Color.parseColor("#000DB6")
        // The span covers the last four characters, so the transformed hint must be at least four
        // characters long, otherwise the start index is negative and setSpan throws. For a
        // 30-character hint the span runs from 26 to 30.
        purchaseString.setSpan(
            PurchaseHintSpan(this, linkColor, linkColor, linkColor, true),
            processedHint.length - 4, processedHint.length,
            Spanned.SPAN_INCLUSIVE_EXCLUSIVE
        )

        // Without LinkMovementMethod the clickable span would not receive taps.
        instructionsView.movementMethod = LinkMovementMethod.getInstance()
        instructionsView.text = purchaseString

        recyclerView.addOnItemTouchListener(object : OnItemClickListener() {
            override fun onSimpleItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
                val skuItem = skuAdapter.getItem(position) as SkuItem?
                if (skuItem != null) {
                    // The position is stored and then read back; it is always reset to -1 before
                    // this handler returns.
                    selectedPosition = position

                    val current = selectedPosition
                    if (current == null || current != -1) {
                        val selectedPos = selectedPosition
                        if (selectedPos != null) {
                            val item = skuAdapter.getItem(selectedPos) as SkuItem?
                            if (item != null) {
                                val sku = item.sku?.id
                                val product = item.product
                                // An item whose sku or sku id is null cannot be ordered, so only a
                                // generic error is shown.
                                if (sku == null) {
                                    AppHelpers.P1(
                                        this@CommPayFragment.requireContext(),
                                        this@CommPayFragment.getString(R.string.dialog_text_error_other)
                                    )
                                } else {
                                    progressDialog?.setMessage(getString(R.string.dialog_text_create_order))
                                    progressDialog?.show()

                                    // Recorded before the order is created, so onConsumeResult can
                                    // later find the product by its SKU id.
                                    pendingProducts[sku] = product

                                    val model = paymentViewModel
                                    // Errors are turned into a value by CreateOrderErrorMapper
                                    // instead of failing the stream, so OrderCallbackConsumer sees
                                    // both outcomes. The disposable goes to the view model, so
                                    // onDestroyView's clear does not cancel an order in flight.
                                    val disposable = model.repository.createOrder(sku, "googleplay", 1)
                                            .map(CreateOrderMapper.INSTANCE)
                                            .onErrorReturn(CreateOrderErrorMapper.INSTANCE)
                                            .doOnSuccess(OrderCallbackConsumer(model))
                                            .subscribe()
                                    model.disposables.add(disposable)
                                }
                                selectedPosition = -1
                            }
                        }
                    } else {
                        selectedPosition = -1
                    }
                }
            }
        })

        toolbar.setNavigationOnClickListener(ClickListener(1, this))
        restoreView.setOnClickListener(ClickListener(2, this))
        // The handlers' progressDialog?. calls only take effect from here on.
        val dialog = LoadingDialog(requireContext())
        progressDialog = dialog
        val titleStr = getString(R.string.google_play_billing_title)
        toolbarTitle.text = AppHelpers.K2(titleStr)
        val color = Color.parseColor("#303030")
        toolbarTitle.setTextColor(color)

        val vm: PaymentViewModel = paymentViewModel

        // hide() keeps subscribers from casting back to the subject. Each stream is observed on
        // the main thread because its handler touches views.
        val skuDisposable = vm.skuResults
                .hide()
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext { handleSkuList(this, it) }
                .subscribe()
        disposables.add(skuDisposable)

        val orderDisposable = vm.orderResults
                .hide()
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext { handleOrderResult(this, it) }
                .subscribe()
        disposables.add(orderDisposable)

        val billDisposable = vm.billResults
                .hide()
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext { handleBillResult(this, it) }
                .subscribe()
        disposables.add(billDisposable)

        val purchaseCompleteDisposable = vm.purchaseComplete
                .hide()
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(PurchaseCompleteConsumer(this))
                .subscribe()
        disposables.add(purchaseCompleteDisposable)

        // Unlike the other streams, this one has no observeOn, so DiscountConsumer runs on
        // whichever thread loadSubject emits on.
        val discountDisposable = discountViewModel.loadSubject
                .hide()
                .doOnNext(DiscountConsumer(this))
                .subscribe()
        disposables.add(discountDisposable)

        val actDisposable = actOperation.mActOperation
                .hide()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe { updateBanner(this, it) }
        disposables.add(actDisposable)

        // Hands the screen's book id to the repository; onDestroyView resets it to -1.
        paymentViewModel.repository.setBookId(bookId)
    }

    override fun onViewDestroyed() {

    }

    /**
     * Bundle.getInt returns 0 for a missing key, so the result is -1 only when there are no
     * arguments at all; arguments without "book_id" give 0.
     */
    val bookId by lazy {
        arguments?.getInt("book_id") ?: -1
    }
    /**
     * As with bookId, false comes either from missing arguments or from a missing key.
     */
    val autoBack by lazy {
        arguments?.getBoolean("auto_back") ?: false
    }

    /**
     * Adapts an activity to a banner entry: text returns the activity's image field, and getItem
     * hands back the activity itself for the click listener.
     */
    inner class BannerItem(private val act: ActivityInfo) : ListItem {

        override val text: String get() = act.image

        override fun getItem(): Any = act
    }

}
