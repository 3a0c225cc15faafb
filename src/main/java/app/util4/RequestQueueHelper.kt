/*
 * Bundles three unrelated jobs behind four untyped fields whose meaning depends on which methods
 * are used. As an appcompat ActionMode.Callback, it turns each support action mode and menu into a
 * framework wrapper, caches them, and forwards every event to a framework ActionMode.Callback held
 * in callback. The two synchronized methods hold requests that share a cache key while one is in
 * flight, then release them one at a time into a PriorityBlockingQueue. build checks AES and HMAC
 * key lengths and the ID rule against an lm0 before returning an em0.
 */
package app.util4

import android.content.Context
import android.view.ActionMode
import android.view.Menu
import android.view.MenuItem
import android.view.View
import androidx.appcompat.view.ActionModeWrappers
import androidx.appcompat.view.SupportActionModeWrapper
import androidx.appcompat.view.menu.MenuItemWrapperICS
import androidx.appcompat.view.menu.MenuWrapperICS
import androidx.collection.SimpleArrayMap
import androidx.core.internal.view.SupportMenu
import androidx.core.internal.view.SupportMenuItem
import com.google.android.gms.internal.ads.cc0
import com.google.android.gms.internal.ads.em0
import com.google.android.gms.internal.ads.es0
import com.google.android.gms.internal.ads.jm0
import com.google.android.gms.internal.ads.k40
import com.google.android.gms.internal.ads.l4_2
import com.google.android.gms.internal.ads.lm0
import com.google.android.gms.internal.ads.qv
import com.google.android.gms.internal.ads.u4_2
import com.google.android.gms.internal.ads.ut
import com.google.android.gms.internal.ads.z4_2
import com.google.android.gms.internal.ads.zzcgq
import com.elritix.data.database.AppDatabase_Impl
import java.nio.ByteBuffer
import java.security.GeneralSecurityException
import java.util.ArrayList
import java.util.HashMap
import java.util.concurrent.PriorityBlockingQueue

class RequestQueueHelper : androidx.appcompat.view.ActionMode.Callback {

    /**
     * Holds the Context used to create wrappers for action-mode calls, the l4_2 thread that
     * resendWaitingRequests interrupts, or the AES k40 that build checks; each method casts it to
     * the type it needs.
     */
    @JvmField
    var context: Any? = null
    /**
     * Holds a SimpleArrayMap from support Menu to its MenuWrapperICS for the action-mode path, or
     * a nullable Int ID for build.
     */
    @JvmField
    var map: Any? = null
    /**
     * Holds the framework ActionMode.Callback that receives forwarded events, the HashMap of
     * waiting requests per cache key, or the lm0 parameters for build.
     */
    @JvmField
    var callback: Any? = null
    /**
     * Holds an ArrayList of SupportActionModeWrapper instances reused across calls, the
     * PriorityBlockingQueue that released requests go to, or the HMAC k40 for build.
     */
    @JvmField
    var queue: Any? = null

    constructor() {
    }

    /**
     * Sets callback to the given object itself, and builds queue and map as two BookShelfDao2
     * instances with arguments 0 and 1.
     */
    constructor(appCompatActivity: AppDatabase_Impl) {
        callback = appCompatActivity
        context = androidx.work.impl.model.b_2(appCompatActivity, 14)
        androidx.work.impl.model.h_2(appCompatActivity, 29)
        queue = BookShelfDao2(appCompatActivity, 0)
        map = BookShelfDao2(appCompatActivity, 1)
    }

    /**
     * Stores the four arguments in the field order context, map, callback, queue, with no checks.
     */
    constructor(googleMap: View, inputRequest: zzcgq, partnerId: ut, requestQueue: cc0) {
        context = googleMap
        map = inputRequest
        callback = partnerId
        queue = requestQueue
    }

    /**
     * Uses the cached wrapper so the framework callback is told about the same ActionMode object
     * it was created with.
     */
    override fun onDestroyActionMode(actionMode: androidx.appcompat.view.ActionMode?) {
        val wrapper = getWrapper(actionMode)
        (this.callback as ActionMode.Callback).onDestroyActionMode(wrapper)
    }

