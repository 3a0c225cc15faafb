/*
 * Adapts Google Play billing to the PaymentClient interface by sending every call through a
 * view-less PaymentGoogleDelegateFragment, which is found or added under a fixed tag. The fragment
 * owns the BillingClient and a view model. connect() starts the view model and getProducts()
 * queries SKU details through it. purchase() only works for details already cached in the view
 * model's purchaseMap, so products are normally fetched before buying. Purchase and consume
 * outcomes come back later through the fragment's callbacks to the PaymentListener given here, not
 * through return values.
 */
package group.deny.platform_google.payment

import android.content.Intent
import android.os.Bundle
import androidx.fragment.app.FragmentManager
import com.android.billingclient.api.BillingFlowParams
import com.android.billingclient.api.ConsumeParams
import com.android.billingclient.api.SkuDetails
import group.deny.platform_api.payment.PaymentClient
import group.deny.platform_api.payment.PaymentListener
import group.deny.platform_api.payment.model.PaymentProduct
import io.reactivex.Observable
import io.reactivex.ObservableSource
import io.reactivex.functions.Function
import io.reactivex.schedulers.Schedulers
import kotlinx.coroutines.runBlocking

class PaymentGoogleClient(
    fragmentManager: FragmentManager,
    private val paymentListener: PaymentListener,
    isDebug: Boolean
) : PaymentClient {

    /**
     * Built on first access. It reuses a fragment already registered under the tag, or adds a new
     * one with commitNow(), which runs the transaction synchronously so the fragment is attached
     * before billingClient or viewModel are touched. Either way, the fragment's listener is
     * replaced with this client's paymentListener. The final cast throws if the tag holds some
     * other fragment type.
     */
    private val delegateFragment: PaymentGoogleDelegateFragment by lazy {
        var fragment = fragmentManager.findFragmentByTag("PaymentGoogleDelegateFragment")
        if (fragment == null) {
            fragment = runBlocking {
                val newFragment = PaymentGoogleDelegateFragment().apply {
                    arguments = Bundle()
                }
                fragmentManager.beginTransaction()
                    .add(newFragment, "PaymentGoogleDelegateFragment")
                    .commitNow()
                newFragment
            }
        }
        (fragment as? PaymentGoogleDelegateFragment)?.apply {
            listener = null
            listener = paymentListener
        }
        fragment as PaymentGoogleDelegateFragment
    }

    override fun getDelegateName(): String {
        return "googleplay"
    }

    override fun detach() {

    }

    override fun observerConnection(): Observable<Boolean> {
        // hide() hides the view model's source, so callers can only observe readiness values.
        return delegateFragment.viewModel._ready.hide()
    }


    override fun connect() {
        val model = delegateFragment.viewModel
        // start() runs on the io scheduler, and the value it returns is discarded by the empty
        // subscribe().
        Observable.fromCallable { model.start() }
            .subscribeOn(Schedulers.io())
            .subscribe()
    }

    override fun getProducts(productIds: List<String>): Observable<List<PaymentProduct>> {
        return delegateFragment.let { fragment ->
            val model = fragment.viewModel
            // queryDetails receives the emitter and pushes the SKU details list into it. The
            // mapper then turns each emitted list into PaymentProducts: for example, two
            // SkuDetails give two products holding their sku and price.
            Observable.create<List<SkuDetails>> { emitter -> model.queryDetails(productIds, emitter) }
                .subscribeOn(Schedulers.io())
                .flatMap(PaymentListMapper.instance)
        }
    }

    override fun purchase(skuId: String, quantity: Int, orderId: String) {
        val fragment = delegateFragment
        // Only SKUs already cached in purchaseMap can be bought. An unknown skuId returns with no
        // listener event, and a known one reports its outcome in the fragment's
        // onPurchasesUpdated.
        val skuDetails = fragment.viewModel.purchaseMap[skuId]
        if (skuDetails != null) {
            val builder = BillingFlowParams.newBuilder()
                .setSkuDetails(skuDetails)
            val params = builder.build()
            fragment.billingClient.launchBillingFlow(fragment.requireActivity(), params)
        }
    }

    override fun consume(purchaseToken: String, skuId: String) {
        delegateFragment.let { fragment ->
            // Each purchase token is consumed only once
            if (fragment.consumedTokens == null) {
                // A newly created set is empty, so the first token skips the duplicate check and
                // is added below.
                fragment.consumedTokens = LinkedHashSet()
            } else if (fragment.consumedTokens?.contains(purchaseToken) == true) {
                return
            }
            fragment.consumedTokens?.add(purchaseToken)
            // Only the latest skuId is kept, and onConsumeResponse reports whichever value is here
            // when its callback arrives, so overlapping consumes share one value.
            fragment.pendingSkuId = skuId
            // The fragment itself is the ConsumeResponseListener for this call.
            fragment.billingClient.consumeAsync(
                ConsumeParams.newBuilder()
                    .setPurchaseToken(purchaseToken).build(),
                fragment
            )
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        println()
    }

    /**
     * Holds no state, so one shared instance serves every getProducts call.
     */
    internal class PaymentListMapper private constructor() :
        Function<List<SkuDetails>, ObservableSource<List<PaymentProduct>>> {
        override fun apply(list: List<SkuDetails>): ObservableSource<List<PaymentProduct>> {
            return Observable.fromCallable {
                list.map { details -> PaymentProduct(details.sku, details.price) }
            }
        }

        companion object {
            val instance: PaymentListMapper = PaymentListMapper()
        }
    }

}
