/*
 * Gathers many unrelated callback and adapter interfaces into one class, and each instance behaves
 * according to the constructor that built it and what that constructor put into the untyped slots
 * first and second. Each override casts those slots to the type it needs, so an instance serves
 * only the methods that match how it was set up; a mismatched call fails with ClassCastException.
 * The context constructor and getInstance bind it to a PreferenceStore. The DispatchAdapter
 * constructor adds a private lock for work lookups, and onSkuDetailsResponse turns billing details
 * into SkuItem lists for a suspended caller.
 */
package billing

import android.app.AlertDialog
import android.content.Context
import android.graphics.Bitmap
import android.os.Bundle
import android.view.View

import androidx.core.view.OnApplyWindowInsetsListener
import androidx.core.view.WindowInsetsCompat

import app.billing.SkuItem
import app.billing.SkuOffer
import com.google.android.material.internal.ViewUtils.RelativePadding as InsetPadding
import com.facebook.share.internal.LegacyNativeDialogParameters as LegacyShareParameters
import lf.k_2 as MaybeResultObserver
import lf.q_2 as SingleResultObserver
import com.facebook.share.internal.NativeDialogParameters as ShareParameters
import com.bumptech.glide.util.ExceptionPassthroughInputStream as ExceptionHolder
import com.google.android.gms.auth.api.signin.internal.Storage as PreferenceStore
import task.DialogCallback
import app.util4.DispatchAdapter

import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.SkuDetails
import com.android.billingclient.api.SkuDetailsResponseListener
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool
import com.bumptech.glide.load.resource.bitmap.Downsampler
import com.facebook.internal.m_2
import com.facebook.share.model.ShareContent
import com.google.android.gms.internal.ads.hm
import com.google.android.gms.internal.measurement.b0_2
import com.google.android.gms.internal.measurement.n_2

import group.deny.platform_google.payment.PaymentDelegateViewModel as SkuDetailsHolder

import io.reactivex.disposables.Disposable
import io.reactivex.internal.disposables.DisposableHelper

import java.lang.reflect.Type
import java.util.concurrent.Executor
import java.util.concurrent.atomic.AtomicReference

import kotlin.coroutines.Continuation

import retrofit2.Call
import retrofit2.CallAdapter
import retrofit2.l_2

