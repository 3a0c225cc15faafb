/*
 * A multipurpose class whose integer tag `a`, set by each constructor, decides what the untyped
 * slots b, c and d hold and which methods can run. In the alarm role it turns JobRequests into
 * broadcast PendingIntents for PlatformAlarmReceiver and plants them on an AlarmManager that l
 * fetches lazily, logging through the JobCat in c. In the observer role it forwards Single results
 * onto a Scheduler. With tag 0 it acts as a type variable for equality, hashing and printing.
 * Other methods build a TransportContext or TokenResult from the slots, proto-encode an object, or
 * run an HTTPS GET whose query string comes from i. Each method casts the slots to the types its
 * role expects, so a call that does not match the instance's constructor fails with
 * ClassCastException.
 */
package com.google.common.reflect

import android.app.AlarmManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.location.LocationManager
import android.os.Bundle
import android.os.SystemClock
import androidx.appcompat.app.x0_2
import auth.CodeVerifierCheck
import com.evernote.android.job.v14.PlatformAlarmReceiver
import com.evernote.android.job.v14.PlatformAlarmService
import com.google.android.datatransport.Priority
import com.google.android.gms.measurement.internal.i3_2
import com.google.android.gms.measurement.internal.o0_2
import com.google.android.gms.measurement.internal.p2_2
import com.google.common.collect.ImmutableList
import com.google.firebase.encoders.EncodingException
import com.google.firebase.installations.remote.TokenResult.ResponseCode
import com.google.firebase.installations.remote.TokenResult
import com.google.android.datatransport.runtime.TransportContext
import com.google.firebase.encoders.ObjectEncoder
import com.google.firebase.encoders.proto.ProtoContexts
import com.evernote.android.job.JobProxy
import com.evernote.android.job.JobRequest
import com.evernote.android.job.util.JobCat
import com.evernote.android.job.util.JobUtil
import androidx.core.app.JobIntentService
import io.reactivex.Scheduler
import io.reactivex.SingleObserver
import com.sensorsdata.analytics.android.sdk.aop.push.PushAutoTrackHelper
import io.reactivex.disposables.Disposable
import io.reactivex.internal.disposables.SequentialDisposable
import java.io.BufferedReader
import java.io.ByteArrayOutputStream
import java.io.IOException
import java.io.InputStream
import java.io.InputStreamReader
import java.io.Reader
import java.io.UnsupportedEncodingException
import java.lang.reflect.GenericDeclaration
import java.lang.reflect.Proxy
import java.lang.reflect.Type
import java.lang.reflect.TypeVariable
import java.net.URL
import java.net.URLEncoder
import java.security.SecureRandom
import java.util.ArrayList
import java.util.Collections
import java.util.HashMap
import java.util.HashSet
import java.util.UUID
import java.util.concurrent.TimeUnit
import javax.net.ssl.HttpsURLConnection
import kotlin.random.Random
import kotlin.random.asKotlinRandom
import kotlin.ranges.IntRange

/**
 * Implements three unrelated interfaces; only the methods matching the instance's role find the
 * slot types they cast to.
 */
open class x_2 : JobProxy, o0_2, SingleObserver<Any> {
    /** Variant tag; 0 gives type-variable semantics to equals, hashCode and toString. */
    @JvmField
    val a: Int

    /**
     * Third slot: cached AlarmManager, bounds list, Single source, header map, priority, response
     * code or code verifier, depending on the role.
     */
    @JvmField
    var d: Any? = null

    /**
     * First slot: Context, GenericDeclaration, SequentialDisposable, query parameters, extras,
     * expiration timestamp or permission set, depending on the role.
     */
    @JvmField
    var b: Any? = null

    /**
     * Second slot: JobCat logger, type-variable name, downstream observer, url, backend name,
     * token or nonce, depending on the role.
     */
    @JvmField
    var c: Any? = null

    constructor(kind: Int) {
        a = kind
    }