    /**
     * Finds the wrapper already made for this exact action mode by reference identity, so one
     * framework ActionMode stands for it across create, prepare, click and destroy. Only on a miss
     * is a new wrapper built from context and appended. The search is linear in the number of
     * cached wrappers.
     */
    fun getWrapper(requestQueue: androidx.appcompat.view.ActionMode?): SupportActionModeWrapper {
        val arrayList = queue as ArrayList<SupportActionModeWrapper?>
        val size = arrayList.size
        for (index in 0..size - 1) {
            val actionModeWrapper = arrayList[index]
            if (actionModeWrapper != null && ActionModeWrappers.wrapped(actionModeWrapper) === requestQueue) {
                return actionModeWrapper
            }
        }
        val actionModeWrapper3 = SupportActionModeWrapper(context as Context, requestQueue!!)
        arrayList.add(actionModeWrapper3)
        return actionModeWrapper3
    }

    //synchronized 是java中的关键字，当它用来修饰一个方法或者一个代码块的时候，能够保证在同一时刻最多只有一个线程执行该段代码
    @kotlin.jvm.Synchronized public fun resendWaitingRequests(request: u4_2) {
        var map: HashMap<String, MutableList<u4_2>?> = callback as HashMap<String, MutableList<u4_2>?>
        var cacheKey: String = request.b()
        // Removing the entry first means that, when nothing is waiting, the key is gone, so
        // holdIfInFlight sends the next request with this key to the network again.
        var waitingRequests: MutableList<u4_2>? = map.remove(cacheKey)
        if (waitingRequests == null || waitingRequests.isEmpty()) return
        if (z4_2.a) {
            z4_2.a(
                "%d waiting requests for cacheKey=%s; resend to network",
                Integer.valueOf(waitingRequests.size),
                cacheKey
            )
        }

        // The first waiting request becomes the new in-flight one, and the rest go back under the
        // key so the key still counts as in flight. For example, with [r2, r3] waiting, r2 is
        // queued and the map keeps [r3]; an empty remainder is stored as well.
        var nextInQueue = waitingRequests.removeAt(0)
        (callback as HashMap<String, MutableList<u4_2>?>).put(cacheKey, waitingRequests)
        // k is set while holding the request's own e lock, the same lock holdIfInFlight uses.
        synchronized(nextInQueue.e) {
            nextInQueue.k = this
        }

        try {
            (queue as PriorityBlockingQueue<u4_2>).put(nextInQueue)
        } catch (e: InterruptedException) {
            // On interrupt, the current thread's interrupt flag is restored, and the l4_2 in
            // context has d set and is interrupted too.
            z4_2.b("Couldn't add request to queue. %s", e.toString())
            Thread.currentThread().interrupt()
            var currentThread = context as l4_2

            currentThread.d = true
            currentThread.interrupt()
        }

    }

    @kotlin.jvm.Synchronized
    fun holdIfInFlight(request: u4_2): Boolean {
        var map: HashMap<String, MutableList<u4_2>> = callback as HashMap<String, MutableList<u4_2>>
        var cacheKey: String = request.b()
        // A key absent from the map means nothing is in flight. A null entry then marks it as in
        // flight, and false tells the caller to send this request itself. Example with three
        // requests for one key: the first returns false and leaves a null entry, the second makes
        // the list [r2] and returns true, and the third makes [r2, r3].
        if (!map.containsKey(cacheKey)) {
            (callback as HashMap<String, MutableList<u4_2>?>).put(cacheKey, null)
            synchronized(request.e) {
                request.k = this
            }
            if (z4_2.a) {
                z4_2.b("new request, sending to network %s", cacheKey)
            }
            return false
        }
        var arrayList = (callback as HashMap<String, MutableList<u4_2>?>)[cacheKey]
        // A null entry means the key is in flight with no waiters yet, so the list is created for
        // the first waiter.
        if (arrayList == null) {
            arrayList = ArrayList()
        }

        request.d("waiting-for-response")
        arrayList.add(request)
        (callback as HashMap<String, MutableList<u4_2>?>).put(cacheKey, arrayList)
        if (z4_2.a) {
            z4_2.b("Request for cacheKey=%s is in flight, putting on hold.", cacheKey)
        }
        return true
    }

    fun fromSet(rawKeysets: Set<Int?>): qv {
        return qv(rawKeysets)
    }

