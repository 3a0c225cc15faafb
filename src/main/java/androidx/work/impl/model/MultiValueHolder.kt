/*
 * Holds an integer kind and two untyped slots, first and second, whose contents depend on the
 * constructor used. Depending on that constructor, they hold a Room preference store, a
 * string-resource lookup, a binder messenger, billing log sinks, a single-observer relay, a
 * stack-trace trimmer or parallel int and float arrays. Each method casts first and second to the
 * types its matching constructor stored, so calling a method on a holder built another way throws
 * ClassCastException. Among the methods, only toString reads kind; the rest rely on the caller
 * pairing constructor and method correctly.
 */
package androidx.work.impl.model

import android.content.Context
import android.content.res.Resources
import android.database.Cursor
import android.graphics.Rect
import android.os.Bundle
import android.os.IBinder
import android.os.Messenger
import android.os.RemoteException

import androidx.room.a0_2
import androidx.work.impl.WorkDatabase_Impl

import com.android.billingclient.api.e0_2
import com.android.billingclient.api.g0_2
import com.google.android.gms.cloudmessaging.zzd
import com.google.android.gms.internal.ads.l9_2
import com.google.android.gms.internal.measurement.s0_2
import com.google.android.gms.internal.play_billing.f4_2
import com.google.android.gms.internal.play_billing.g4_2
import com.google.android.gms.internal.play_billing.j4_2
import com.google.android.gms.internal.play_billing.p3
import com.google.android.gms.internal.play_billing.r3_2
import com.google.android.gms.internal.play_billing.y3_2
import com.google.android.gms.measurement.internal.AppMeasurementDynamiteService

import io.reactivex.internal.disposables.DisposableHelper

import java.math.BigInteger
import java.util.ArrayList
import java.util.Objects
import java.util.concurrent.atomic.AtomicInteger
import java.util.concurrent.atomic.AtomicReference

class MultiValueHolder : e0_2, lf.k_2<Any?>, ja.a_2 {

    /**
     * Fixed per instance; several constructors hard-code it, for example 9 for the resource lookup
     * and 1 for the binder wrapper, while the generic ones take it from the caller.
     */
    val kind: Int
    var first: Any? = null
    var second: Any? = null

    /**
     * Leaves both slots null; marker is never read and only separates this signature from
     * constructor(kind).
     */
    constructor(kind: Int, marker: Boolean) {
        this.kind = kind
    }

    constructor(first: Any?, kind: Int, second: Any?) {
        this.kind = kind
        this.first = first
        this.second = second
    }

    /**
     * first gets the Resources and second the package that owns a known string resource, so
     * getString resolves names inside that package rather than the caller's.
     */
    constructor(context: Context) {
        this.kind = 9
        com.google.android.gms.common.internal.Preconditions.checkNotNull(context)
        val resources = context.resources
        this.first = resources
        this.second = resources.getResourcePackageName(com.mirotro.academy.R.string.common_google_play_services_unknown_issue)
    }

    /**
     * If transport setup throws, flag a on the logger is set to true and the logger is still
     * stored in second; first keeps the client info that every log method stamps onto its
     * messages.
     */
    constructor(context: Context, clientInfo: y3_2) {
        this.kind = 4
        val logger = g0_2()
        try {
            com.google.android.datatransport.runtime.TransportRuntime.initialize(context)
            logger.b = com.google.android.datatransport.runtime.TransportRuntime.getInstance()
                .newFactory(com.google.android.datatransport.cct.CCTDestination.INSTANCE)
                .getTransport("PLAY_BILLING_LIBRARY", Any::class.java, com.google.android.datatransport.Encoding.of("proto")) { it.toString().toByteArray() }
        } catch (th: Throwable) {
            logger.a = true
        }
        this.second = logger
        this.first = clientInfo
    }

    /**
     * Only two descriptors are accepted: a plain Messenger goes into first, the compat wrapper
     * into second, so exactly one slot is non-null; any other descriptor throws RemoteException.
     */
    @Throws(RemoteException::class)
    constructor(binder: IBinder) {
        this.kind = 1
        val string = binder.interfaceDescriptor
        if (Objects.equals(string, "android.os.IMessenger")) {
            this.first = Messenger(binder)
            this.second = null
        } else {
            if (!Objects.equals(string, "com.google.android.gms.iid.IMessengerCompat")) {
                "Invalid interface descriptor: ".plus(string)
                throw RemoteException()
            }
            this.second = zzd(binder)
            this.first = null
        }
    }

    constructor(c: AppMeasurementDynamiteService, b: s0_2) {
        this.kind = 6
        this.second = c
        this.first = b
    }

    constructor(c: String, b: s7.TextViewChanges, source: j9.Logger) {
        this.kind = 5
        this.second = c
        this.first = b
    }