    /**
     * Passes the status, error and body to the i3_2 in d, together with the string in c and the
     * Bundle list in b; key and headers are not used.
     */
    override fun a(key: String?, status: Int, error: IOException?, body: ByteArray?, headers: Map<Any?, Any?>?) {
        val items = b as ArrayList<Bundle>
        (d as i3_2).A(true, status, error, body, (c as String), items)
    }

    override fun plantOneOff(scheduledJob: JobRequest) {
        val intent = m(
            scheduledJob.jobId,
            scheduledJob.isExact,
            scheduledJob.transientExtras,
            PendingIntent.FLAG_ONE_SHOT or PendingIntent.FLAG_UPDATE_CURRENT
        )
        // Returns without scheduling when no AlarmManager exists; l has already logged that.
        val alarmManager = this.l() ?: return
        try {
            if (scheduledJob.isExact) {
                // Exact jobs normally get an exact wakeup alarm at the average delay from now that
                // may fire in idle mode. A job whose startMs is 1 and that has no failures skips
                // the alarm and is enqueued straight to PlatformAlarmService.
                if (scheduledJob.startMs != 1L || scheduledJob.failureCount > 0) {
                    val triggerTime = n(scheduledJob)
                    alarmManager.setExactAndAllowWhileIdle(
                        AlarmManager.ELAPSED_REALTIME_WAKEUP,
                        triggerTime,
                        intent
                    )
                    o(scheduledJob)
                } else {
                    val context = b as Context
                    val jobId = scheduledJob.jobId
                    val extras = scheduledJob.transientExtras
                    val intent2 = Intent()
                    intent2.putExtra("EXTRA_JOB_ID", jobId)
                    if (extras != null) {
                        intent2.putExtra("EXTRA_TRANSIENT_EXTRAS", extras)
                    }
                    // JobIntentService needs the same job id for all work enqueued to one service
                    // class, so this constant must not vary between calls.
                    JobIntentService.enqueueWork(
                        context,
                        PlatformAlarmService::class.java,
                        2147480001,
                        intent2
                    )
                    return
                }
            } else {
                // Inexact one-off jobs use q, which plants an alarm that does not wake the device.
                q(scheduledJob, alarmManager, intent)
            }
        } catch (ex: Exception) {
            (c as JobCat).e(ex)
        }
    }

    /**
     * FLAG_NO_CREATE makes getBroadcast return null instead of creating an intent, so a non-null
     * result means one already exists for this request code and intent. Extras are ignored when
     * intents are matched.
     */
    override fun isPlatformJobScheduled(scheduledJob: JobRequest): Boolean {
        return m(
            scheduledJob.jobId,
            scheduledJob.isExact,
            scheduledJob.transientExtras,
            PendingIntent.FLAG_NO_CREATE
        ) != null
    }

    /**
     * Leaves out FLAG_ONE_SHOT so the same PendingIntent can fire on every repeat; the first alarm
     * comes at n and then repeats every intervalMs.
     */
    override fun plantPeriodic(scheduledJob: JobRequest) {
        val intent = m(
            scheduledJob.jobId,
            scheduledJob.isExact,
            scheduledJob.transientExtras,
            PendingIntent.FLAG_UPDATE_CURRENT
        )
        val alarmManager = this.l()
        val settings = scheduledJob
        // Without an AlarmManager nothing is scheduled, but the log line below is still written.
        if (alarmManager != null) {
            alarmManager.setRepeating(
                AlarmManager.ELAPSED_REALTIME_WAKEUP,
                n(scheduledJob),
                settings.intervalMs,
                intent
            )
        }
        val logger = c as JobCat
        val args = arrayOf<Any?>(
            scheduledJob,
            JobUtil.timeToString(settings.intervalMs)
        )
        logger.d("Scheduled repeating alarm, %s, interval %s", *args)
        return
    }

