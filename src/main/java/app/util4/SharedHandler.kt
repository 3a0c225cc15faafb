package app.util4

import adsruntime.AdsRuntime
import adsutil.AdsUtils
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.content.pm.ServiceInfo
import android.content.res.XmlResourceParser
import android.os.BaseBundle
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.RemoteException
import android.text.TextUtils
import android.util.SparseArray
import android.util.Xml
import android.view.View
import android.widget.EditText
import android.widget.PopupWindow
import callbacks.TaskCallback
import com.google.android.gms.tasks.SuccessContinuation
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import com.facebook.FacebookException
import com.facebook.internal.w0
import com.facebook.login.LoginClient
import com.facebook.login.WebLoginMethodHandler
import com.facebook.login.WebViewLoginMethodHandler
import com.facebook.share.model.ShareContent
import com.google.android.datatransport.cct.CctBackendFactory
import com.google.android.datatransport.runtime.backends.TransportBackendDiscovery
import com.google.android.gms.internal.ads.hm
import com.google.android.gms.internal.ads.pn
import com.elritix.data.database.AppDatabase_Impl
import constraints.ConstraintEntry
import constraints.CustomAttributeParser
import constraints.LayoutConstraints
import crashfiles.FileStore
import crashfiles.ReportPersistence
import customtabs.SessionCallback
import customtabs.TabsServiceConnection
import emoji.EmojiEditableFactory
import emoji.EmojiTextWatcher
import io.reactivex.disposables.Disposable
import io.reactivex.internal.disposables.DisposableHelper
import java.io.File
import java.io.IOException
import java.io.OutputStream
import java.lang.reflect.InvocationTargetException
import java.util.Collections
import java.util.Locale
import java.util.concurrent.atomic.AtomicReference
import org.xmlpull.v1.XmlPullParserException
import io.reactivex.SingleObserver
import io.reactivex.exceptions.Exceptions
import io.reactivex.functions.Function
import okhttp3.Call
import okhttp3.Callback
import okhttp3.Response
import sharedialog.ShareParams
import sharelegacy.LegacyShareParams
import tabsipc.TabsCallback
import tabsipc.TabsService
import tabsipc.TabsServiceProxy
import tasks.TaskSource

/**
 * One class serves several roles, and the constructor picks which one. `kind` records the role,
 * and what `first` and `second` hold depends on it.
 */