    @Throws(GeneralSecurityException::class)
     fun build(): em0 {
            if (callback == null) 
            {
                throw GeneralSecurityException("Cannot build without parameters")
            }
            val aesKey: k40? = context as k40?
            if (aesKey == null || queue == null)
            {
                throw GeneralSecurityException("Cannot build without key material")
            }

            // The AES key in context must have exactly lm0.a bytes, and the HMAC key in queue
            // exactly lm0.b bytes.
            if ((callback as lm0).a != (aesKey!!.b as es0).a.size)
            {
                throw GeneralSecurityException("AES key size mismatch")
            }
            val hmacKey: k40? = queue as k40?
            if ((callback as lm0).b != (hmacKey!!.b as es0).a.size)
            {
                throw GeneralSecurityException("HMAC key size mismatch")
            }

            // Variant jm0.e is the only one that takes no ID. Every other variant requires an Int
            // in map, and jm0.e requires map to be null.
            if ((callback as lm0).e !== jm0.e && (map as Int?) == null) {
                throw GeneralSecurityException(
                    "Cannot create key without ID requirement with parameters with ID requirement"
                )
            }
            if ((callback as lm0).e === jm0.e && (map as Int?) != null) {
                throw GeneralSecurityException(
                    "Cannot create key with ID requirement with parameters without ID requirement"
                )
            }
            if ((callback as lm0).e === jm0.e) {
                es0.a(ByteArray(0))
            } else {
                // Each ID variant encodes a 5-byte prefix: one marker byte, then the ID as a
                // big-endian int (the ByteBuffer default). For example, ID 258 gives 01 00 00 01
                // 02 under jm0.c and 00 00 00 01 02 under jm0.d.
                var variant: jm0? = (callback as lm0).e
                if (variant === jm0.c) {
                    es0.a(
                        ByteBuffer.allocate(5)
                            .put(1.toByte())
                            .putInt((map as Int?)!!)
                            .array()
                    )
                } else {
                    // Any variant other than c, d and e fails with IllegalStateException rather
                    // than GeneralSecurityException.
                    if (variant !== jm0.d)
                        throw java.lang.IllegalStateException(
                            "Unknown AesCtrHmacAeadParameters.Variant: " + variant.toString()
                        )
                    es0.a(
                        ByteBuffer.allocate(5).put(0.toByte()).putInt((map as Int?)!!).array()
                    )
                }
            }
            return em0(18)
    }



    /**
     * A new MenuItemWrapperICS is made on every click; only action modes and menus are cached.
     */
    override fun onActionItemClicked(requestQueue: androidx.appcompat.view.ActionMode?, item: MenuItem?): Boolean {

        val wrapper = getWrapper(requestQueue)
        return (callback as ActionMode.Callback).onActionItemClicked(
            wrapper,
            MenuItemWrapperICS(context as Context, item as SupportMenuItem?)
        )
    }

    override fun onCreateActionMode(boxQueue: androidx.appcompat.view.ActionMode?, recyclerView: Menu?): Boolean {

        var wrapper = getWrapper(boxQueue)
        // Menu wrappers are cached per support Menu, so create and prepare hand the same wrapper
        // to the framework callback.
        var orDefault = (map as SimpleArrayMap<Any?, Any?>).get(recyclerView) as Menu?

        if (orDefault == null) {
            orDefault = MenuWrapperICS(context as Context, recyclerView as SupportMenu?)
            (map as SimpleArrayMap<Any?, Any?>).put(recyclerView, orDefault)
        }
        return (callback as ActionMode.Callback).onCreateActionMode(wrapper, orDefault)
    }


    override fun onPrepareActionMode(boxQueue: androidx.appcompat.view.ActionMode?, recyclerView: Menu?): Boolean {

        var wrapper = getWrapper(boxQueue)

        // Uses the same lookup as onCreateActionMode, so a menu first seen here is also cached for
        // later calls.
        var orDefault = (map as SimpleArrayMap<Any?, Any?>).get(recyclerView) as Menu?

        if (orDefault == null) {
            orDefault = MenuWrapperICS(context as Context, recyclerView as SupportMenu?)
            (map as SimpleArrayMap<Any?, Any?>).put(recyclerView, orDefault)
        }


        return (callback as ActionMode.Callback).onPrepareActionMode(wrapper, orDefault)
    }
}