    /**
     * Flex periodic jobs are planted as a single one-shot alarm inside the flex window; p does the
     * timing.
     */
    override fun plantPeriodicFlexSupport(scheduledJob: JobRequest) {
        val intent = this.m(
            scheduledJob.jobId,
            scheduledJob.isExact,
            scheduledJob.transientExtras,
            PendingIntent.FLAG_ONE_SHOT or PendingIntent.FLAG_UPDATE_CURRENT
        )
        val alarmManager = this.l() ?: return

        try {
            this.p(scheduledJob, alarmManager, intent)
        } catch (ex: Exception) {
            (c as JobCat).e(ex)
        }
    }

    override fun equals(other: Any?): Boolean {
        when (a) {
            0 -> {
                var result = true
                val declaration = b as GenericDeclaration
                val name = c as String
                // v_2.a picks the comparison mode. When it is false, other must be a real
                // TypeVariable with the same name and declaration. When it is true, other must be
                // a proxy whose handler is a y_2, and the x_2 inside it must match name,
                // declaration and bounds.
                if (!v_2.a) {
                    if (other !is TypeVariable<*>) {
                        return false
                    }
                    val typeVariable = other
                    result = (name == typeVariable.name && declaration == typeVariable.genericDeclaration)
                } else {
                    if (other == null || !Proxy.isProxyClass(other.javaClass) || Proxy.getInvocationHandler(
                            other
                        ) !is y_2
                    ) {
                        return false
                    }
                    val otherImpl = (Proxy.getInvocationHandler(other) as y_2).a
                    if (name != otherImpl.c as String? || declaration != otherImpl.b as GenericDeclaration? || (d as ImmutableList<*>) != otherImpl.d as ImmutableList<*>?) {
                        result = false
                    }
                }
                return result
            }
            else -> return super.equals(other)
        }
    }

    /**
     * Collects the names of missing required slots first. If c and d are both null, the message is
     * "Missing required properties: backendName priority". The extras in b may be null.
     */
    fun f(): TransportContext {
        var str: String = if (c == null) " backendName" else ""
        if (d == null) {
            str += " priority"
        }
        if (str.isNotEmpty()) {
            throw IllegalStateException("Missing required properties:$str")
        }
        return TransportContext.builder()
            .setBackendName(c as String)
            .setExtras(b as ByteArray?)
            .setPriority(d as Priority).build()
    }

    /**
     * The caller does not say which kind of alarm was planted, so both flag sets used by the plant
     * methods are tried. Exact and extras do not take part in intent matching, so false and null
     * still find the job's alarms.
     */
    override fun cancel(jobId: Int) {
        val alarmManager = this.l() ?: return
        try {
            alarmManager.cancel(m(jobId, false, null, PendingIntent.FLAG_UPDATE_CURRENT))
            alarmManager.cancel(m(jobId, false, null, PendingIntent.FLAG_ONE_SHOT or PendingIntent.FLAG_UPDATE_CURRENT))
        } catch (ex: Exception) {
            (c as JobCat).e(ex)
        }
    }

    fun h(): TokenResult {
        if (!"".isEmpty()) {
            throw IllegalStateException("Missing required properties:" + "")
        }
        // The expiration timestamp in b must be a non-null Long. Token and response code are set
        // only when c and d are non-null.
        val builder = TokenResult.builder()
            .setTokenExpirationTimestamp(b as Long)
        (c as String?)?.let { builder.setToken(it) }
        (d as ResponseCode?)?.let { builder.setResponseCode(it) }
        return builder.build()
    }

    override fun hashCode(): Int {
        when (a) {
            // Bounds are left out, so two objects that are equal under either equals mode (same
            // name and declaration) get the same hash.
            0 -> return (b as GenericDeclaration).hashCode() xor (c as String).hashCode()
            else -> return super.hashCode()
        }
    }

