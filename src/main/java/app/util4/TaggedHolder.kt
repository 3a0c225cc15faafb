/*
 * Bundles many unrelated roles into one class. Each constructor stores a kind code and a payload
 * in value, and each interface method later casts value back to the payload its matching
 * constructor stored. Roles include a ContentInfo builder, a Room database and its h5_config
 * statements, gaming dialog URIs, manifest meta-data, a crashlytics settings file, WorkManager
 * input data, a UPC-A barcode writer, Guava type resolution and several task callbacks. Apart from
 * zza(), no method reads kind, so a holder must only be used through the methods of its own role;
 * any other call fails its cast.
 */
package app.util4

import android.annotation.SuppressLint
import android.content.ClipData
import android.content.Context
import android.content.pm.PackageManager
import android.graphics.Typeface
import android.net.Uri
import android.os.Bundle
import android.os.Parcel
import android.view.ContentInfo
import android.widget.TextView

import androidx.appcompat.widget.s3_2

import com.facebook.internal.GamingAction
import com.facebook.internal.r0_2
import com.google.android.gms.auth.api.identity.BeginSignInRequest
import com.google.android.gms.internal.ads.uk0
import com.google.android.gms.internal.ads.zi_2
import com.google.android.gms.internal.play_billing.zzco
import com.google.common.collect.ImmutableMap
import com.google.zxing.BarcodeFormat
import com.evbetor.app.EvbetorApp
import com.evbetor.app.ui.account.threepart.ThreePartCallback
import com.evbetor.app.ui.account.threepart.ThreePartDialog
import com.elritix.data.database.AppDatabase
import com.elritix.data.database.AppDatabase_Impl
import com.elritix.data.database.DatabaseMigration
import androidx.fragment.app.Fragment
import com.torletor.app.ui.model_helpers.ItemSensorData
import com.torletor.app.ui.model_helpers.ModelEventListener

import group.deny.app.analytics.AnalyticsEvents

import model.LoginLink
import model.PlainLink
import model.TrackedLink
import model.TypedLink

import navigation.AppStore

import java.io.File
import java.lang.reflect.Type
import java.lang.reflect.TypeVariable
import java.util.Arrays
import java.util.EnumMap
import java.util.HashMap
import java.util.LinkedHashMap
import java.util.Locale
import java.util.concurrent.CountDownLatch

import org.json.JSONException
import org.json.JSONObject

