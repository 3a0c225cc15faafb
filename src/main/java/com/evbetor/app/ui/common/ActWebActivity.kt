/*
 * Hosts a web page in ActWebFragment and runs the in-app purchases that the page requests through
 * PurchaseCallback. A request queries SKU details and pushes them into BillingViewModel's
 * skuDetailsSubject. The activity observes that subject on the main thread and launches the
 * billing flow. Purchase updates then come from purchaseUpdateSubject, each purchase is verified
 * through the repository, and the outcomes go to paymentResultSubject. handlePaymentResult turns
 * those outcomes into a dismissed dialog, a local broadcast or a message. The subscriptions are
 * made in onCreate and disposed in onDestroy, so events emitted after onDestroy are not handled
 * here.
 */
package com.evbetor.app.ui.common

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.MenuItem
import androidx.appcompat.widget.Toolbar
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import billing.google.client.model.PurchaseUpdatedResponse
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.SkuDetails
import com.core.domain.model.PaymentResult
import com.evbetor.app.BaseActivity
import com.mirotro.academy.app.AppConstants
import com.evbetor.app.domain.ComponentResource
import com.evbetor.app.resource.ResourceStatus
import androidx.credentials.v_2 as RepositoryProvider
import com.evbetor.app.ui.common.fragment.ActWebFragment
import com.evbetor.app.ui.common.viewmodel.ActViewModel
import com.app.main.error.ErrorFormatter.format as getErrorMessage
import lib.app.main.ui.web.PurchaseCallback
import app.ui.dialogs.LoadingDialog
import com.mirotro.academy.R
import i.m.a.c.e.m.v.AppHelpers
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable

class ActWebActivity : BaseActivity(), PurchaseCallback {
    private val compositeDisposable = CompositeDisposable()
    private val mViewModel by lazy { ActViewModel(RepositoryProvider.c()) }
    /**
     * Created on first access, which happens in onCreate when the subjects are subscribed, and
     * owned by this activity instance.
     */
    private val viewModel by lazy { BillingViewModel(application) }
    private val loadingDialog by lazy { LoadingDialog(this) }
    /**
     * Keyed by SKU string, and filled each time details arrive successfully, so a repeated SKU
     * replaces its earlier entry.
     */
    private val skuDetailsMap: MutableMap<String, SkuDetails> = mutableMapOf()

    override fun requestPurchase(sku: String) {
        // The dialog stays up until processSkuDetails dismisses it, on success or failure alike.
        loadingDialog.setMessage(getString(R.string.payment_disposing))
        loadingDialog.show()
        val model = viewModel
        // Nothing is returned to the caller, and the result reaches processSkuDetails through
        // skuDetailsSubject. A failure becomes Error with code -1 and the throwable's message, or
        // an empty string if it has none, so the chain never ends in an error. An empty SKU list
        // yields Success with null data.
        model.compositeDisposable.add(
            model.billingClient.querySkuDetails(listOf(sku))
                .map { ComponentResource<SkuDetails>(ResourceStatus.Success, it.firstOrNull()) }
                .onErrorReturn { ComponentResource<SkuDetails>(ResourceStatus.Error(-1, it.message.orEmpty()), null) }
                .doOnNext { model.skuDetailsSubject.onNext(it) }
                .subscribe()
        )
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.toolbar_common_act)
        setSupportActionBar(findViewById<Toolbar>(R.id.toolbar))

        // The url extra wins; otherwise the url query parameter of the navigation URI built by
        // start or startWithUser is used, and an empty string if neither exists.
        val url = intent.getStringExtra("url") ?: intent.data?.getQueryParameter("url") ?: ""

        // Results are moved to the main thread because every handler touches dialogs or views.
        val skuDetails = viewModel.skuDetailsSubject
            .observeOn(AndroidSchedulers.mainThread())
            .doOnNext(::processSkuDetails)
            .subscribe()
        val purchaseUpdated = viewModel.purchaseUpdateSubject
            .observeOn(AndroidSchedulers.mainThread())
            .doOnNext { processPurchaseUpdated(it) }
            .subscribe()
        val paymentResult = viewModel.paymentResultSubject
            .observeOn(AndroidSchedulers.mainThread())
            .doOnNext { handlePaymentResult(this, it) }
            .subscribe()
        // A restored purchase only closes the loading dialog, and no message is shown.
        val restoredPurchase = viewModel.restoredPurchaseSubject
            .observeOn(AndroidSchedulers.mainThread())
            .doOnNext { loadingDialog.dismiss() }
            .subscribe()
        compositeDisposable.addAll(skuDetails, purchaseUpdated, paymentResult, restoredPurchase)

        if (url.startsWith("https://") || url.startsWith("http://")) {
            // The fragment is added only on a first launch; after recreation the fragment manager
            // restores the existing one, and replacing it would reload the page.
            if (savedInstanceState == null) supportFragmentManager.beginTransaction()
                .replace(R.id.container, ActWebFragment.newInstance(url))
                .commit()
        } else {
            // Links that are not web pages are handed to the system
            startActivity(Intent(Intent.ACTION_VIEW).setData(Uri.parse(url)))
            finish()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Only the activity's own subscriptions end here; work added to the view model's
        // compositeDisposable is left running.
        compositeDisposable.dispose()
    }