    /**
     * Creates a proto context over the object encoders in b, the value encoders in c and the
     * fallback in d. It then looks up the encoder for obj's exact runtime class, so a subclass
     * without its own entry gets EncodingException.
     */
    @Throws(IOException::class)
    fun j(obj: Any, outputStream: ByteArrayOutputStream) {
        val valueEncoders = c as HashMap<*, *>
        val objectEncoders = b as HashMap<*, *>
        val fallbackEncoder = d as ObjectEncoder<Any>
        val context = ProtoContexts.create(outputStream, objectEncoders as Map<Class<*>, ObjectEncoder<*>>, valueEncoders as Map<Class<*>, com.google.firebase.encoders.ValueEncoder<*>>, fallbackEncoder)
        val encoder = objectEncoders[obj.javaClass] as ObjectEncoder<Any>?
        if (encoder == null) {
            throw EncodingException("No encoder for " + obj.javaClass.toString())
        }
        encoder.encode(obj, context)
    }

    /**
     * Runs a blocking GET and returns the status code and the whole body as a d_2; IOExceptions
     * from connecting or reading reach the caller.
     */
    @Throws(IOException::class)
    fun k(): com.android.billingclient.api.d_2 {
        com.google.firebase.crashlytics.internal.concurrency.d_2.b()
        var body: String? = null
        var stream: InputStream? = null
        var connection: HttpsURLConnection? = null
        try {
            // The url in c gets the query built from b by i; each entry in d becomes a request
            // header.
            val url = i((b as HashMap<*, *>), (c as String))
            connection = URL(url).openConnection() as HttpsURLConnection
            connection.readTimeout = 10000
            connection.connectTimeout = 10000
            connection.requestMethod = "GET"
            for (entry in (d as HashMap<*, *>).entries) {
                connection.addRequestProperty(entry.key as String?, entry.value as String?)
            }
            connection.connect()
            // The status is read before the stream because getInputStream throws IOException for
            // error statuses. That exception leaves the method after the finally block has run.
            val responseCode = connection.responseCode
            stream = connection.inputStream
            if (stream != null) {
                val reader: Reader = BufferedReader(InputStreamReader(stream, "UTF-8"))
                // Reads in 8192-char chunks until read returns -1, appending only the count
                // actually read.
                val buffer = CharArray(8192)
                val builder = StringBuilder()
                while (true) {
                    val read = reader.read(buffer)
                    if (read == -1) {
                        break
                    }
                    builder.append(buffer, 0, read)
                }
                body = builder.toString()
            }
            val result = com.android.billingclient.api.d_2()
            result.a = responseCode
            result.b = body
            return result
        } finally {
            stream?.close()
            connection?.disconnect()
        }
    }

    /**
     * The AlarmManager is cached in d. While it stays null, every call asks for it again and logs
     * the failure again.
     */
    fun l(): AlarmManager? {
        if (d == null) {
            d = (b as Context).getSystemService("alarm") as AlarmManager?
        }
        if (d == null) {
            val logger = c as JobCat
            logger.e("AlarmManager is null")
        }
        return d as AlarmManager?
    }

    /**
     * The job id is both an extra and the request code, so each job gets its own PendingIntent and
     * alarm. Any exception while creating it is logged and turns into a null return.
     */
    fun m(jobId: Int, exact: Boolean, transientExtras: Bundle?, flags: Int): PendingIntent? {
        val context = b as Context
        val intent = Intent(context, PlatformAlarmReceiver::class.java)
            .putExtra("EXTRA_JOB_ID", jobId)
            .putExtra("EXTRA_JOB_EXACT", exact)
        if (transientExtras != null) {
            intent.putExtra("EXTRA_TRANSIENT_EXTRAS", transientExtras)
        }
        try {
            PushAutoTrackHelper.hookIntentGetBroadcast(context, jobId, intent, flags)
            val broadcast = PendingIntent.getBroadcast(context, jobId, intent, flags)
            PushAutoTrackHelper.hookPendingIntentGetBroadcast(broadcast, context, jobId, intent, flags)
            return broadcast
        } catch (ex: Exception) {
            (c as JobCat).e(ex)
            return null
        }
    }