open class TaggedHolder :
    com.google.android.gms.tasks.OnCompleteListener<Any?>,
    c7.RemoteCall<Any?, Any?>,
    androidx.core.view.c_2,
    v3.PoolFactory<Any>,
    uk0,
    g9.FontCallback,
    p9.ValueProvider,
    com.google.android.gms.tasks.OnFailureListener,
    o8.g,
    com.google.zxing.d_2,
    ThreePartCallback,
    ModelEventListener
{
    /** Selects which role this holder plays. */
    @JvmField
    val kind: Int

    // Holds the role's payload. For example, a holder built from a Context holds a Bundle, so
    // sessionsEnabled() works on it while buildData() throws ClassCastException.
    @JvmField
    var value: Any?

    constructor(value: Any?, kind: Int) {
        this.kind = kind
        this.value = value
    }

    // Kind 3 holds a ContentInfo.Builder over the clip and its source.
    constructor(data: ClipData, source: Int) {
        kind = 3
        value = ContentInfo.Builder(data, source)
    }

    constructor(kind: Int) {
        this.kind = kind
        // Kind 20 starts from an empty ImmutableMap that resolveType() reads, and kind 25 holds
        // the com.google.zxing.oned.g(0) that k() encodes with; every other kind gets an empty
        // LinkedHashMap that putValue() fills and buildData() reads.
        value = when (kind) {
            20 -> ImmutableMap.of<Any, Any>()
            25 -> com.google.zxing.oned.g(0)
            else -> LinkedHashMap<Any, Any?>()
        }
    }

    constructor(holder: ValueHolder) {
        kind = 11
        // A ValueHolder whose value is not a zzco throws ClassCastException here.
        value = holder.value as zzco
    }

    constructor(configService: a8.d_2, request: BeginSignInRequest) {
        // configService is not kept; only the request is stored, and accept() casts value back to
        // it.
        kind = 2
        value = request
    }

    constructor(context: EvbetorApp) {
        kind = 28
        // Twelve migrations cover each step from version 1 to 13, so a database left at any of
        // those versions can be upgraded one step at a time; the file is named after the package
        // plus ".db".
        val migrationFrom1To2 = DatabaseMigration(1, 2, 3)
        val migrationFrom2To3 = DatabaseMigration(2, 3, 4)
        val migrationFrom3To4 = DatabaseMigration(3, 4, 5)
        val migrationFrom4To5 = DatabaseMigration(4, 5, 6)
        val migrationFrom5To6 = DatabaseMigration(5, 6, 7)
        val migrationFrom6To7 = DatabaseMigration(6, 7, 8)
        val migrationFrom7To8 = DatabaseMigration(7, 8, 9)
        val migrationFrom8To9 = DatabaseMigration(8, 9, 10)
        val migrationFrom9To10 = DatabaseMigration(9, 10, 11)
        val migrationFrom10To11 = DatabaseMigration(10, 11, 0)
        val migrationFrom11To12 = DatabaseMigration(11, 12, 1)
        val migrationFrom12To13 = DatabaseMigration(12, 13, 2)
        val db = androidx.room.Room.databaseBuilder(
            context,
            AppDatabase::class.java,
            context.packageName + ".db"
        )
        // Every migration is added before build() builds the database, so it is present when the
        // database is first opened.
        db.addMigrations(migrationFrom1To2)
        db.addMigrations(migrationFrom2To3)
        db.addMigrations(migrationFrom3To4)
        db.addMigrations(migrationFrom4To5)
        db.addMigrations(migrationFrom5To6)
        db.addMigrations(migrationFrom6To7)
        db.addMigrations(migrationFrom7To8)
        db.addMigrations(migrationFrom8To9)
        db.addMigrations(migrationFrom9To10)
        db.addMigrations(migrationFrom10To11)
        db.addMigrations(migrationFrom11To12)
        db.addMigrations(migrationFrom12To13)

        // value holds the built AppDatabase, not the builder.
        value = db.build()
    }

    // Kind 8 is the h5_config DAO of the app database.
    constructor(database: AppDatabase_Impl) {
        kind = 8
        value = database
    }

    // Only valid on kind 8 holders; on any other kind the cast fails when db, or either lazy
    // statement, is first read.
    val db: AppDatabase_Impl
        get() = value as AppDatabase_Impl

    // Created on first read and reused afterwards, which also delays the db cast until then.
    val decrementShowNumStatement: SqlStatement by lazy { SqlStatement(db, 27) }

    val resetShowNumStatement: SqlStatement by lazy { SqlStatement(db, 28) }

    constructor(bundle: Bundle?, action: String) {
        kind = 13
        // A null bundle is replaced with an empty one, so the URI builder always receives
        // parameters.
        val parameters = bundle ?: Bundle()
        // Each GamingAction is compared by its rawValue with equals, so matching is exact and
        // case-sensitive.
        val actions = GamingAction.values()
            .map { it.rawValue }
        // Gaming actions go to the "fb.gg" host with the action after "/dialog/". Any other
        // action is appended after "/dialog/" on the default host.
        val uri: Uri = if (actions.contains(action)) {
            r0_2.b(
                String.format("%s", "fb.gg"),
                "/dialog/" + action,
                parameters
            )
        } else {
            r0_2.b(com.facebook.internal.j_2.d(), com.facebook.s_2.d() + "/dialog/" + action, parameters)
        }
        value = uri
    }

    constructor(context: Context) {
        kind = 24
        val metaData = context.packageManager.getApplicationInfo(
            context.packageName, PackageManager.GET_META_DATA
        ).metaData
        // An app without meta-data gets Bundle.EMPTY, so sessionsEnabled() returns null instead of
        // failing on a null Bundle.
        value = metaData ?: Bundle.EMPTY
    }

    constructor(fileStore: ha.FileStore) {
        kind = 22
        // fileStore.c is cast to File and used as the parent directory of the settings file.
        value = File(fileStore.c as File, "com.crashlytics.settings.json")
    }

    constructor(view: TextView) {
        kind = 9
        value = b1.TextViewHolder(view)
    }


    fun sessionsEnabled(): Boolean? {
        val bundle = value as Bundle
        // Null means the key is absent, so callers can tell "unset" from false: a manifest entry
        // of false yields false, no entry yields null.
        return if (bundle.containsKey("firebase_sessions_enabled")) bundle.getBoolean("firebase_sessions_enabled") else null
    }


    constructor(worker: com.google.firebase.crashlytics.internal.common.i_2, label: String) {
        // Kind 21 keeps only the worker, which f() reads.
        kind = 21
        value = worker
    }

    override fun onModelEvent(event: Int, value: Any?, sensorData: ItemSensorData?) {
        // The event's value parameter shadows the field, so the fragment is read through
        // this.value; requireContext() throws if the fragment has no context.
        val p = this.value as Fragment
        when (event) {
            // Every branch opens links with the "home" source; payloads of another type are
            // ignored, and event codes without a branch, such as 4, do nothing.
            0 -> if (value != null && value is String) {
                AppStore().openLink(p.requireContext(), value, "home")
            }
            1 -> if (value != null && value is Pair<*, *>) {
                // The book id arrives as a String and is parsed to Int, so a non-numeric id throws
                // NumberFormatException before the click is tracked.
                val bookId = value.first as String
                com.google.android.gms.measurement.internal.x_2.j(p.requireContext(), "home", Integer.parseInt(bookId))
                // Missing sensor data records both indices as 0 and a null recommend id.
                AnalyticsEvents.trackBookClick(
                    sensorData?.indexInGroup ?: 0,
                    sensorData?.indexInPage ?: 0,
                    sensorData?.recommendId,
                    "home",
                    null,
                    bookId
                )
            }
            2 -> {
                if (value != null && value is TypedLink) {
                    // The type is upper-cased first, so "book" and "Book" both match "BOOK"; any
                    // type other than BOOK or SCHEME is ignored.
                    when (value.type.uppercase(Locale.getDefault())) {
                        "BOOK" -> com.google.android.gms.measurement.internal.x_2.j(p.requireContext(), "home", value.bookId)
                        "SCHEME" -> AppStore().openLink(
                            p.requireContext(),
                            value.link,
                            "home"
                        )
                    }
                }
            }
            3 -> {
                if (value != null && value is String) {
                    // When openLink returns false, SignInNavigation.i is called with the same
                    // context and source; events 3 and 5 share this fallback.
                    if (!AppStore().openLink(
                            p.requireContext(),
                            value,
                            "home"
                        )
                    ) {
                        com.google.android.gms.measurement.internal.SignInNavigation.i(p.requireContext(), "home")
                    }
                }
            }
            5 -> {
                if (value != null && value is LoginLink) {
                    if (!AppStore().openLink(p.requireContext(), value.link, "home")) {
                        com.google.android.gms.measurement.internal.SignInNavigation.i(p.requireContext(), "home")
                    }
                }
            }
            6 -> {
                if (value != null && value is PlainLink) {
                    AppStore().openLink(p.requireContext(), value.link, "home")
                }
                // Unlike a PlainLink, a TrackedLink also records a click with its id and tracking
                // fields after it is opened.
                if (value != null && value is TrackedLink) {
                    AppStore().openLink(p.requireContext(), value.link, "home")
                    AnalyticsEvents.trackItemClick(
                        value.id,
                        value.trackType,
                        value.trackName,
                        value.trackPosition
                    )
                }
            }
            7 -> if (value != null && value is TrackedLink) {
                AppStore().openLink(p.requireContext(), value.link, "home")
                AnalyticsEvents.trackItemClick(
                    value.id,
                    value.trackType,
                    value.trackName,
                    value.trackPosition
                )
            }
            // Only the pair's first element is used, and only when it is a String.
            11 -> if (value != null && value is Pair<*, *>) {
                val first = value.first
                if (first != null && first is String) {
                    AppStore().openLink(p.requireContext(), first, "home")
                }
            }
        }
    }


    override fun f(settings: Any?): com.google.android.gms.tasks.Task<*> {
        val task: com.google.android.gms.tasks.Task<*>
        // Null settings yields a.TaskHelpers.j(null) without touching value; otherwise value must
        // be the kind-21 worker, and the two tasks built from its controller e are passed together
        // as one list to a.TaskHelpers.J.
        if ((settings as com.google.firebase.crashlytics.internal.settings.a_2?) == null) {
            task = a.TaskHelpers.j(null)
        } else {
            val worker = value as com.google.firebase.crashlytics.internal.common.i_2
            val first = com.google.firebase.crashlytics.internal.common.k_2.a(worker.e)
            val controller = worker.e
            task = a.TaskHelpers.J(Arrays.asList<com.google.android.gms.tasks.Task<*>>(first, controller.m.x(null, controller.e.a_4)))
        }
        return task
    }

    override fun b(result: Any?) {
        // The cast only checks the result's type; the result is otherwise unused and only a
        // success message is passed to zi_2.r.
        result as com.google.android.gms.ads.nonagon.signalgeneration.i_2?
        zi_2.r("Initialized webview successfully for SDKCore.")
    }

    override fun i(tt: Throwable) {
        // The failure goes to two places: the f6 handler with the operation name, and qc.b_2.r
        // with the "sgf" tag and the exception message as "sgf_reason", which may be null.
        f6.h_2.A.g.g("SignalGeneratorImpl.initializeWebViewForSignalCollection", tt)
        val p = this.value as com.google.android.gms.ads.nonagon.signalgeneration.b_2
        qc.b_2.r(
            p.n,
            p.f_3,
            "sgf",
            android.util.Pair<String, String?>(
                "sgf_reason",
                tt.message
            )
        )
    }

    override fun k(contents: String, format: BarcodeFormat, hints: EnumMap<*, *>?): com.google.zxing.common.BitMatrix {
        // Any format but UPC-A throws IllegalArgumentException.
        if (format != BarcodeFormat.UPC_A) {
            throw IllegalArgumentException("Can only encode UPC-A, but got $format")
        }
        // A leading 0 turns a UPC-A code into an EAN-13 one, so "036000291452" becomes
        // "0036000291452" and is encoded as EAN-13 by the kind-25 writer.
        @SuppressLint("DefaultLocale") val upc = String.format("0%s", contents)
        return (this.value as com.google.zxing.oned.g).k(upc, BarcodeFormat.EAN_13, hints)
    }

    // The task itself is not inspected, so the latch is released whether it succeeded or failed.
    override fun onComplete(task: com.google.android.gms.tasks.Task<Any?>) {
        (this.value as CountDownLatch).countDown()
    }

    override fun accept(client: Any?, completion: Any?) {
        val apiClient = client as a8.f
        val taskSource = completion as com.google.android.gms.tasks.TaskCompletionSource<Any?>
        val callback = a8.c_2(taskSource, 1)
        val service = apiClient.t() as a8.o_2
        val request: BeginSignInRequest = this.value as BeginSignInRequest
        // Parcel data is read back in write order, so the callback binder must go in before the
        // request; the filled parcel is then handed to service.b0 with 1.
        val data: Parcel = service.X()
        data.writeStrongBinder(callback)
        a8.j_2.c(data, request)
        service.b0(data, 1)
    }

    // Looks the variable up in the kind-20 map, keyed by reflect.g around it. A mapped type is
    // resolved further against table. An unmapped variable without bounds is returned as it is;
    // otherwise its bounds are resolved, and when v_2.a is set and nothing changed the original is
    // kept, else its declaration, name and resolved bounds go to z_2.e.
    fun resolveType(variable: TypeVariable<*>, table: com.google.common.reflect.f): Type {
        val mappings = this.value as ImmutableMap<Any, Type>
        val key = com.google.common.reflect.g(variable)
        val type = mappings[key]
        if (type == null) {
            val bounds = variable.bounds
            if (bounds.isEmpty()) {
                return variable
            }
            val resolved = com.google.common.reflect.j_2(table).c(bounds)
            return if (com.google.common.reflect.v_2.a && Arrays.equals(bounds, resolved)) {
                variable
            } else {
                com.google.common.reflect.z_2.e(variable.genericDeclaration, variable.name, resolved)
            }
        } else {
            return com.google.common.reflect.j_2(table).b(type)
        }
    }

    override fun onFailure(exception: Exception) {
        // Closing with the exception ends the channel with that exception as its cause, so
        // receivers see the failure.
        val p = this.value as kotlinx.coroutines.channels.SendChannel<*>
        p.close(exception)
    }

    override fun create(): Any {
        val fields = this.value as s3_2
        // The fields go to the s_2 constructor in a different order than they are read: executors
        // a, b, c, d, then listeners e and f, then pool g.
        val firstExecutor = fields.a as com.bumptech.glide.load.engine.executor.GlideExecutor
        val firstListener = fields.e as com.bumptech.glide.load.engine.o_2
        val secondListener = fields.f as com.bumptech.glide.load.engine.o_2
        val secondExecutor = fields.b as com.bumptech.glide.load.engine.executor.GlideExecutor
        val thirdExecutor = fields.c as com.bumptech.glide.load.engine.executor.GlideExecutor
        val fourthExecutor = fields.d as com.bumptech.glide.load.engine.executor.GlideExecutor
        val pool = fields.g as androidx.core.util.Pools.Pool<*>
        return com.bumptech.glide.load.engine.s_2(
            firstExecutor, secondExecutor, thirdExecutor, fourthExecutor, firstListener, secondListener, pool
        )
    }

    override fun g(typeface: Typeface?) {
        val h = this.value as com.google.android.material.internal.b_2
        // h.i(false) runs only when h.m accepts the typeface; otherwise nothing changes.
        if (h.m(typeface)) {
            h.i(false)
        }
    }

    fun buildData(): androidx.work.Data {
        val data = androidx.work.Data(this.value as LinkedHashMap<String, Any?>)
        // The serialized bytes are discarded; serializing here makes a map that
        // toByteArrayInternal rejects fail now instead of later.
        androidx.work.Data.toByteArrayInternal(data)
        return data
    }

    // build(), c(), setExtras() and d() all share the kind-3 builder, so the setters must run
    // before build() for their values to reach the result.
    override fun build(): androidx.core.view.f {
        return androidx.core.view.f(cb.c_2((this.value as ContentInfo.Builder).build()))
    }

    override fun c(uri: Uri?) {
        (this.value as ContentInfo.Builder).setLinkUri(uri)
    }

    override fun setExtras(bundle: Bundle?) {
        (this.value as ContentInfo.Builder).setExtras(bundle)
    }

    override fun d(i: Int) {
        (this.value as ContentInfo.Builder).setFlags(i)
    }

    override fun zza(): Any? {
        // Only the constructors that take a kind argument can produce kind 17 or the other kinds;
        // for kind 17 a value that is not a TaggedHolder throws ClassCastException.
        return when (kind) {
            // Kind 17 wraps a nested holder around the a1.ProvidedValue and converts its field. Other kinds
            // return the field directly.
            17 -> com.google.android.play.core.appupdate.d_2(((this.value as TaggedHolder).value as a1.ProvidedValue).a)
            else -> (this.value as a1.ProvidedValue).a
        }
    }


    // Dismissing with state loss allowed means that cancelling after the host has saved its state
    // does not throw.
    override fun onCancel() {
        (value as ThreePartDialog).dismissAllowingStateLoss()
    }

    companion object {
        @JvmStatic
        fun getStringOrEmpty(str: String, jSONObject: JSONObject): String {
            try {
                return jSONObject.getString(str)
            } catch (e: JSONException) {
                return ""
            }
        }
    }

    // Null is stored as a null entry instead of removing the key, and a later put for the same key
    // overwrites the earlier one. Matching is on the exact runtime class, so a Short or a List
    // throws IllegalArgumentException.
    fun putValue(key: String, v: Any?) {
        val map = value as LinkedHashMap<String, Any?>
        map[key] = if (v == null) {
            null
        } else {
            val valueType = v::class
            when (valueType) {
                // Single values and boxed arrays are stored as they are
                Boolean::class, Byte::class,
                Int::class, Long::class,
                Float::class, Double::class,
                String::class, Array<Boolean>::class,
                Array<Byte>::class, Array<Int>::class,
                Array<Long>::class, Array<Float>::class,
                Array<Double>::class, Array<String>::class,
                -> v

                // Primitive arrays are stored boxed
                BooleanArray::class -> (v as BooleanArray).toTypedArray()
                // For example, byteArrayOf(1, 2) is stored as an Array<Byte> holding 1 and 2.
                ByteArray::class -> (v as ByteArray).toTypedArray()
                IntArray::class -> (v as IntArray).toTypedArray()
                LongArray::class -> (v as LongArray).toTypedArray()
                FloatArray::class -> (v as FloatArray).toTypedArray()
                DoubleArray::class -> (v as DoubleArray).toTypedArray()
                else -> throw IllegalArgumentException("Key $key has invalid type $valueType")
            }
        }
    }

    fun putAll(values: HashMap<String, Any?>) {
        // Each entry goes through putValue, so one entry of an unsupported type throws partway
        // through, with the entries already visited left stored.
        for ((key, value) in values) {
            putValue(key, value)
        }
    }
}