    constructor(curve: ei.c_2, b: l9_2) {
        this.kind = 10
        this.first = b
        this.second = dh.o_2(curve.i(b.c as BigInteger), 2)
    }

    /**
     * kind 14 gives an AtomicReference in first and an empty ArrayMap in second, kind 15 two
     * Rects, and every other kind two AtomicIntegers.
     */
    constructor(kind: Int) {
        this.kind = kind
        when (kind) {
            14 -> {
                this.first = AtomicReference<Any>()
                this.second = androidx.collection.ArrayMap<Any?, Any?>(0)
            }
            15 -> {
                this.first = Rect()
                this.second = Rect()
            }
            else -> {
                this.first = AtomicInteger()
                this.second = AtomicInteger()
            }
        }
    }

    /**
     * first holds the ordered trimmers tried by a; second is a fallback trimmer built with 1024,
     * the same frame limit a checks against.
     */
    constructor(b: Array<ja.a_2>) {
        this.kind = 12
        this.first = b
        this.second = ja.b_2(1024)
    }

    /**
     * second is a b_2 over the same database, built with 1; insertPreference writes through it.
     */
    constructor(b: WorkDatabase_Impl) {
        this.kind = 0
        this.first = b
        this.second = b_2(b, 1)
    }

    /**
     * Copies element by element into primitive arrays sized by list; list2 must be at least as
     * long as list, or get throws IndexOutOfBoundsException.
     */
    constructor(list: ArrayList<Int>,  list2: ArrayList<Float>) {
        this.kind = 8
        val size = list.size
        this.first = IntArray(size)
        this.second = FloatArray(size)
        for (i in 0 until size) {
            (this.first as IntArray)[i] = list.get(i)
            (this.second as FloatArray)[i] = list2.get(i)
        }
    }

    /**
     * Pairs i with position 0.0f and i2 with 1.0f.
     */
    constructor(i: Int, i2: Int) {
        this.kind = 8
        this.first = intArrayOf(i, i2)
        this.second = floatArrayOf(0.0f, 1.0f)
    }

    /**
     * Same layout with three stops, adding i2 at the midpoint 0.5f.
     */
    constructor(i: Int, i2: Int, i3: Int) {
        this.kind = 8
        this.first = intArrayOf(i, i2, i3)
        this.second = floatArrayOf(0.0f, 0.5f, 1.0f)
    }

    companion object {
        /**
         * Multiplies by the absolute value of [arg1], shifts right by [i] bits with rounding,
         * and restores the sign of [arg1].
         */
        @JvmStatic
        fun multiplyShiftRound(arg: BigInteger, arg1: BigInteger, i: Int): BigInteger {
            // Rounds on the last bit shifted out. Example: arg 5, arg1 -3, i 2 gives 15 (binary
            // 1111); bit 1 is set, so the result is (15 >> 2) plus ei.a_2.b, negated because arg1
            // is negative. i must be at least 1, since testBit(-1) throws ArithmeticException.
            val isPositive = arg1.signum() >= 0
            val multiplied = arg.multiply(arg1.abs())
            val testBit = multiplied.testBit(i - 1)
            val shiftRight = multiplied.shiftRight(i)
            val value = if (testBit) shiftRight.add(ei.a_2.b) else shiftRight
            return if (isPositive) value else value.negate()
        }
    }

    override fun a(callStack: Array<StackTraceElement>): Array<StackTraceElement> {
        var finalCallStack = callStack

        // At most 1024 frames returns the same array unchanged, with no trimmer called.
        if (callStack.size <= 1024) return finalCallStack
        val list = this.first as Array<ja.a_2>
        // Only the first trimmer in first is tried, so the array must not be empty; the middle-out trim runs only
        // if the stack is still over 1024.
        for (i in 0 until 1) {
            val varSub = list[i]
            if (finalCallStack.size <= 1024) break
            finalCallStack = varSub.a(callStack)
        }
        if (finalCallStack.size > 1024) {
            // The fallback in second runs whenever the first trimmer still leaves more than 1024
            // frames.
            finalCallStack = (this.second as ja.a_2).a(finalCallStack)
        }
        return finalCallStack
    }

    /**
     * The single-observer callbacks forward completion, errors and success to the observer in
     * first; onSubscribe instead needs an AtomicReference in second.
     */
    override fun onComplete() {
        (this.first as lf.k_2<Any?>).onComplete()
    }

    override fun onError(th: Throwable) {
        (this.first as lf.k_2<Any?>).onError(th)
    }

    override fun onSubscribe(disposable: io.reactivex.disposables.Disposable) {
        // setOnce keeps only the first disposable; a later one is disposed and reported as a
        // protocol violation through RxJava's error hook.
        DisposableHelper.setOnce((this.second as AtomicReference<io.reactivex.disposables.Disposable>), disposable)
    }