    fun o(scheduledJob: JobRequest) {
        val logger = c as JobCat
        // The delay is the job's average delay, formatted by JobUtil.
        val delay = JobUtil.timeToString(JobProxy.Common.getAverageDelayMs(scheduledJob))
        val args = arrayOf<Any?>(scheduledJob, delay, scheduledJob.isExact, scheduledJob.failureCount)
        logger.d("Scheduled alarm, %s, delay %s (from now), exact %b, reschedule count %d", *args)
    }

    /**
     * The error goes to a task on the source's Scheduler with zero delay. Putting that task into
     * the SequentialDisposable means disposing the chain also cancels the pending delivery.
     */
    override fun onError(e: Throwable) {
        val source = d as io.reactivex.internal.operators.single.c_2
        val disposable = (source.d as Scheduler).scheduleDirect(p2_2(this, 20, e), 0L, source.c as TimeUnit)
        (b as SequentialDisposable).replace(disposable)
    }

    /**
     * The upstream Disposable fills the shared SequentialDisposable until onSuccess or onError
     * replaces it with the scheduled task.
     */
    override fun onSubscribe(disposable: Disposable) {
        (b as SequentialDisposable).replace(disposable)
    }

    /**
     * Success waits 50 units of the source's TimeUnit, while errors are scheduled at once.
     */
    override fun onSuccess(value: Any) {
        val source = d as io.reactivex.internal.operators.single.c_2
        val disposable = (source.d as Scheduler).scheduleDirect(p2_2(this, 21, value), 50L, source.c as TimeUnit)
        (b as SequentialDisposable).replace(disposable)
    }

    /**
     * Aims at the middle of the flex window. With interval 60000 and flex start 45000, halfWindow
     * is 7500 and the alarm is set for 52500 ms after now.
     */
    fun p(scheduledJob: JobRequest, alarmManager: AlarmManager, operation: PendingIntent?) {
        // Uses wall-clock time because the alarm type is RTC, which, unlike the wakeup alarms,
        // does not wake the device.
        val currentTimeMillis = System.currentTimeMillis()
        val flexStart = JobProxy.Common.getStartMsSupportFlex(scheduledJob)
        val halfWindow = (scheduledJob.intervalMs - JobProxy.Common.getStartMsSupportFlex(scheduledJob)) / 2L
        val sum = flexStart + halfWindow

        // An overflowing sum is replaced by Long.MAX_VALUE
        val offset = if ((halfWindow xor flexStart) < 0L || (flexStart xor sum) >= 0L) sum else Long.MAX_VALUE
        alarmManager.set(AlarmManager.RTC, offset + currentTimeMillis, operation)
        val logger = c as JobCat
        val settings = scheduledJob
        val args = arrayOf<Any?>(scheduledJob, JobUtil.timeToString(scheduledJob.intervalMs), JobUtil.timeToString(settings.flexMs))
        logger.d("Scheduled repeating alarm (flex support), %s, interval %s, flex %s", *args)
    }

    fun q(scheduledJob: JobRequest, alarmManager: AlarmManager, operation: PendingIntent?) {
        // Non-waking alarm at n, the job's average delay added to elapsed realtime.
        alarmManager.set(AlarmManager.ELAPSED_REALTIME, n(scheduledJob), operation)
        o(scheduledJob)
    }

    /**
     * Sets the backend name that f requires, and rejects null at once instead of later in f.
     */
    fun r(backendName: String?) {
        if (backendName == null) {
            throw NullPointerException("Null backendName")
        }
        this.c = backendName
    }

    override fun toString(): String {
        when (a) {
            // A type variable prints as its bare name.
            0 -> return c as String
            else -> return super.toString()
        }
    }

