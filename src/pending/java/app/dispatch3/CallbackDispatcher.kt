/*
 * A single class implements many callback interfaces, and the constructor's kind decides what
 * several of those callbacks do, so each instance serves one role. Data flows in through whichever
 * callback the caller invokes. Depending on the callback and kind, it is converted (report
 * payloads to UTF-8 JSON, database rows to backend contexts, cursors to a has-rows flag), routed
 * to a registrar factory, or turned into side effects. The side effects set the tracking switch,
 * install the crash handler, upload stored reports, start a periodic check, or notify listeners.
 * The insets and analytics callbacks ignore kind entirely.
 */
package app.dispatch3

import android.database.Cursor
import android.database.sqlite.SQLiteDatabase
import android.util.Base64
import android.util.JsonReader
import android.view.View
import androidx.core.view.OnApplyWindowInsetsListener
import androidx.core.view.WindowInsetsCompat
import androidx.drawerlayout.widget.DrawerLayout
import app.reporting.ErrorReport
import app.reporting.ReportFileFilter
import app.util.ResponseCallback
import app.util.SwitchComparator
import app.reporting2.ReportLogTag
import app.reporting2.ReportShieldHelper
import backend.BackendContext
import com.facebook.a0_2
import com.facebook.b0_2
import com.facebook.c0_2
import com.facebook.g0_2
import com.facebook.internal.FeatureManager
import com.facebook.internal.k0_2
import com.facebook.internal.r0_2
import com.facebook.internal.u_2
import com.facebook.internal.z_2
import com.facebook.s_2
import com.google.firebase.datatransport.TransportRegistrar
import com.google.firebase.installations.FirebaseInstallationsRegistrar
import com.evbetor.app.data.LanguageHelper
import com.qiyukf.nimlib.sdk.msg.model.IMMessage
import com.sensorsdata.analytics.android.sdk.SensorsDataDynamicSuperProperties
import com.sensorsdata.analytics.android.sdk.SensorsDataTrackEventCallBack
import converter.ValueConverter
import crash.ExceptionHandlerWrapper
import fensatix.FensaTix
import graph.RequestFactory
import java.io.File
import java.nio.charset.Charset
import java.util.ArrayList
import java.util.Collections
import java.util.concurrent.TimeUnit
import listeners.ListenerNotifier
import listeners.StateListener
import listeners.StateSource
import model.ReportPayload
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject
import pending.PendingReports
import premium.PremiumListener
import premium.PremiumViewModel
import priority.PriorityCodec
import tasks.TaskCallback
import tracking.TrackingSwitch
import ua.ComponentProvider
import ua.DeferredHandler
import app.util4.q_2
import y9.d_2