    override fun onSuccess(item: Any?) {
        (this.first as lf.k_2<Any?>).onSuccess(item)
    }

    /**
     * kind 2 prints lower and upper Insets, kind 3 a group list with a quoted page token, and any
     * other kind the default identity string.
     */
    override fun toString(): String {
        when ( kind) {
            2 -> {
                return "Bounds{lower=" + (this.first as androidx.core.graphics.Insets?) + " upper=" + (this.second as androidx.core.graphics.Insets?) + "}"
            }
            3 -> {
                return fe.a_2.j(StringBuilder("GetFriendsResponse{groups=").append(this.first as ArrayList<*>?)
                        .append(", nextPageRequestToken='"), this.second as String?, "'}")
            }
            else -> {
                return super.toString()
            }
        }
    }

    /**
     * getIdentifier returns 0 for an unknown name, which maps to null here instead of letting
     * getString throw Resources.NotFoundException.
     */
    fun getString(resourceName: String): String? {
        val resources = this.first as Resources
        val key = resources.getIdentifier(resourceName, "string",
                this.second as String)
        return if (key == 0) {
            null
        } else {
            resources.getString(key)
        }
    }

    /**
     * Binds key to the single placeholder and reads column 0 of the first row; a missing row and a
     * SQL NULL both yield null. The finally block closes the cursor and releases the statement
     * even if reading throws.
     */
    fun getLongValue(key: String): Long? {
        val acquire = a0_2.c(1, "SELECT long_value FROM Preference where `key`=?")
        acquire.q(1, key)
        val workDatabase: androidx.room.RoomDatabase = this.first as WorkDatabase_Impl
        workDatabase.assertNotMainThread()
        val query: Cursor = com.facebook.appevents.l_2.s(workDatabase, acquire, false)
        return try {
            var result: Long?
            if (query.moveToFirst()) {
                val isNull = query.isNull(0)
                result = null
                if (!isNull) result = query.getLong(0)
            } else {
                result = null
            }
            result
        } finally {
            query.close()
            acquire.d()
        }
    }

    /**
     * Commits only if the insert returns normally; endTransaction rolls back when
     * setTransactionSuccessful was never reached.
     */
    fun insertPreference(preference: Preference) {
        val workDatabase: androidx.room.RoomDatabase = this.first as WorkDatabase_Impl
        workDatabase.assertNotMainThread()
        workDatabase.beginTransaction()
        try {
            (this.second as b_2).g(preference)
            workDatabase.setTransactionSuccessful()
        } finally {
            workDatabase.endTransaction()
        }
    }

    /**
     * Events without a name are dropped, and a missing params bundle is treated as empty. An _o
     * value of "clx" routes to the listener in first, anything else to second; a null listener
     * silently skips the event.
     */
    fun dispatchEvent(i: Int, bundle: Bundle) {
        bundle.toString()
        val name = bundle.getString("name")
        if (name != null) {
            var params = bundle.getBundle("params")
            if (params == null) {
                params = Bundle()
            }
            val listener: ba.b_2? = if ("clx" == params.getString("_o")) {
                this.first as com.google.firebase.messaging.s_2?
            } else {
                this.second as ba.b_2?
            }

            listener?.k(params, name)
        }
    }

    /**
     * Builds a message stamped with the client info from first, attaches the entry through g4_2.n
     * and hands it to the logger in second. Null entries are skipped and any Throwable is
     * swallowed, so logging never raises to the caller.
     */
    fun log(entry: p3?) {
        if (entry == null) return
        try {
            val q: f4_2 = g4_2.t()
            q.f(this.first as y3_2)
            q.e()
            g4_2.n((q.b as g4_2), entry)
            (this.second as g0_2).h((q.c() as g4_2))
        } catch (th: Throwable) {
            // logging failures are ignored
        }
    }

    /**
     * Same path as log(p3), attaching the entry through g4_2.o instead.
     */
    fun entryInfo(entry: r3_2?) {
        if (entry == null) {
            return
        }
        try {
            val t: f4_2 = g4_2.t()
            t.f((this.first as y3_2))
            t.e()
            g4_2.o((t.b as g4_2), entry)
            (this.second as g0_2).h((t.c() as g4_2))
            return
        } catch (th: Throwable) {
            // logging failures are ignored
            return
        }
    }

    /**
     * Same path again through g4_2.r; the entry is non-null by type, so no null check is needed.
     */
    fun log(entry: j4_2) {
        try {
            val b = this.second as g0_2
            val q: f4_2 = g4_2.t()
            q.f(this.first as y3_2)
            q.e()
            g4_2.r((q.b as g4_2), entry)
            b.h(q.c() as g4_2)
        } catch (th: Throwable) {
            // logging failures are ignored
        }
    }
}
