/*
 * Hosts the Google Play BillingClient in a retained, view-less fragment and turns billing
 * callbacks into PaymentEvent and PaymentResult calls on a replaceable PaymentListener. The
 * BillingClient is built lazily with this fragment as its purchase listener. The view model is
 * created from it through a factory, so touching viewModel also builds the client. Purchase
 * updates are mapped from billing response codes to ActionStatus values, purchases restored by the
 * view model are replayed as successes, and consume outcomes are reported against pendingSkuId.
 * Every listener call is skipped while listener is null, as it is after onDestroy.
 */
package group.deny.platform_google.payment

import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.ConsumeResponseListener
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.PurchasesUpdatedListener
import group.deny.platform_api.payment.PaymentListener
import group.deny.platform_api.payment.model.ActionStatus
import group.deny.platform_api.payment.model.PaymentEvent
import group.deny.platform_api.payment.model.PaymentResult
import group.deny.platform_api.payment.model.PurchaseInfo
import com.mirotro.academy.R
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable

class PaymentGoogleDelegateFragment : Fragment(), PurchasesUpdatedListener, ConsumeResponseListener {

    /**
     * Holds the restore subscription made in onCreate and is disposed in onDestroy.
     */
    private val disposables: CompositeDisposable by lazy { CompositeDisposable() }
    /**
     * Set by the client after lookup. Every callback uses ?. here, so events are dropped while it
     * is null.
     */
    var listener: PaymentListener? = null
    /**
     * Written by the client before each consumeAsync call and read in onConsumeResponse.
     */
    var pendingSkuId: String? = null
    /**
     * Tokens already sent for consumption. It stays null until the first consume and is emptied in
     * onDestroy.
     */
    var consumedTokens: MutableSet<String>? = null
    val billingClient: BillingClient by lazy {
        // requireContext() throws when the fragment is not attached, so the first access must come
        // after attachment.
        BillingClient.newBuilder(requireContext())
            .enablePendingPurchases()
            .setListener(this)
            .build()
    }
    val viewModel: PaymentDelegateViewModel by lazy {
        // Scoped to this fragment. The factory, given the billingClient, is used only when no view
        // model exists yet for this owner.
        ViewModelProvider(this, PaymentDelegateViewModel.Factory(billingClient)).get(
            PaymentDelegateViewModel::class.java
        )
    }