// One shared implementation for many callbacks; each callback branches on kind.
class CallbackDispatcher(val kind: Int) : AccountBindClickListener, SensorsDataDynamicSuperProperties,
    SensorsDataTrackEventCallBack, PremiumViewModel, d_2, u_2,
    PremiumListener, com.qiyukf.nimlib.r.d_2.a_2, ValueConverter, ListenerNotifier,
    OnApplyWindowInsetsListener, DeferredHandler,
    TaskCallback {
    /**
     * Kind 9 casts the input to IMMessage and passes it to e_2.e, and every other kind casts it to
     * session c_2 for e_2.d. An input of the other type throws ClassCastException.
     */
    override fun transform(input: Any?): Any? {
        return if (kind != 9) {
            com.qiyukf.nimlib.d.b.i.e_2.d(input as com.qiyukf.nimlib.session.c_2)
        } else {
            com.qiyukf.nimlib.d.b.i.e_2.e(input as IMMessage)
        }
    }

    /**
     * Ignores kind and always delegates to ReportJsonTransform.parse.
     */
    override fun parse(reader: JsonReader?): Any {
        return ReportJsonTransform.parse(reader)
    }

    /**
     * Kind 3 encodes a payload, kind 12 reads contexts from the database, and every other kind
     * treats the input as a Cursor.
     */
    override fun apply(input: Any?): Any? {
        return when (kind) {
            3 -> {
                val payload = input as ReportPayload
                // Serializes the payload with ReportJsonTransform.encoder and returns the text as
                // UTF-8 bytes.
                ReportJsonTransform.encoder.toJson(payload).toByteArray(Charset.forName("UTF-8"))
            }

            12 -> {
                // Every transport context that still has stored events.
                val cursor = (input as SQLiteDatabase).rawQuery(
                    "SELECT distinct t._id, t.backend_name, t.priority, t.extras FROM transport_contexts AS t, events AS e WHERE e.context_id = t._id",
                    arrayOf<String>()
                )
                // The finally closes the cursor even when building a row throws, for example when
                // Base64.decode rejects a malformed extras string with IllegalArgumentException.
                try {
                    val contexts = ArrayList<Any?>()
                    while (cursor.moveToNext()) {
                        val builder = BackendContext.builder()
                        // Column indices follow the SELECT list: 0 is _id (not read), 1 is
                        // backend_name, 2 is priority and 3 is extras.
                        builder.r(cursor.getString(1))
                        builder.d = PriorityCodec.fromValue(cursor.getInt(2))
                        val extras = cursor.getString(3)
                        // Extras are stored as Base64 text decoded with flag 0 (DEFAULT), and a
                        // NULL column stays null rather than becoming an empty array.
                        builder.b = if (extras == null) null else Base64.decode(extras, 0)
                        contexts.add(builder.f())
                    }
                    // Because of DISTINCT, a context with five stored events appears once, and the
                    // list is empty when no context has events.
                    contexts
                } finally {
                    cursor.close()
                }
            }

            else -> {
                val cursor = input as Cursor
                // Returns a Boolean rather than rows, for example count 0 gives false and count 3
                // gives true.
                cursor.count > 0
            }
        }
    }

    /**
     * Kinds 4, 5 and 6 pick TransportRegistrar factories c, b and a, and every other kind uses
     * FirebaseInstallationsRegistrar.a, passing the container through unchanged.
     */
    override fun e(container: q_2?): Any? {
        return when (kind) {
            4 -> TransportRegistrar.c(container)
            5 -> TransportRegistrar.b(container)
            6 -> TransportRegistrar.a(container)
            else -> FirebaseInstallationsRegistrar.a(container)
        }
    }

    /**
     * Does nothing for every kind.
     */
    override fun b(provider: ComponentProvider?) {
    }

    /**
     * Kind 7 acts on both true and false, while kinds 15, 16 and the default act only on true and
     * ignore false.
     */
    override fun d(enabled: Boolean) {
        when (kind) {
            7 -> if (enabled) {
                // Each change is skipped while the class is blocked. A throw is handed to
                // FensaTix instead of propagating.
                if (!FensaTix.isShielded(TrackingSwitch::class.java)) {
                    try {
                        TrackingSwitch.enabled.set(true)
                    } catch (e: Throwable) {
                        FensaTix.shield(TrackingSwitch::class.java, e)
                    }
                }
            } else {
                // Same guarded pattern as the true branch, writing false instead.
                if (!FensaTix.isShielded(TrackingSwitch::class.java)) {
                    try {
                        TrackingSwitch.enabled.set(false)
                    } catch (e: Throwable) {
                        FensaTix.shield(TrackingSwitch::class.java, e)
                    }
                }
            }

            15 -> if (enabled) {
                // Installs the uncaught-exception handler once.
                synchronized(ExceptionHandlerWrapper.lock) {
                    // This runs on every enabling call, while the handler below is created only
                    // when none is installed yet.
                    if (g0_2.c()) {
                        PendingReports.send()
                    }
                    // Checking under ExceptionHandlerWrapper.lock means repeated or concurrent
                    // calls create one wrapper, which is built around whatever default handler was
                    // set before it.
                    if (ExceptionHandlerWrapper.installed == null) {
                        val previousHandler = Thread.getDefaultUncaughtExceptionHandler()
                        ExceptionHandlerWrapper.installed = ExceptionHandlerWrapper(previousHandler)
                        Thread.setDefaultUncaughtExceptionHandler(ExceptionHandlerWrapper.installed)
                    }
                }
                // Everything up to FensaTix.enabled runs only when z_2.b returns true for the
                // FensaTix feature.
                if (z_2.b(FeatureManager.Feature.FensaTix)) {
                    com.bumptech.glide.c_2.e = true
                    if (g0_2.c() && !r0_2.z()) {
                        // Uploads the stored crash-shield reports in one batch.
                        val reportDir = com.facebook.appevents.g.h()
                        // A missing directory and a null result from listFiles both give an empty
                        // array, so the loop runs zero times.
                        val files: Array<File> = if (reportDir == null) {
                            arrayOf()
                        } else {
                            reportDir.listFiles(ReportFileFilter(10)) ?: arrayOf()
                        }
                        val requests = ArrayList<a0_2>()
                        for (file in files) {
                            val report = com.bumptech.glide.d_2.G(file)
                            // Only reports whose isValid() is true become requests: the report
                            // text goes under crash_shield, the request is posted to the s_2.b()
                            // path plus /instruments, and ResponseCallback(report, 2) receives the
                            // result.
                            if (report.isValid()) {
                                val payload = JSONObject()
                                try {
                                    payload.put("crash_shield", report.toString())
                                    val path = String.format("%s/instruments", s_2.b())
                                    requests.add(RequestFactory.newRequest(null, path, payload, ResponseCallback(report, 2)))
                                } catch (e: JSONException) {
                                    // A report that cannot be put into JSON is skipped.
                                }
                            }
                        }
                        // With no valid reports no batch is built; otherwise all requests share
                        // one c0_2 batch, which goes to k0_2.k and is then executed on the
                        // executor from s_2.c().
                        if (requests.isNotEmpty()) {
                            val batch = c0_2(requests)
                            k0_2.k(batch)
                            b0_2(batch).executeOnExecutor(s_2.c())
                        }
                    }
                    // Set whether or not any report was sent, as long as the feature check passed.
                    FensaTix.enabled = true
                }
                // The result of z_2.b for ThreadCheck is discarded.
                z_2.b(FeatureManager.Feature.ThreadCheck)
            }

            16 -> if (enabled) {
                if (g0_2.c() && !r0_2.z()) {
                    // Sends at most 1000 stored error reports, sorted.
                    val reportDir = com.facebook.appevents.g.h()
                    val files: Array<File> = if (reportDir == null) {
                        arrayOf()
                    } else {
                        reportDir.listFiles(ReportFileFilter(0)) ?: arrayOf()
                    }
                    val reports = ArrayList<ErrorReport>()
                    for (file in files) {
                        val report = ErrorReport()
                        val name = file.name
                        report.fileName = name
                        // Metadata is looked up by file name, and a null result leaves the
                        // report's fields as ErrorReport() created them.
                        val json = com.facebook.appevents.g.q(name)
                        if (json != null) {
                            // A missing timestamp reads as 0 rather than null, so with metadata
                            // present the filter below mainly depends on error_message being
                            // present.
                            report.timestamp = json.optLong("timestamp", 0L)
                            report.errorMessage = json.optString("error_message", null)
                        }
                        if (report.errorMessage != null && report.timestamp != null) {
                            reports.add(report)
                        }
                    }
                    // The order comes from SwitchComparator(0), and lists of zero or one reports
                    // skip the sort.
                    val comparator = SwitchComparator(0)
                    if (reports.size > 1) {
                        Collections.sort(reports, comparator)
                    }
                    val array = JSONArray()
                    var index = 0
                    // For example, 1500 kept reports give an array of the first 1000 after
                    // sorting, while the full list still goes to ResponseCallback(reports, 0).
                    while (index < reports.size && index < 1000) {
                        array.put(reports[index])
                        index++
                    }
                    com.facebook.appevents.g.t("error_reports", array, ResponseCallback(reports, 0))
                }
            }

            else -> if (enabled) {
                val logClass = ReportLogTag::class.java
                // Locking the ReportLogTag class object serializes concurrent callers, and any
                // throw inside marks that class as shielded.
                synchronized(logClass) {
                    if (!FensaTix.isShielded(logClass)) {
                        try {
                            // Starts only on the first call.
                            if (!ReportLogTag.started.getAndSet(true)) {
                                if (g0_2.c()) {
                                    ReportLogTag.sendStored()
                                }
                                if (!FensaTix.isShielded(ReportShieldHelper::class.java)) {
                                    try {
                                        // The check task runs at once and then 500 ms after each
                                        // run ends (fixed delay, not fixed rate). A failure while
                                        // scheduling shields only ReportShieldHelper, leaving
                                        // ReportLogTag started.
                                        ReportShieldHelper.scheduler.scheduleWithFixedDelay(
                                            ReportShieldHelper.checkTask, 0L, 500, TimeUnit.MILLISECONDS
                                        )
                                    } catch (e: Throwable) {
                                        FensaTix.shield(ReportShieldHelper::class.java, e)
                                    }
                                }
                            }
                        } catch (e: Throwable) {
                            FensaTix.shield(logClass, e)
                        }
                    }
                }
            }
        }
    }

    /**
     * The view must be a DrawerLayout. For example, a top inset of 24 makes hasTopInset true and
     * willNotDraw false, while a top inset of 0 with no background gives willNotDraw true.
     */
    override fun onApplyWindowInsets(view: View, insets: WindowInsetsCompat): WindowInsetsCompat {
        val layout = view as DrawerLayout
        val top = insets.systemWindowInsetTop
        val hasTopInset = top > 0
        layout.setChildInsets(insets.toWindowInsets(), hasTopInset)
        layout.setWillNotDraw(!hasTopInset && layout.background == null)
        layout.requestLayout()
        // Returns the insets with system window insets consumed, so they are not handed on as
        // unused.
        return insets.consumeSystemWindowInsets()
    }

    /**
     * Failures are ignored for every kind.
     */
    override fun onFailure(e: Exception?) {
    }

    /**
     * Builds a fresh object on each call, and any exception while filling it prints the stack
     * trace and yields null instead of properties.
     */
    override fun getDynamicSuperProperties(): JSONObject? {
        return try {
            JSONObject().apply {
                put("\$app_name", "悦路小说")
                // is_login is true when androidx.credentials.v_2.H() is above 0.
                put("is_login", androidx.credentials.v_2.H() > 0)
                put("app_language", LanguageHelper.languageValue("zh-TW"))
                put("market", "google")
                put("channel_fc", "1")
            }
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
    }

    override fun onTrackEvent(eventName: String, properties: JSONObject): Boolean {
        // Only $AppViewScreen events are filtered. optString gives an empty string when $url is
        // absent, so such events are dropped, as is a url like a.b, while home passes.
        if (eventName == "\$AppViewScreen") {
            val url = properties.optString("\$url")
            // Returning false drops the event. Only screen-view events with an empty url, or where
            // url.contains(".") holds, are dropped, and all other events pass.
            if (url.length == 0 || url.contains(".")) {
                return false
            }
        }
        return true
    }

    /**
     * Errors are ignored for every kind.
     */
    override fun onError(e: Exception?) {
    }

    /**
     * Kinds 18 to 20 pass the source on, kind 21 and every other kind call methods without it, and
     * reverse is never read.
     */
    override fun notifyListener(listener: StateListener, source: StateSource, reverse: Boolean) {
        when (kind) {
            18 -> listener.onStarted(source)
            19 -> listener.onEnded(source)
            20 -> listener.onCancelled(source)
            21 -> listener.onPaused()
            else -> listener.onResumed()
        }
    }
}
