/*
 * Connects the Play billing client to the app's payment layer. The client is built with this
 * object as its purchase listener, and one delegate is chosen at construction by whether product
 * details are supported. Lifecycle callbacks drive the connection: onCreate starts it, and the
 * setup result is pushed into a readiness subject. On success the delegate is told to connect.
 * Purchase updates go to the delegate, and the payment listener is attached on start and detached
 * on stop and destroy. Every delegate call casts it to BillingController, so both delegate types
 * must implement that type or the call throws.
 */
package group.deny.platform_google.payment

import android.content.Context
import android.os.Handler
import android.os.Looper
import androidx.lifecycle.LifecycleOwner
import billing.GooglePlayBilling
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.PurchasesUpdatedListener
import group.deny.platform_api.payment.PaymentListener
import io.reactivex.Observable
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.functions.Predicate
import io.reactivex.internal.operators.observable.n0_2
import io.reactivex.subjects.BehaviorSubject
import app.payment.PaymentBridge

class GooglePlayPayment(context: Context) : PaymentBridge(), PurchasesUpdatedListener,
    BillingClientStateListener {

    val platformId: String = "googleplay"

    /**
     * Holds the latest setup result, so late subscribers to ready() and the value check in onStart
     * see the last outcome rather than waiting for a new one.
     */
    private val readySubject = BehaviorSubject.create<Boolean>()
    private val disposables = CompositeDisposable()
    private val mainHandler = Handler(Looper.getMainLooper())

    private var retryDelay = 1_000L

    val billingClient: BillingClient = BillingClient.newBuilder(context)
        .setListener(this)
        .enablePendingPurchases()
        .build()

    // Product details API when the Play Store supports it, the compat client otherwise
    val billingDelegate =
        if (billingClient.isFeatureSupported(BillingClient.FeatureType.PRODUCT_DETAILS).responseCode == BillingClient.BillingResponseCode.OK) {
            GooglePlayBilling(billingClient)
        } else {
            GooglePlayPaymentCompat(billingClient)
        }

    /**
     * Kept here so onStart can give the delegate the same listener again after onStop cleared it.
     */
    private var listener: PaymentListener? = null

    override fun onBillingSetupFinished(billingResult: BillingResult) {
        when (billingResult.responseCode) {
            BillingClient.BillingResponseCode.OK -> {
                readySubject.onNext(true)
                (billingDelegate as BillingController).apply {
                    setAutoConnect(false)
                    connect()
                }
            }

            else -> readySubject.onNext(false)
        }
    }

    override fun onBillingServiceDisconnected() {
    }

    /**
     * A null purchase list is replaced by an empty one, so the delegate always receives a non-null
     * list, for example on an error result.
     */
    override fun onPurchasesUpdated(billingResult: BillingResult, purchases: MutableList<Purchase>?) {
        (billingDelegate as BillingController).onPurchasesUpdated(
            billingResult, purchases ?: ArrayList<Purchase>()
        )
    }

    /**
     * Emits only true, and only when the state changes, so a repeated successful setup fires once
     * and a failed setup emits nothing.
     */
    fun ready(): Observable<Boolean> =
        readySubject.hide().distinctUntilChanged().filter { it }

    override val purchaseFlow: n0_2
        get() = n0_2(readySubject.hide().distinctUntilChanged(), Predicate<Boolean> { it }, 2)

    override fun consume(purchaseToken: String, skuId: String?) {
        (billingDelegate as BillingController).consumePurchase(purchaseToken, skuId ?: "")
    }

    fun setPaymentListener(listener: PaymentListener) {
        this.listener = listener
        (billingDelegate as BillingController).setPaymentListener(listener)
    }

    override fun onCreate(owner: LifecycleOwner) {
        billingClient.startConnection(this@GooglePlayPayment)
    }

    override fun onStart(owner: LifecycleOwner) {
        (billingDelegate as BillingController).setPaymentListener(listener)
        // The delegate is reconnected here only once setup has succeeded; before that,
        // onBillingSetupFinished does the connect.
        if (readySubject.value == true) {
            (billingDelegate as BillingController).apply {
                setAutoConnect(false)
                connect()
            }
        }
    }

    override fun onStop(owner: LifecycleOwner) {
        (billingDelegate as BillingController).setPaymentListener(null)
    }

    /**
     * Ends the client connection first, then clears the listener, lets the delegate clean up and
     * finally disposes the held subscriptions.
     */
    override fun onDestroy(owner: LifecycleOwner) {
        billingClient.endConnection()
        (billingDelegate as BillingController).apply {
            setPaymentListener(null)
            onDestroy()
        }
        disposables.dispose()
    }
}