class SharedHandler : w0, com.google.android.gms.internal.measurement.b0_2, SuccessContinuation<Any?, Any?>,
    com.facebook.internal.m_2, pn, SingleObserver<Any>, Callback {

    @JvmField
    val kind: Int

    @JvmField
    var first: Any? = null

    @JvmField
    var second: Any? = null

    constructor(kind: Int) {
        this.kind = kind
    }

    override fun a(s: String?): Boolean {
        AdsUtils.defaultHandler
        AdsRuntime.instance.utils
        AdsUtils.handleLink(first as Context, second as String, s)
        return true
    }

    override fun b(bundle: Bundle?, e: FacebookException?) {
        val handler: WebLoginMethodHandler = first as WebViewLoginMethodHandler
        val request = second as LoginClient.Request
        handler.o(request, bundle, e)
    }

    override fun onResponse(call: Call, response: Response) {
        val callback = first as retrofit2.Callback<Any?>
        val retrofitCall = second as retrofit2.u_2
        // If parsing the response throws, the callback gets the failure instead. The early return
        // stops success from also being reported.
        val parsed: retrofit2.Response<Any?> = try {
            retrofitCall.e(response)
        } catch (e: Throwable) {
            Exceptions.throwIfFatal(e)
            try {
                callback.onFailure(retrofitCall, e)
            } catch (e1: Throwable) {
                Exceptions.throwIfFatal(e1)
                e1.printStackTrace()
            }
            return
        }
        try {
            callback.onResponse(retrofitCall, parsed)
        } catch (e: Throwable) {
            Exceptions.throwIfFatal(e)
            e.printStackTrace()
        }
    }

    override fun d(entry: com.google.android.gms.internal.measurement.n_2?): hm {
        val key = second as String
        val target = first as hm
        target.g(key, entry)
        return target
    }

    override fun then(result: Any?): Task<Any?> {
        val enabled = result as Boolean
        val controller = second as com.google.firebase.crashlytics.internal.common.k_2
        val task: Task<Any?>
        // When collection is disabled, stored report files are deleted and an already-completed
        // task is returned.
        if (!enabled) {
            val filter = com.google.firebase.crashlytics.internal.common.k_2.r
            for (file in FileStore.safeList((controller.g_3.c as File).listFiles(filter)) as List<File>) {
                file.delete()
            }
            val store = (controller.m.c as ReportPersistence).fileStore
            ReportPersistence.deleteFiles(FileStore.safeList((store.primaryDir as File).listFiles()))
            ReportPersistence.deleteFiles(FileStore.safeList((store.secondaryDir as File).listFiles()))
            ReportPersistence.deleteFiles(FileStore.safeList((store.tertiaryDir as File).listFiles()))
            controller.q.d(null)
            task = Tasks.forResult(null)
        } else {
            val arbiter = controller.b
            if (!enabled) {
                throw IllegalStateException("An invalid data collection token was used.")
            }
            (arbiter.dataCollectionTask as TaskSource).complete(null)
            val executor = controller.e.a_4
            val continuation = TaskCallback(this, 20)
            task = (first as Task<Any?>).onSuccessTask(executor, continuation)
        }
        return task
    }

    fun buildProduct(): com.android.billingclient.api.n_2 {
        // These checks run in this order, so the "first_party" case is rejected before the null
        // checks.
        if ("first_party" == second as String?) {
            throw IllegalArgumentException("Serialized doc id must be provided for first party products.")
        }
        if (first as String? == null) {
            throw IllegalArgumentException("Product id must be provided.")
        }
        if (second as String? == null) {
            throw IllegalArgumentException("Product type must be provided.")
        }
        return com.android.billingclient.api.n_2(this)
    }

    override fun getParameters(): Bundle? {
        return ShareParams.create((first as com.facebook.internal.a_2).a(), second as ShareContent<*, *>)
    }

    override fun onFailure(call: Call, e: IOException) {
        try {
            (first as retrofit2.Callback<Any?>).onFailure(second as retrofit2.u_2, e)
        } catch (e1: Throwable) {
            Exceptions.throwIfFatal(e1)
            e1.printStackTrace()
        }
    }

    override fun i(): Bundle? {
        return LegacyShareParams.create((first as com.facebook.internal.a_2).a(), second as ShareContent<*, *>)
    }

    // Decodes pairs of hex digits, skipping whitespace between them.
    @Throws(IOException::class)
    fun decodeHexToStream(data: String, stream: OutputStream): Int {
        var length = data.length
        // Trailing separators are trimmed first so that whitespace at the end can never start a
        // new pair. Otherwise the loop below would step past the last character while looking for
        // a digit.
        while (length > 0 && isHexSeparator(data[length - 1])) {
            length--
        }
        var index = 0
        var count = 0
        // Each pass writes one byte from two hex digits, and separators may appear before or
        // inside a pair. For example "0a 1F" writes 10 and 31 and returns 2.
        while (index < length) {
            while (index < length && isHexSeparator(data[index])) {
                index++
            }
            var next = index + 1
            val decodingTable = second as ByteArray
            val high = decodingTable[data[index].code]
            while (next < length && isHexSeparator(data[next])) {
                next++
            }
            index = next + 1
            val low = decodingTable[data[next].code]
            // An unknown character has -1 in the table, so OR-ing both digits is negative if
            // either one is invalid.
            if ((high.toInt() or low.toInt()) < 0) {
                throw IOException("invalid characters encountered in Hex string")
            }
            stream.write((high.toInt() shl 4) or low.toInt())
            count++
        }
        return count
    }

    fun getJavaClass(name: String?): CctBackendFactory? {
        // A null `second` means the backend map has not been read yet. It is filled once here, and
        // an empty map is cached too, so the manifest is not queried again.
        if (second == null) {
            val context = first as Context
            var metaData: BaseBundle?
            try {
                val packageManager = context.packageManager
                if (packageManager != null) {
                    val serviceInfo: ServiceInfo? = packageManager.getServiceInfo(
                        ComponentName(context, TransportBackendDiscovery::class.java),
                        PackageManager.GET_META_DATA
                    )
                    if (serviceInfo != null) {
                        metaData = serviceInfo.metaData
                    } else {
                        metaData = null
                    }
                } else {
                    metaData = null
                }
            } catch (e: PackageManager.NameNotFoundException) {
                metaData = null
            }
            val backends: Map<String, String>
            if (metaData == null) {
                backends = Collections.emptyMap()
            } else {
                // Keys are "backend:<factory class>", values a comma-separated list of backend names.
                val found = HashMap<String, String>()
                for (key in metaData.keySet()) {
                    val value = metaData.get(key)
                    if (value is String && key.startsWith("backend:")) {
                        for (part in value.split(",")) {
                            val backendName = part.trim { it <= ' ' }
                            if (backendName.isNotEmpty()) {
                                // substring(8) removes the "backend:" prefix. For example, key
                                // "backend:a.B" with value "x, y" maps both "x" and "y" to "a.B".
                                // If another key lists the same name, whichever key is read last
                                // wins.
                                found[backendName] = key.substring(8)
                            }
                        }
                    }
                }
                backends = found
            }
            second = backends
        }
        // An unknown name returns null, and so does a class that cannot be loaded or created. The
        // class must have a public no-argument constructor.
        val className = (second as Map<*, *>)[name] as String? ?: return null
        try {
            return Class.forName(className).asSubclass(CctBackendFactory::class.java)
                .getDeclaredConstructor().newInstance()
        } catch (e: ClassNotFoundException) {
            StringBuilder("Class ").append(className).append(" is not found.")
        } catch (e: IllegalAccessException) {
            StringBuilder("Could not instantiate ").append(className).append(".")
        } catch (e: InstantiationException) {
            StringBuilder("Could not instantiate ").append(className).append(".")
        } catch (e: NoSuchMethodException) {
            "Could not instantiate $className"
        } catch (e: InvocationTargetException) {
            "Could not instantiate $className"
        }
        return null
    }

    fun newInstance(): com.facebook.applinks.b_2? {
        val callback = SessionCallback()
        callback.attachInterface(callback, TabsCallback.DESCRIPTOR)
        Handler(Looper.getMainLooper())
        val service = first as TabsService
        var session: com.facebook.applinks.b_2? = null
        try {
            // Returns null when the service refuses the session or the remote call fails.
            if (!(service as TabsServiceProxy).newSession(callback)) {
                return session
            }
        } catch (e: RemoteException) {
            return session
        }
        session = com.facebook.applinks.b_2(service, callback, second as ComponentName)
        return session
    }

    fun parseConstraintSet(context: Context, parser: XmlResourceParser) {
        val constraintSet = LayoutConstraints()
        val attributeCount = parser.attributeCount
        var index = 0
        while (index < attributeCount) {
            val attributeName = parser.getAttributeName(index)
            val attributeValue = parser.getAttributeValue(index)
            if (attributeName == null || attributeValue == null || "id" != attributeName) {
                index++
                continue
            }
            var identifier: Int
            // A value with '/' is resolved by its resource name. Any other value of two or more
            // characters is parsed as a number after its first character, so "x12" gives 12.
            if (attributeValue.contains("/")) {
                val resourceName = attributeValue.substring(attributeValue.indexOf('/') + 1)
                identifier = context.resources.getIdentifier(resourceName, "id", context.packageName)
            } else {
                identifier = -1
            }
            if (identifier == -1 && attributeValue.length > 1) {
                identifier = Integer.parseInt(attributeValue.substring(1))
            }
            try {
                var eventType = parser.eventType
                var entry: ConstraintEntry? = null
                // 0: start document, 1: end document, 2: start tag, 3: end tag
                events@ while (eventType != 1) {
                    if (eventType != 0) {
                        // Starts at 3 because "Barrier" has an empty branch below and keeps this
                        // value. That makes it the barrier case in the second `when`.
                        var tagType = 3
                        if (eventType != 2) {
                            if (eventType == 3) {
                                // End tags are matched in lowercase, but start tags are matched
                                // with their exact case.
                                val endType = when (parser.name.lowercase(Locale.ROOT)) {
                                    "guideline" -> 3
                                    "constraint" -> 1
                                    "constraintoverride" -> 2
                                    "constraintset" -> 0
                                    else -> -1
                                }
                                if (endType == 0) {
                                    // A closing ConstraintSet ends the scan, even if more of the
                                    // document follows.
                                    break@events
                                }
                                // Closing a Constraint, ConstraintOverride or Guideline stores the
                                // open entry under its viewId and clears it. The next child tag
                                // then needs a new parent.
                                if (endType == 1 || endType == 2 || endType == 3) {
                                    constraintSet.constraints.put(entry!!.viewId, entry)
                                    entry = null
                                }
                            }
                        } else {
                            when (parser.name) {
                                "Layout" -> tagType = 6
                                "Motion" -> tagType = 7
                                "ConstraintOverride" -> tagType = 1
                                "PropertySet" -> tagType = 4
                                "Transform" -> tagType = 5
                                "Guideline" -> tagType = 2
                                "CustomMethod" -> tagType = 9
                                "Barrier" -> {}
                                "CustomAttribute" -> tagType = 8
                                "Constraint" -> tagType = 0
                                else -> tagType = -1
                            }
                            when (tagType) {
                                0 -> entry = LayoutConstraints.fromAttributes(context, Xml.asAttributeSet(parser), false)
                                1 -> entry = LayoutConstraints.fromAttributes(context, Xml.asAttributeSet(parser), true)
                                2 -> {
                                    val guideline = LayoutConstraints.fromAttributes(context, Xml.asAttributeSet(parser), false)
                                    entry = guideline
                                    guideline.layout.isGuideline = true
                                }
                                3 -> {
                                    val barrier = LayoutConstraints.fromAttributes(context, Xml.asAttributeSet(parser), false)
                                    entry = barrier
                                    barrier.layout.helperType = 1
                                }
                                // PropertySet, Transform, Layout, Motion and custom tags only fill
                                // the entry that is open. Outside one they throw, and the message
                                // includes the parser line number.
                                4 -> {
                                    if (entry == null) {
                                        throw RuntimeException("XML parser error must be within a Constraint " + parser.lineNumber)
                                    }
                                    entry.propertySet.load(context, Xml.asAttributeSet(parser))
                                }
                                5 -> {
                                    if (entry == null) {
                                        throw RuntimeException("XML parser error must be within a Constraint " + parser.lineNumber)
                                    }
                                    entry.transform.load(context, Xml.asAttributeSet(parser))
                                }
                                6 -> {
                                    if (entry == null) {
                                        throw RuntimeException("XML parser error must be within a Constraint " + parser.lineNumber)
                                    }
                                    entry.layout.load(context, Xml.asAttributeSet(parser))
                                }
                                7 -> {
                                    if (entry == null) {
                                        throw RuntimeException("XML parser error must be within a Constraint " + parser.lineNumber)
                                    }
                                    entry.motion.load(context, Xml.asAttributeSet(parser))
                                }
                                8, 9 -> {
                                    if (entry == null) {
                                        throw RuntimeException("XML parser error must be within a Constraint " + parser.lineNumber)
                                    }
                                    CustomAttributeParser.parse(context, parser, entry.customAttributes)
                                }
                                else -> {}
                            }
                        }
                    } else {
                        parser.name
                    }
                    eventType = parser.next()
                }
            } catch (e: XmlPullParserException) {
            } catch (e: IOException) {
            }
            (second as SparseArray<LayoutConstraints>).put(identifier, constraintSet)
            // Only the first "id" attribute is used; every other attribute is skipped.
            break
        }
    }

    fun setClickListenerById(id: Int, listener: View.OnClickListener?) {
        val views = second as SparseArray<View?>
        val view = views.get(id)
        // Views are found in the popup content once per id and kept in the SparseArray, so later
        // calls skip findViewById.
        if (view == null) {
            val found = (first as PopupWindow).contentView.findViewById<View>(id)
            views.put(id, found)
            found.setOnClickListener(listener)
        } else {
            view.setOnClickListener(listener)
        }
    }

    override fun onError(e: Throwable) {
        when (kind) {
            // Kind 10 sends results to the ValueObserver in `second`, and every other kind sends
            // them to the ResultObserver in `first`.
            10 -> (second as SingleObserver<Any>).onError(e)
            else -> (first as SingleObserver<Any>).onError(e)
        }
    }

    override fun onSubscribe(d: Disposable) {
        when (kind) {
            // DisposableHelper.replace stores the new disposable without disposing the one it
            // replaces.
            10 -> DisposableHelper.replace(first as AtomicReference<Disposable>, d)
            else -> (first as SingleObserver<Any>).onSubscribe(d)
        }
    }

    override fun onSuccess(value: Any) {
        when (kind) {
            10 -> (second as SingleObserver<Any>).onSuccess(value)
            else -> {
                // The mapped value goes through b_2.b with a null-value message before it is
                // forwarded. A fatal error is rethrown, and any other error goes to onError, so
                // onSuccess is then skipped.
                val mapped: Any = try {
                    val result = (second as Function<Any, Any>).apply(value)
                    io.reactivex.internal.functions.ObjectHelper.requireNonNull(result, "The mapper function returned a null value.")
                    result
                } catch (e: Throwable) {
                    Exceptions.throwIfFatal(e)
                    onError(e)
                    return
                }
                (first as SingleObserver<Any>).onSuccess(mapped)
            }
        }
    }

    constructor(first: Any?, kind: Int, second: Any?) {
        this.kind = kind
        this.first = first
        this.second = second
    }

    /**
     * Same fields as the constructor above, but with the argument order swapped. The Boolean only
     * tells the two overloads apart and is not stored.
     */
    constructor(second: Any?, kind: Int, first: Any?, marker: Boolean) {
        this.kind = kind
        this.second = second
        this.first = first
    }

    constructor(database: AppDatabase_Impl) {
        kind = 0
        first = database
        second = androidx.work.impl.model.b_2(database, 13)
    }

    // Builds the lowercase hex alphabet and its reverse lookup table (upper case accepted too).
    constructor() {
        kind = 1
        first = byteArrayOf(48, 49, 50, 51, 52, 53, 54, 55, 56, 57, 97, 98, 99, 100, 101, 102)
        second = ByteArray(128)
        val decodingTable = second as ByteArray
        for (i in decodingTable.indices) {
            decodingTable[i] = -1
        }
        val encodingTable = first as ByteArray
        for (i in encodingTable.indices) {
            decodingTable[encodingTable[i].toInt()] = i.toByte()
        }
        decodingTable[65] = decodingTable[97]
        decodingTable[66] = decodingTable[98]
        decodingTable[67] = decodingTable[99]
        decodingTable[68] = decodingTable[100]
        decodingTable[69] = decodingTable[101]
        decodingTable[70] = decodingTable[102]
    }

    constructor(context: Context) {
        kind = 12
        // `second` stays null so that getJavaClass reads the backend metadata on first use.
        second = null
        first = context
    }

    constructor(editText: EditText) {
        kind = 2
        first = editText
        val watcher = EmojiTextWatcher(editText)
        second = watcher
        editText.addTextChangedListener(watcher)
        if (EmojiEditableFactory.instance == null) {
            val lock = EmojiEditableFactory.LOCK
            // Double-checked under LOCK so the shared factory is created only once across threads.
            // If the watcher class cannot be found, the factory is still installed.
            synchronized(lock) {
                if (EmojiEditableFactory.instance == null) {
                    val factory = EmojiEditableFactory()
                    try {
                        EmojiEditableFactory.watcherClass = Class.forName(
                            "android.text.DynamicLayout\$ChangeWatcher", false,
                            EmojiEditableFactory::class.java.classLoader
                        )
                    } catch (e: Throwable) {
                    }
                    EmojiEditableFactory.instance = factory
                }
            }
        }
        editText.setEditableFactory(EmojiEditableFactory.instance)
    }

    companion object {
        @JvmStatic
        fun bindCustomTabsService(context: Context, packageName: String?, connection: TabsServiceConnection): Boolean {
            // The application context is kept, not the caller's context.
            connection.appContext = context.applicationContext
            val intent = Intent("android.support.customtabs.action.CustomTabsService")
            // With a null or empty package name, the intent stays implicit and any matching
            // service may be bound.
            if (!TextUtils.isEmpty(packageName)) {
                intent.setPackage(packageName)
            }
            // 33 = BIND_AUTO_CREATE | BIND_WAIVE_PRIORITY
            return context.bindService(intent, connection, 33)
        }

        @JvmStatic
        fun isHexSeparator(c: Char): Boolean {
            // Only newline, carriage return, tab and space count as separators.
            return c == '\n' || c == '\r' || c == '\t' || c == ' '
        }
    }
}