    /**
     * Up navigation behaves like back, and returning true marks every item as handled.
     */
    override fun onOptionsItemSelected(item: MenuItem?): Boolean {
        when (item?.itemId) {
            android.R.id.home -> onBackPressed()
        }
        return true
    }

    fun processSkuDetails(resource: ComponentResource<SkuDetails>) {
        loadingDialog.dismiss()
        if (resource.status == ResourceStatus.Success) {
            resource.data?.let {
                skuDetailsMap[it.sku] = it
                val model = viewModel
                model.compositeDisposable.add(model.billingClient.launchBillingFlow(it, this).subscribe())
            }
        } else {
            AppHelpers.P1(this, getString(R.string.dialog_title_error_purchase))
        }
    }

    fun processPurchaseUpdated(response: PurchaseUpdatedResponse) {
        if (response is PurchaseUpdatedResponse.Success) {
            // Shown again here and dismissed only when the Completed status reaches
            // handlePaymentResult.
            loadingDialog.show()
            val model = viewModel
            val purchases = response.purchases
            // Each purchase is verified separately and gives its own result, so two purchases
            // yield two results and then one Completed. If a verification fails, onErrorReturn
            // emits one Error and ends the stream, so the remaining verifications are dropped.
            model.compositeDisposable.add(
                Observable.fromIterable(purchases)
                    .flatMap { model.repository.verifyPurchase(it.originalJson, it.signature) }
                    .map { ComponentResource<PaymentResult>(ResourceStatus.Success, it) }
                    .onErrorReturn { ComponentResource<PaymentResult>(ResourceStatus.Error(-1, it.message.orEmpty()), null) }
                    .doOnNext { model.paymentResultSubject.onNext(it) }
                    .doOnComplete {
                        // This also runs after an error replaced by onErrorReturn, so the dialog
                        // is dismissed in both cases; an empty purchase list sends only Completed.
                        model.paymentResultSubject.onNext(ComponentResource<PaymentResult>(ResourceStatus.Completed, null))
                    }
                    .subscribe()
            )
        } else if (response is PurchaseUpdatedResponse.Failure) {
            val result = response.result
            when (result.responseCode) {
                // A cancellation by the user is ignored without any message.
                BillingClient.BillingResponseCode.USER_CANCELED -> Unit
                BillingClient.BillingResponseCode.ITEM_ALREADY_OWNED -> {
                    // The item is already owned: check the purchases the store still holds
                    val model = viewModel
                    val billingClient = model.billingClient
                    // Nothing is queried while the client is not ready, and these results are not
                    // sent to paymentResultSubject, so the user sees no message.
                    if (billingClient.isReady) {
                        model.compositeDisposable.add(
                            billingClient.queryPurchases()
                                .flattenAsObservable { it }
                                .flatMap { model.repository.verifyPurchase(it.originalJson, it.signature) }
                                .subscribe()
                        )
                    }
                }
                else -> AppHelpers.P1(this, "Unable complete Charge\uff0c Error Code: ${result.responseCode}")
            }
        }
    }

    companion object {
        @JvmStatic
        fun start(context: Context, url: String) {
            // The implicit navigation intent is limited to this app's package, and the target URL
            // travels as the url query parameter that onCreate reads back. Uri.Builder encodes the
            // value, so characters such as & survive.
            context.startActivity(Intent("elritix.intent.action.NAVIGATION")
                .addCategory(Intent.CATEGORY_DEFAULT)
                .setData(
                    Uri.Builder().authority(AppConstants.navigationHost)
                        .scheme("ylsyapp")
                        .path("act")
                        .appendQueryParameter("url", url)
                        .build()
                ).setPackage(context.packageName)
            )
        }

        @JvmStatic
        fun startWithUser(context: Context, url: String, userID: String) {
            context.startActivity(Intent("elritix.intent.action.NAVIGATION")
                .addCategory(Intent.CATEGORY_DEFAULT)
                .setData(
                    Uri.Builder().authority(AppConstants.navigationHost)
                        .scheme("ylsyapp")
                        .path("act")
                        .appendQueryParameter("url", "$url?user_id=$userID")
                        .build()
                ).setPackage(context.packageName)
            )
        }

        @JvmStatic
        fun handlePaymentResult(activity: ActWebActivity, it: ComponentResource<PaymentResult>) {
            // Success broadcasts the SKU only when data is present but shows its message either
            // way. Error formats its code and description, and a status matching no branch does
            // nothing.
            when (val status = it.status) {
                is ResourceStatus.Completed -> activity.loadingDialog.dismiss()
                is ResourceStatus.Success -> {
                    it.data?.let {
                        // LocalBroadcastManager delivers the intent only to receivers registered
                        // in this process.
                        LocalBroadcastManager.getInstance(activity)
                            .sendBroadcast(
                                Intent("elritix.intent.action.H5_PURCHASE_SUCCESS")
                                    .putExtra(
                                        "sku",
                                        it.skuId
                                    )
                            )
                    }
                    AppHelpers.P1(activity, "充值成功")
                }
                is ResourceStatus.Error -> AppHelpers.P1(
                    activity,
                    getErrorMessage(
                        activity,
                        status.code,
                        status.desc
                    )
                )
            }
        }
    }
}