    companion object {
        @JvmField
        var e: x_2? = null

        @JvmStatic
        @Throws(UnsupportedEncodingException::class)
        fun i(queryParams: HashMap<*, *>, url: String): String {
            val sb = StringBuilder()
            val iterator = queryParams.entries.iterator()
            if (iterator.hasNext()) {
                val entry = iterator.next()
                sb.append(entry.key as String?)
                sb.append("=")
                sb.append(if (entry.value != null) URLEncoder.encode(entry.value as String, "UTF-8") else "")
                while (iterator.hasNext()) {
                    val next = iterator.next()
                    sb.append("&")
                    sb.append(next.key as String?)
                    sb.append("=")
                    sb.append(if (next.value != null) URLEncoder.encode(next.value as String, "UTF-8") else "")
                }
            }
            val query = sb.toString()
            if (query.isEmpty()) {
                return url
            }
            if (url.contains("?")) {
                // An existing trailing & is reused instead of doubled.
                return url + (if (!url.endsWith("&")) "&" + query else query)
            }
            return url + "?" + query
        }

        @JvmStatic
        fun n(scheduledJob: JobRequest): Long {
            val elapsedRealtime = SystemClock.elapsedRealtime()
            return JobProxy.Common.getAverageDelayMs(scheduledJob) + elapsedRealtime
        }
    }

    /**
     * The arguments map in reverse: third to d, second to c, first to b.
     */
    constructor(third: Any?, kind: Int, second: Any?, first: Any?) {
        a = kind
        d = third
        c = second
        b = first
    }

    /**
     * marker is not used; it only tells this constructor apart from the others.
     */
    constructor(first: Any?, second: Any?, third: Any?, kind: Int, marker: Boolean) {
        a = kind
        b = first
        c = second
        d = third
    }

    /**
     * Tag 4 setup: c gets a random UUID nonce, d gets a code verifier of 43 to 128 characters
     * drawn with SecureRandom from letters, digits and - . _ ~, and b gets an unmodifiable set of
     * the permissions with openid always added.
     */
    constructor(permissions: Collection<String>?) {
        a = 4
        val nonce = UUID.randomUUID().toString()
        val random: Random = SecureRandom().asKotlinRandom()
        val length = IntRange(43, 128).random(random)
        val allowedChars = ('a'..'z') + ('A'..'Z') + ('0'..'9') + '-' + '.' + '_' + '~'
        val chars = ArrayList<Char>(length)
        for (index in 0 until length) {
            chars.add(allowedChars.random(random))
        }
        val codeVerifier = chars.joinToString("")
        // require throws IllegalArgumentException when the nonce is empty or has a space, or when
        // CodeVerifierCheck rejects the verifier.
        require(nonce.isNotEmpty() && nonce.indexOf(' ') < 0 && CodeVerifierCheck.isValid(codeVerifier))
        val set = if (permissions != null) HashSet(permissions) else HashSet()
        set.add("openid")
        b = Collections.unmodifiableSet(set)
        this.c = nonce
        this.d = codeVerifier
    }

    /**
     * Tag 7 HTTP role. d starts as an empty header map; headers should be added before k runs.
     */
    constructor(queryParams: HashMap<*, *>, url: String) {
        a = 7
        this.c = url
        b = queryParams
        d = HashMap<Any?, Any?>()
    }

    /**
     * Tag 8 observer role: d is the source whose Scheduler and TimeUnit delay deliveries, and c is
     * the downstream observer.
     */
    constructor(
        source: io.reactivex.internal.operators.single.c_2,
        disposable: SequentialDisposable,
        downstream: SingleObserver<Any>
    ) {
        a = 8
        this.d = source
        b = disposable
        this.c = downstream
    }

    /**
     * Tag 2 alarm role. d stays null here so that l fills it on first use.
     */
    constructor(context: Context, tag: String) {
        a = 2
        b = context
        c = JobCat(tag, true)
    }

    /**
     * Tag 1 role: Context in b, LocationManager in c, and a new x0_2 in d.
     */
    constructor(context: Context, locationManager: LocationManager) {
        a = 1
        d = x0_2(0)
        b = context
        this.c = locationManager
    }

    /**
     * Tag 0 type-variable role. The bounds are copied into an ImmutableList, so later changes to
     * the array do not change equality.
     */
    constructor(declaration: GenericDeclaration, name: String, bounds: Array<Type>) {
        a = 0
        z_2.b(bounds, "bound for type variable")
        b = declaration
        this.c = name
        d = ImmutableList.copyOf(bounds)
    }
}