class BillingCallbackHolder : Downsampler.DecodeCallbacks,
    b0_2,
    OnApplyWindowInsetsListener,
    m_2,
    SkuDetailsResponseListener,
    MaybeResultObserver<Any?>,
    SingleResultObserver<Any?>,
    CallAdapter<Any?, Any> {

    /**
     * Each constructor sets this once. Only the value 10 changes behavior: onError and onSuccess
     * then use the MaybeResultObserver in first, and any other value uses the
     * SingleResultObserver.
     */
    val type: Int
    var second: Any? = null
    var first: Any? = null

    /**
     * The store goes into second and the result of loadSaved into first. loadSaved runs before
     * loadDefaults is called, so first holds what was read before that call.
     */
    constructor(context: Context) {
        type = 0
        val store = PreferenceStore.getInstance(context)
        this.second = store
        this.first = store.loadSaved()
        store.loadDefaults()
    }

    /**
     * The fresh Any() in first is a lock object that belongs to this instance alone; the work
     * lookup methods below synchronize on it.
     */
    constructor(delegate: DispatchAdapter) {
        type = 2
        this.second = delegate
        this.first = Any()
    }

    constructor(callback: DialogCallback, dialog: AlertDialog) {
        type = 3
        this.first = callback
        this.second = dialog
    }

    /**
     * General form: the caller picks the routing tag and both slots directly, for example type 10
     * with a MaybeResultObserver as first.
     */
    constructor(second: Any?, type: Int, first: Any?) {
        this.type = type
        this.second = second
        this.first = first
    }

    /**
     * Leaves first and second null, so they must be assigned before any method that casts them is
     * called.
     */
    constructor() {
        type = 15

    }

    override fun onSkuDetailsResponse(
        billingResult: BillingResult,
        list: MutableList<SkuDetails>?
    ) {
        // A null list is treated as empty, so a successful response with no details resumes the
        // caller with an empty list.
        val items = list ?: emptyList()
        // Response code 0 is the billing library's OK code. Any other code resumes the
        // continuation with an empty list, not with an exception.
        if (billingResult.responseCode == 0) {
            list.toString()
            val cont = (second as Continuation<List<SkuItem>>)
            cont.resumeWith(
                Result.success(
                    items.map {
                        // An empty introductoryPrice means no intro offer. A non-empty one becomes
                        // the only SkuOffer, with an empty id, and sets introductory to true; for
                        // example, a SKU with an intro price yields one offer and a SKU without
                        // one yields none.
                        val hasInitPrice = it.introductoryPrice.isNotEmpty()
                        val initialItemOffer = if (hasInitPrice) {
                            listOf(
                                SkuOffer(
                                    id = "",
                                    price = it.introductoryPrice,
                                    microsPrice = it.introductoryPriceAmountMicros,
                                )
                            )
                        } else emptyList()
                        SkuItem(
                            id = it.sku,
                            currency = it.priceCurrencyCode,
                            price = it.price,
                            microsPrice = it.priceAmountMicros,
                            introductory = hasInitPrice,
                            isVersion5Subs = false,
                            offers = initialItemOffer
                        )
                    }
                )
            )
            // Each SkuDetails is also stored in the holder's purchaseMap under its sku, so if a
            // sku repeats, the last entry wins.
            items.forEach {
                (first as SkuDetailsHolder).purchaseMap[it.sku] = it
            }
        } else {
            val cont = (second as Continuation<List<SkuItem>>)
            cont.resumeWith(Result.success(emptyList()))
        }
    }

    override fun responseType(): Type {
        return second as Type
    }

    /**
     * When the shared holder has recorded an exception, the bitmap goes back to the pool before
     * the rethrow so the pool can reuse it. With no exception this does nothing.
     */
    override fun onDecodeComplete(bitmapPool: BitmapPool, bitmap: Bitmap?) {
        val exception = (first as ExceptionHolder).exception
        if (exception != null) {
            if (bitmap != null) {
                bitmapPool.put(bitmap)
            }
            throw exception
        }
    }

    /**
     * Works on the builder returned by c() on second: g stores the entry under the key held in
     * first, and the same key is marked true in the builder's d map.
     */
    override fun d(entry: n_2): hm {
        val builder = (second as hm).c()
        val key = first as String
        builder.g(key, entry)
        (builder.d as HashMap<String, Boolean>)[key] = true
        return builder
    }

    override fun onObtainBounds() {
        val stream = (second as com.bumptech.glide.load.resource.bitmap.RecyclableBufferedInputStream)
        // Locking on the stream keeps fixMarkLimit from overlapping any other code that
        // synchronizes on the same stream.
        synchronized(stream) { stream.fixMarkLimit() }
    }

    fun hasWorkSpec(id: androidx.work.impl.model.WorkGenerationalId): Boolean {
        // hasWorkSpec, getWorkSpecById, getWorkSpecsByTag and removeWorkSpec all lock first, so
        // their calls on one instance never overlap.
        synchronized(first!!) {
            return ((second as DispatchAdapter).target as Map<*, *>).containsKey(id)
        }
    }

    fun getWorkSpecById(id: androidx.work.impl.model.WorkGenerationalId): androidx.work.impl.StartStopToken? {
        synchronized(first!!) {
            return (second as DispatchAdapter).removeWork(id)
        }
    }

    /**
     * getParameters and i differ only in which share parameter builder receives the same a()
     * result and share content.
     */
    override fun getParameters(): Bundle? {
        return ShareParameters.create((second as com.facebook.internal.a_2).a(), first as ShareContent<*, *>)
    }

    fun getWorkSpecsByTag(workSpecId: String): List<androidx.work.impl.StartStopToken> {
        synchronized(first!!) {
            return (second as DispatchAdapter).removeWorkSpecs(workSpecId)
        }
    }

    override fun i(): Bundle? {
        return LegacyShareParameters.create((second as com.facebook.internal.a_2).a(), first as ShareContent<*, *>)
    }
    fun removeWorkSpec(id: androidx.work.impl.model.WorkGenerationalId): androidx.work.impl.StartStopToken {
        synchronized(first!!) {
            return (second as DispatchAdapter).getOrCreateWork(id)
        }
    }
    override fun onApplyWindowInsets(v: View, windowCompat: WindowInsetsCompat): WindowInsetsCompat {
        // The listener gets a fresh copy of the stored padding, so whatever it does to that copy
        // leaves the padding in first unchanged for later inset passes.
        val relativePadding = InsetPadding(0, 0, 0, 0)
        relativePadding.start = (first as InsetPadding).start
        relativePadding.top = (first as InsetPadding).top
        relativePadding.end = (first as InsetPadding).end
        relativePadding.bottom = (first as InsetPadding).bottom
        return (second as com.google.android.material.internal.ViewUtils.OnApplyWindowInsetsListener).onApplyWindowInsets(v, windowCompat, relativePadding)
    }
    /**
     * Holds this instance's monitor and the store's own lock while clearing, then drops the loaded
     * value in first. apply() writes asynchronously, so the clear may reach disk after this
     * returns.
     */
    @Synchronized
    fun clearPreferences() {
        val store = (second as PreferenceStore)
        val lock = store.lock
        lock.lock()
        try {
            store.preferences.edit().clear().apply()
        } finally {
            lock.unlock()
        }
        first = null
    }

    /**
     * Always forwards to first as a MaybeResultObserver, whatever the value of type.
     */
    override fun onComplete() {
        (first as MaybeResultObserver<Any?>).onComplete()
    }

    override fun onError(e: Throwable) {
        when (type) {
            10 -> {
                (first as MaybeResultObserver<Any?>).onError(e)
            }
            else -> (first as SingleResultObserver<Any?>).onError(e)
        }
    }

    /**
     * Puts d into the shared AtomicReference in second without disposing the previous value. If
     * the reference is already disposed, d is disposed instead.
     */
    override fun onSubscribe(d: Disposable) {
        DisposableHelper.replace(second as AtomicReference<Disposable>, d)
    }

    override fun onSuccess(t: Any?) {
        when (type) {
            10 -> {
                (first as MaybeResultObserver<Any?>).onSuccess(t)
            }
            else -> (first as SingleResultObserver<Any?>).onSuccess(t)

        }
    }


    companion object {

        @JvmField
        var instance: BillingCallbackHolder? = null

        @JvmStatic
        @Synchronized
        fun getInstance(context: Context): BillingCallbackHolder {
            // Only the application context is kept, so the singleton does not hold the caller's
            // context. The first call creates the instance, and later calls return it whatever
            // context they pass.
            val appContext = context.applicationContext
            return synchronized(BillingCallbackHolder::class.java) {
                instance ?: BillingCallbackHolder(appContext).also { instance = it }
            }
        }
    }

    /**
     * With an Executor in first, the call is wrapped in l_2 together with that executor; when
     * first is null the call is returned unchanged.
     */
    override fun adapt(call: Call<Any?>): Any {
        val executor = first as Executor?
        return if (executor != null) l_2(executor, call) else call
    }

}