    override fun onPurchasesUpdated(result: BillingResult?, purchases: MutableList<Purchase>?) {
        // A null result produces no event. For every code except OK, the event carries the first
        // purchase's sku, or an empty sku when the list is null or empty.
        result?.let {
            when (it.responseCode) {
                BillingClient.BillingResponseCode.OK -> {
                    // Only PURCHASED entries are reported, with one SUCCESS event each. For
                    // example, one purchased and one pending purchase yield a single event for the
                    // purchased sku, and a null list yields none.
                    purchases?.filter { pur ->
                        pur.purchaseState == Purchase.PurchaseState.PURCHASED
                    }?.forEach { pur ->
                        val info = PurchaseInfo(
                            pur.sku,
                            pur.purchaseToken,
                            pur.orderId,
                        )
                        listener?.onPurchaseEvent(PaymentEvent(ActionStatus.SUCCESS, pur.sku, info))
                    }
                }

                // Cancel and already-owned events carry no purchase info and no error text, unlike
                // the error branches below.
                BillingClient.BillingResponseCode.USER_CANCELED -> {
                    purchases?.takeIf { p -> p.isNotEmpty() }
                        ?.let { p ->
                            listener?.onPurchaseEvent(
                                PaymentEvent(
                                    ActionStatus.USER_CANCEL,
                                    p[0].sku
                                )
                            )
                        } ?: listener?.onPurchaseEvent(
                        PaymentEvent(
                            ActionStatus.USER_CANCEL,
                            ""
                        )
                    )
                }

                BillingClient.BillingResponseCode.ITEM_ALREADY_OWNED -> {
                    purchases?.takeIf { p -> p.isNotEmpty() }
                        ?.let { p ->
                            listener?.onPurchaseEvent(
                                PaymentEvent(
                                    ActionStatus.PRODUCT_OWNED,
                                    p[0].sku
                                )
                            )
                        } ?: listener?.onPurchaseEvent(
                        PaymentEvent(
                            ActionStatus.PRODUCT_OWNED, ""
                        )
                    )
                }

                // All three unavailable-service codes share the unavailable message and report
                // UNKNOWN_ERROR.
                BillingClient.BillingResponseCode.SERVICE_DISCONNECTED,
                BillingClient.BillingResponseCode.SERVICE_UNAVAILABLE,
                BillingClient.BillingResponseCode.BILLING_UNAVAILABLE,
                -> {
                    purchases?.takeIf { p -> p.isNotEmpty() }?.let { p ->
                        listener?.onPurchaseEvent(
                            PaymentEvent(
                                ActionStatus.UNKNOWN_ERROR,
                                p[0].sku,
                                null,
                                getString(R.string.google_dialog_text_error_unavailable)
                            )
                        )
                    } ?: listener?.onPurchaseEvent(
                        PaymentEvent(
                            ActionStatus.UNKNOWN_ERROR,
                            "",
                            null,
                            getString(R.string.google_dialog_text_error_unavailable)
                        )
                    )
                }

                // Reported like the branch above, but with the low-API message.
                BillingClient.BillingResponseCode.FEATURE_NOT_SUPPORTED -> {
                    purchases?.takeIf { p -> p.isNotEmpty() }?.let { p ->
                        listener?.onPurchaseEvent(
                            PaymentEvent(
                                ActionStatus.UNKNOWN_ERROR,
                                p[0].sku,
                                null,
                                getString(R.string.google_dialog_text_error_low_api)
                            )
                        )
                    } ?: listener?.onPurchaseEvent(
                        PaymentEvent(
                            ActionStatus.UNKNOWN_ERROR,
                            "",
                            null,
                            getString(R.string.google_dialog_text_error_low_api)
                        )
                    )
                }

                else -> {
                    // Any code not listed above gets UNKNOWN_ERROR with the generic error message.
                    purchases?.takeIf { p -> p.isNotEmpty() }?.let { p ->
                        listener?.onPurchaseEvent(
                            PaymentEvent(
                                ActionStatus.UNKNOWN_ERROR,
                                p[0].sku,
                                null,
                                getString(R.string.google_dialog_text_error_other)
                            )
                        )
                    } ?: listener?.onPurchaseEvent(
                        PaymentEvent(
                            ActionStatus.UNKNOWN_ERROR,
                            "",
                            null,
                            getString(R.string.google_dialog_text_error_other)
                        )
                    )
                }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Keeps this fragment instance across configuration changes, so its fields and the
        // BillingClient it built survive them.
        retainInstance = true
        // Restored purchases are replayed on the main thread as SUCCESS events, one per
        // PurchaseInfo, through whichever listener is set when they are emitted.
        val subs = viewModel._restorePurchaseInfoList
            .hide()
            .observeOn(AndroidSchedulers.mainThread())
            .doOnNext { restored ->
                restored.forEach { info ->
                    listener?.onPurchaseEvent(PaymentEvent(ActionStatus.SUCCESS, info.sku, info))
                }
            }
            .subscribe()
        disposables.add(subs)
    }

    override fun onConsumeResponse(result: BillingResult?, purchaseToken: String?) {
        // A null result falls into the else branch and reports UNKNOWN_ERROR. Nothing is reported
        // if pendingSkuId is null. The reported sku is pendingSkuId, not one looked up from
        // purchaseToken.
        when (result?.responseCode) {
            BillingClient.BillingResponseCode.OK -> {
                pendingSkuId?.let {
                    listener?.onConsumeResult(PaymentResult(ActionStatus.SUCCESS, it))
                }
            }

            else -> {
                pendingSkuId?.let {
                    listener?.onConsumeResult(PaymentResult(ActionStatus.UNKNOWN_ERROR, it))
                }
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onDestroy() {
        // Stops the restore subscription and drops the listener so no further events reach it,
        // then empties the token set.
        disposables.dispose()
        listener = null
        consumedTokens?.clear()
        super.onDestroy()
    }

}
