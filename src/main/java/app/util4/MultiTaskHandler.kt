/*
 * Packs several unrelated callback and factory roles into one class, whose three untyped slots,
 * first, second and third, mean different things depending on the constructor used. Encrypted
 * access-token reads and writes use a context, a preference-file name and a cipher. DNS answers
 * fetched over HTTP are parsed and cached in the DnsCache preferences. The image methods k, g and
 * d read from a shared ByteBuffer, and showNotification turns an incoming Firebase message into a
 * posted notification. Only get() looks at kind; every other method just casts the slots, so each
 * must be called on an instance built for its role or it throws ClassCastException.
 */
package app.util4

import android.app.ActivityManager
import android.app.KeyguardManager
import android.app.Notification
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.content.res.Resources
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Color
import android.media.RingtoneManager
import android.net.Uri
import android.os.BaseBundle
import android.os.Build
import android.os.Bundle
import android.os.SystemClock
import android.text.TextUtils

import androidx.appcompat.widget.s3_2
import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.IconCompat
import androidx.work.impl.model.i_2

import com.bumptech.glide.load.ImageHeaderParser
import com.bumptech.glide.load.resource.bitmap.x_2
import com.google.android.gms.internal.ads.qg_2
import com.google.android.gms.measurement.internal.i3_2
import com.google.android.gms.measurement.internal.o0_2
import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.d_2
import com.google.firebase.messaging.n_2
import com.google.firebase.messaging.o_2
import com.linecorp.android.security.encryption.EncryptionException
import com.sensorsdata.analytics.android.sdk.aop.push.PushAutoTrackHelper
import com.elritix.data.database.AppDatabase_Impl
import com.elritix.data.httpdns.DnsCache
import com.elritix.data.httpdns.model.AnswerModel
import com.elritix.data.httpdns.model.GoogleDnsModel

import java.io.IOException
import java.net.MalformedURLException
import java.net.URL
import java.nio.Buffer
import java.nio.ByteBuffer
import java.util.ArrayList
import java.util.Objects
import java.util.concurrent.ExecutionException
import java.util.concurrent.ExecutorService
import java.util.concurrent.TimeUnit
import java.util.concurrent.TimeoutException

import accesstoken.AccessToken
import accesstoken.CipherHolder
import app.strings.DateFormatter
import app.util2.ConstantSupplier
import bytes.ByteBufferInputStream
import bytes.ByteBuffers
import checks.Checks
import imageparser.HeaderParser
import inject.Factory
import jobs.ContextJobScheduler
import jobs.JobConfig
import jobs.JobInitializer
import jobs.JobUploader
import rx.scheduler.SchedulerProvider
import notifications.AudioAttributesHelper
import notifications.BigPictureStyle
import notifications.BigTextStyle
import notifications.NotificationBuilder
import okhttp3.Call
import okhttp3.Callback
import okhttp3.Response
import providers.Provider
import runtime.ServiceRuntime
import scheduling.ConfigProvider
import scheduling.Scheduler
import store.EventStore
import support.Support
import tasks.TaskSource
import timing.TimeSource
import timing.WebViewBridge

open class MultiTaskHandler  : Callback, x_2, o0_2, Factory {

    /**
     * Role-dependent slot, read back by casting: for example the Context, DnsCache, ByteBuffer,
     * ExecutorService or database, depending on the constructor.
     */
    @JvmField
    var first: Any? = null

    /**
     * Role-dependent slot, for example the preference-file name, answer StringBuilder, parser list
     * or FirebaseMessagingService.
     */
    @JvmField
    var second: Any? = null

    /**
     * Role-dependent slot, for example the cipher, host name, array pool or message params.
     */
    @JvmField
    var third: Any? = null

    /** Selects which of the combined roles this instance serves. */
    @JvmField
    val kind : Int


    /**
     * Sets kind 3 and leaves all three slots null; they are public and must be filled from outside
     * before any method that casts them is called.
     */
    constructor () {
        this.kind = 3
    }

    /**
     * Roles without a dedicated constructor, such as the DNS callback or the image methods, need
     * their slots filled in the layout those methods cast. Of the constructors here, only this one
     * can set kind 8, which get() needs to build a ServiceRuntime.
     */
    constructor (first: Any?, kind: Int, second: Any?, third: Any?) {
        this.kind = kind
        this.first = first
        this.second = second
        this.third = third
    }

    /**
     * Stores the name, listener and measurement object in the slots that a() reads them back from;
     * kind is 4.
     */
    constructor (measurement: i3_2?, name: String?, listener: qg_2?) {
        this.kind = 4
        this.first = name
        this.second = listener
        this.third = measurement
    }

    /**
     * Sets kind 7: content in first, time in second and the reply image list in third.
     */
    constructor (admName: String, replyImages: List<*>, admContent: String, admCtime: String) {
        kind = 7
        first = admContent
        second = admCtime
        third = replyImages
    }

    /**
     * Sets kind 0: first holds the database, and second and third hold helper objects built over
     * the same database.
     */
    constructor(database: AppDatabase_Impl) {
        kind = 0
        first = database
        second = androidx.work.impl.model.b_2(database, 16)
        androidx.work.impl.model.v_2(database, 1)
        third = DatabaseStatement(database, 4)
    }

    /**
     * Sets up the token store with kind 6. The application context is kept, so an Activity passed
     * in is not held. The preference-file name comes from DateFormatter.join of the fixed prefix
     * and the suffix, and the cipher is taken from CipherHolder at construction time.
     */
    constructor(context: Context, suffix: String) {
        kind = 6
        val applicationContext = context.applicationContext
        val cipher = CipherHolder.cipher
        first = applicationContext
        second = DateFormatter.join(
            "com.linecorp.linesdk.accesstoken.",
            suffix,
        )
        third = cipher
    }

    /**
     * Sets kind 5 for showNotification: the executor runs the image download, the service supplies
     * context and system services, and params supplies every message value read.
     */
    constructor(service: FirebaseMessagingService, params: o_2, executor: ExecutorService) {
        kind = 5
        first = executor
        second = service
        third = params
    }


    /**
     * Turns the number into its decimal text first, e.g. 3600 becomes "3600", so
     * getAuthenticationStatus can restore it with Long.valueOf after decrypting. This needs the
     * kind 6 layout.
     */
    fun encryptNumber(value: Long): String? {
        val context = first as Context
        val text = value.toString()
        return (third as TokenCipher).encrypt(context, text)
    }

    /**
     * Uses the same context and cipher as encryptNumber; str is handed over as given, null
     * included.
     */
    fun encryptText(str: String?): String? {
        return (third as TokenCipher).encrypt(first as Context, str)
    }

    /**
     * Reads the encrypted token entries from the preference file named by second. Any
     * EncryptionException, whether from reading or decrypting, clears that whole file and is
     * rethrown, so a later call finds nothing and returns null.
     */
    fun getAuthenticationStatus(): AccessToken? {
        val context = first as Context
        val name = second as String
        val sharedPreferences = context.getSharedPreferences(name, Context.MODE_PRIVATE)
        var refreshToken: String? = null
        val accessToken = try {
            sharedPreferences.getString("accessToken", null)
        } catch (e: EncryptionException) {
            context.getSharedPreferences(name, Context.MODE_PRIVATE).edit().clear().apply()
            throw e
        }
        val cipher = third as TokenCipher
        var token: String? = null
        // -1 marks a value that is absent or unreadable, and the final check treats it as missing.
        var expiresIn = -1L
        var issuedClientTime = -1L
        try {
            token = if (accessToken == null) null else cipher.decrypt(context, accessToken)
            val expiresInValue = sharedPreferences.getString("expiresIn", null)
            if (expiresInValue != null) {
                val decrypted = cipher.decrypt(context, expiresInValue)
                // A decrypted "3600" gives 3600, while "abc" falls back to -1, which later makes
                // the method return null even though a token exists.
                expiresIn = try {
                    java.lang.Long.valueOf(decrypted)
                } catch (e3: NumberFormatException) {
                    -1L
                }
            }
            val issuedValue = sharedPreferences.getString("issuedClientTime", null)
            if (issuedValue != null) {
                val decrypted = cipher.decrypt(context, issuedValue)
                issuedClientTime = try {
                    java.lang.Long.valueOf(decrypted)
                } catch (e4: NumberFormatException) {
                    -1L
                }
            }
        } catch (e: EncryptionException) {
            context.getSharedPreferences(name, Context.MODE_PRIVATE).edit().clear().apply()
            throw e
        }
        // A token is returned only when its text is non-empty and both times were read; otherwise
        // the result is null. The refresh token is optional and becomes an empty string when
        // absent.
        if (!TextUtils.isEmpty(token) && expiresIn != -1L && issuedClientTime != -1L) {
            val refreshValue = sharedPreferences.getString("refreshToken", null)
            if (refreshValue != null) {
                refreshToken = try {
                    cipher.decrypt(context, refreshValue)
                } catch (e: EncryptionException) {
                    context.getSharedPreferences(name, Context.MODE_PRIVATE).edit().clear().apply()
                    throw e
                }
            }
            return AccessToken(token!!, expiresIn, issuedClientTime, refreshToken ?: "")
        }
        return null
    }

    /**
     * Passes the name, code, error and bytes, together with the stored listener, to w on the
     * object in third; the map argument is not passed on.
     */
    override fun a(name: String?, code: Int, error: IOException?, bytes: ByteArray?, map: Map<*, *>?) {
        val listener = second as qg_2?
        (third as i3_2).w(first as String?, code, error, bytes, listener)
    }

    /**
     * Only records when the lookup failed; the cached answers for the host are left untouched.
     */
    override fun onFailure(call: Call, e: IOException) {
        val dnsCache = first as DnsCache
        val sharedPreferences = dnsCache.mPreferences
        sharedPreferences.edit().putLong("error_time", System.currentTimeMillis()).apply()
    }

    /**
     * Parses a successful body with the DnsCache's Moshi adapter into a GoogleDnsModel, then
     * writes entries keyed by the host name held in third.
     */
    override fun onResponse(call: Call, response: Response) {
        if (response.isSuccessful) {
            val body = response!!.body
            if (body != null) {
                val value = body.string()
                val dnsCache = first as DnsCache
                val model = dnsCache.moshi.adapter(GoogleDnsModel::class.java).fromJson(value) as GoogleDnsModel?
                val ttl = StringBuilder()
                // Answers and TTLs are appended in matching order, each followed by a semicolon:
                // two answers A (TTL 300) and B (TTL 60) give "A;B;" and "300;60;". Any text
                // already in the shared builder stays in front.
                val answer = second as StringBuilder
                if (model != null) {
                    var answerModelIterator = model.answer.iterator()
                    while (true) {
                        val answerModel : AnswerModel
                        if (answerModelIterator.hasNext()) {
                            answerModel = answerModelIterator.next() as AnswerModel
                        } else {
                            break
                        }
                        answer.append(answerModel.data)
                        answer.append(";")
                        ttl.append(answerModel.TTL)
                        ttl.append(";")
                    }
                }
                val sharedPreferences = dnsCache.mPreferences
                // The host's update time and TTL list are written even when nothing was parsed.
                sharedPreferences.edit().putLong("update_time_" + third, System.currentTimeMillis()).apply()
                val sharedPreferences2 = dnsCache.mPreferences
                sharedPreferences2.edit().putString("ttl_time_" + third, ttl.toString()).apply()
                // The address list is written only if the builder holds text, so an empty reply
                // does not erase the answers already stored under the host.
                if (!android.text.TextUtils.isEmpty(answer.toString()) ) {
                    val sharedPreferences = dnsCache.mPreferences
                    sharedPreferences.edit().putString(third as String, answer.toString()).apply()
                }
            }
        }
        // Reached for unsuccessful responses and empty bodies as well, so the response is closed
        // on those paths too.
        response.close()

    }

    /**
     * Rewinds the shared buffer before asking the parser list for the type, so a position moved by
     * an earlier read does not skew detection.
     */
    @Suppress("UNCHECKED_CAST")
    @Throws(IOException::class)
    override fun k(): ImageHeaderParser.ImageType {
        val buffer = ByteBuffers.rewind((first as ByteBuffer))
        return Support.getImageType(second as ArrayList<HeaderParser>, buffer)
    }

    /**
     * Wraps the rewound buffer in a stream, so BitmapFactory decodes from the first byte; options
     * are forwarded as given.
     */
    override fun g(options: BitmapFactory.Options?): Bitmap? {
        val inputStream = ByteBufferInputStream(ByteBuffers.rewind(first as ByteBuffer))
        return BitmapFactory.decodeStream(inputStream, null, options)
    }

    /**
     * Tries each parser in list order and returns the first orientation other than -1. It returns
     * -1 when no parser finds one or the buffer is null.
     */
    @Throws(IOException::class)
    override fun d(): Int {
        val inputStream = ByteBuffers.rewind(first as ByteBuffer)
        val pool = third as com.bumptech.glide.load.engine.bitmap_recycle.ArrayPool
        var result = -1
        if (inputStream != null) {
            val parsers = second as java.util.ArrayList<*>
            for (index in 0 until parsers.size) {
                val parser = parsers[index] as HeaderParser
                // The finally block puts the position back to 0 after every attempt, whether it
                // succeeds or not, so the next parser also reads from the start.
                try {
                    val orientation = parser.getOrientation(inputStream, pool)
                    if (orientation != -1) {
                        return orientation
                    }
                } finally {
                    (inputStream as Buffer).position(0)
                }
            }
        }
        return result
    }

    /**
     * This role has nothing to release.
     */
    override fun j() {
    }

    /**
     * Builds a new object on every call. Kind 8 gives a ServiceRuntime from the three providers
     * plus a new WebViewBridge and TimeSource; every other kind gives a ContextJobScheduler from
     * the context, event store and job config.
     */
    override fun get(): Any {
        if(kind == 8){
            return ServiceRuntime(
                WebViewBridge(),
                TimeSource(),
                (first as Provider).get() as Scheduler,
                (second as s3_2).get() as JobUploader,
                (third as i_2).get() as JobInitializer
            )
        }
        else {
            return ContextJobScheduler(
                (first as ConstantSupplier).value as Context,
                (second as Provider).get() as EventStore,
                (third as ConfigProvider).get() as JobConfig
            )
        }
    }

    /**
     * Builds and posts a notification for the message. Returns false when the app is in the
     * foreground, so the message is handled there instead.
     */
    fun showNotification(): Boolean {
        // When the "gcm.n.noui" check is true, the message counts as handled: true is returned and
        // nothing is posted.
        if ((third as o_2).a("gcm.n.noui")) {
            return true
        }
        val service = second as FirebaseMessagingService
        val kgm = service.getSystemService(Context.KEYGUARD_SERVICE) as KeyguardManager
        // The foreground check is skipped while the keyguard restricts input, so on a locked
        // screen the notification is posted even for a foreground app.
        if (!kgm.inKeyguardRestrictedInputMode()) {
            // Check if we're running in the foreground, if so we don't want to show
            // anything for the message since the app is active.
            val myPid = android.os.Process.myPid()
            val am = service.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
            val processes = am.runningAppProcesses
            if (processes != null) {
                for (process in processes) {
                    // Only this process's entry decides. Foreground importance returns false; any
                    // other importance ends the search, and building goes on.
                    if (process.pid == myPid) {
                        if (process.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND) {
                            // Client is in the foreground, we should handle the message.
                            return false
                        } else {
                            break
                        }
                    }
                }
            }
        }
        //Create notification.

        val urlString = (third as o_2).h("gcm.n.image")
        var image: n_2? = null
        // A missing or malformed image URL only means no image; the notification is still built.
        if (!TextUtils.isEmpty(urlString)) {
            try {
                image = n_2(URL(urlString))
            } catch (e: MalformedURLException) {
                image = null
            }

        }
        // The download is started now on the executor and awaited only near the end, so it runs
        // while the rest of the notification is assembled.
        if (image != null) {
            val taskSource = TaskSource()
            image.b = (first as ExecutorService).submit(androidx.appcompat.app.s_2(image, 14, taskSource))
            image.c = taskSource.task
        }
        // incrementAndGet on this value gives each PendingIntent below a new request code, so a
        // later notification does not reuse an earlier one's intent.
        val requestCodes = d_2.a
        val packageName = (second as FirebaseMessagingService).packageName
        val resources = (second as FirebaseMessagingService).resources
        val packageManager = (second as FirebaseMessagingService).packageManager
        // Falls back to an empty bundle when the app has no meta-data or its info cannot be found,
        // so the manifest lookups below return their defaults.
        val metaData: BaseBundle = try {
            packageManager.getApplicationInfo(packageName, PackageManager.GET_META_DATA).metaData ?: Bundle.EMPTY
        } catch (e: PackageManager.NameNotFoundException) {
            e.toString()
            Bundle.EMPTY
        }

        var channelId = (third as o_2).h("gcm.n.android_channel_id")
        var targetsOreo = false
        // Channels are used only on Android O and later, and only if the app targets API 26 or
        // higher; otherwise channelId becomes null.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            targetsOreo = try {
                (second as FirebaseMessagingService).packageManager.getApplicationInfo(
                    (second as FirebaseMessagingService).packageName,
                    0
                ).targetSdkVersion >= 26
            } catch (e: PackageManager.NameNotFoundException) {
                false
            }
        }
        if (targetsOreo) {

            val manager = (second as FirebaseMessagingService).getSystemService(NotificationManager::class.java)!!
            // The channel is chosen in this order: the message's channel if it exists, then the
            // manifest default channel if it exists, then the fixed fallback channel.
            if (TextUtils.isEmpty(channelId) || manager.getNotificationChannel(channelId) == null
            ) {
                channelId =
                    metaData.getString("com.google.firebase.messaging.default_notification_channel_id")
                if (TextUtils.isEmpty(channelId) || manager.getNotificationChannel(channelId) == null) {
                    if (com.facebook.gamingservices.b_2.f(manager) == null) {
                        // The fallback channel label comes from the
                        // fcm_fallback_notification_channel_label string resource, or is "Misc"
                        // when getIdentifier returns 0.
                        val stringId = (second as FirebaseMessagingService).resources.getIdentifier(
                            "fcm_fallback_notification_channel_label",
                            "string", (second as FirebaseMessagingService).packageName
                        )
                        val label: String
                        if (stringId == 0) {
                            label = "Misc"
                        } else {
                            label = (second as FirebaseMessagingService).getString(stringId)
                        }
                        manager.createNotificationChannel(
                            com.facebook.gamingservices.b_2.h(
                                label
                            )
                        )
                    }
                    channelId = "fcm_fallback_notification_channel"
                }
            }
        } else {
            channelId = null
        }

        val builder = NotificationBuilder(
            (second as FirebaseMessagingService), channelId
        )
        // Title and body are shortened with NotificationBuilder.limitText; empty or missing values
        // leave the builder fields unset.
        val title = (third as o_2).g(resources, packageName, "gcm.n.title")
        if (!TextUtils.isEmpty(title)) {
            builder.contentTitle = NotificationBuilder.limitText(title)
        }
        val body = (third as o_2).g(resources, packageName, "gcm.n.body")
        if (!TextUtils.isEmpty(body)) {
            builder.contentText = NotificationBuilder.limitText(body)
            val bigTextStyle = BigTextStyle()
            bigTextStyle.bigText = NotificationBuilder.limitText(body)
            // This text style is replaced if an image loads, because the big picture style is set
            // afterwards.
            builder.setStyle(bigTextStyle)
        }


        // If we have received a specific default icon, or if our application has a default icon
        // set in its manifest, then use that.

        var icon = (third as o_2).h("gcm.n.icon")
        var notificationIcon = 0
        // The icon is chosen in this order: the message icon as a drawable, then as a mipmap, then
        // the manifest default icon, then the application icon, and finally the platform default
        // app icon. Each step runs only while the id is 0 or fails the d_2.a check.
        if (!TextUtils.isEmpty(icon)) {
            notificationIcon = resources.getIdentifier(icon, "drawable", packageName)
            if (notificationIcon == 0 || !d_2.a(resources, notificationIcon)) {
                notificationIcon = resources.getIdentifier(icon, "mipmap", packageName)
            }
        }
        if (notificationIcon == 0 || !d_2.a(resources, notificationIcon)) {
            notificationIcon = metaData
                .getInt("com.google.firebase.messaging.default_notification_icon", 0)
        }

        if (notificationIcon == 0 || !d_2.a(resources, notificationIcon)) {
            try {
                notificationIcon = packageManager.getApplicationInfo(packageName, 0).icon
            } catch (e: PackageManager.NameNotFoundException) {
                e.toString()
            }

        }
        if (notificationIcon == 0 || !d_2.a(resources, notificationIcon)) {
            notificationIcon = android.R.drawable.sym_def_app_icon
        }
        builder.notification.icon = notificationIcon
        var sound: Uri? = null
        var soundName = (third as o_2).h("gcm.n.sound2")
        if (TextUtils.isEmpty(soundName)) {
            soundName = (third as o_2).h("gcm.n.sound")
        }
        if (!TextUtils.isEmpty(soundName)) {
            if ("default" == soundName || resources.getIdentifier(
                    soundName,
                    "raw",
                    packageName
                ) == 0
            ) {
                sound = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION)
            } else {
                sound = Uri.parse("android.resource://" + packageName + "/raw/" + soundName)
            }
        }
        // The stream type and audio attributes are set only when a sound was chosen.
        if (sound != null) {
            builder.notification.sound = sound
            builder.notification.audioStreamType = -1
            builder.notification.audioAttributes = AudioAttributesHelper.build(
                AudioAttributesHelper.setUsage(
                    AudioAttributesHelper.setContentType(
                        AudioAttributesHelper.newBuilder(),
                        4
                    ), 5
                )
            )
        }
        // The target is chosen in this order: an explicit click action limited to this package,
        // then a view intent for link_android or link, then the app's launch intent. If even that
        // is null, no content intent is set.
        val clickAction = (third as o_2).h("gcm.n.click_action")

        val intent: Intent?

        if (!TextUtils.isEmpty(clickAction)) {
            intent = Intent(clickAction)
            intent.setPackage(packageName)
            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
        } else {
            var data: Uri? = null
            var dataStr = (third as o_2).h("gcm.n.link_android")
            if (TextUtils.isEmpty(dataStr)) {
                dataStr = (third as o_2).h("gcm.n.link")
            }
            if (!TextUtils.isEmpty(dataStr)) {
                data = Uri.parse(dataStr)
            }
            if (data != null) {
                intent = Intent(Intent.ACTION_VIEW)
                intent.setPackage(packageName)
                intent.data = data
            } else {
                intent = packageManager.getLaunchIntentForPackage(packageName)
            }
        }
        var contentIntent: PendingIntent? = null
        if (intent != null) {
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
            // The message data is copied as extras, minus keys starting with google.c., gcm.n. or
            // gcm.notification., so display settings do not reach the opened activity. Analytics
            // data is added only when the google.c.a.e check is true.
            val extras = (third as o_2).a
            val bundle = Bundle(extras)
            // Keys are removed from the copy while the original's key set is iterated, so the loop
            // is not disturbed by the removals.
            for (key in extras.keySet()) {
                if (key.startsWith("google.c.") || key.startsWith("gcm.n.") || key.startsWith("gcm.notification.")) {
                    bundle.remove(key)
                }
            }
            intent.putExtras(bundle)
            if ((third as o_2).a("google.c.a.e")) {
                intent.putExtra("gcm.n.analytics_data", (third as o_2).k())
            }
            val requestCode = requestCodes.incrementAndGet()
            // The PushAutoTrackHelper hooks see the same request code, intent and flags as the
            // real call: one runs before it, and one runs with the resulting PendingIntent.
            PushAutoTrackHelper.hookIntentGetActivity((second as FirebaseMessagingService), requestCode, intent, PendingIntent.FLAG_ONE_SHOT or PendingIntent.FLAG_IMMUTABLE)
            // FLAG_ONE_SHOT lets the intent fire only once, and FLAG_IMMUTABLE keeps the sender
            // from altering it.
            contentIntent = PendingIntent.getActivity(
                (second as FirebaseMessagingService),
                requestCode, intent, PendingIntent.FLAG_ONE_SHOT or PendingIntent.FLAG_IMMUTABLE
            )
            PushAutoTrackHelper.hookPendingIntentGetActivity(contentIntent, (second as FirebaseMessagingService), requestCode, intent, PendingIntent.FLAG_ONE_SHOT or PendingIntent.FLAG_IMMUTABLE)
        }
        builder.contentIntent = contentIntent
        val messageId = (third as o_2).a("google.c.a.e")
        var deleteIntent: PendingIntent? = null
        // A delete intent exists only when the google.c.a.e check is true. The dismiss action with
        // its data is wrapped, under wrapped_intent, inside a RECEIVE broadcast limited to this
        // package.
        if (messageId) {
            val deleteNotificationIntent = Intent("com.google.firebase.messaging.NOTIFICATION_DISMISS")
                .putExtras((third as o_2).k())
            val requestCode = requestCodes.incrementAndGet()

            val receiveIntent = Intent("com.google.android.c2dm.intent.RECEIVE")
                .setPackage((second as FirebaseMessagingService).packageName)
                .putExtra("wrapped_intent", deleteNotificationIntent)
            PushAutoTrackHelper.hookIntentGetBroadcast((second as FirebaseMessagingService),requestCode,receiveIntent,PendingIntent.FLAG_ONE_SHOT or PendingIntent.FLAG_IMMUTABLE)
            deleteIntent = PendingIntent.getBroadcast((second as FirebaseMessagingService), requestCode, receiveIntent, PendingIntent.FLAG_ONE_SHOT or PendingIntent.FLAG_IMMUTABLE)
            PushAutoTrackHelper.hookPendingIntentGetBroadcast(deleteIntent, (second as FirebaseMessagingService), requestCode, receiveIntent, PendingIntent.FLAG_ONE_SHOT or PendingIntent.FLAG_IMMUTABLE)
        }
        if (deleteIntent != null) {
            builder.notification.deleteIntent = deleteIntent
        }

        // The color is chosen in this order: the parsed "gcm.n.color" ("#FF0000" gives opaque
        // red), then the manifest default color resource, then no color. An unparsable string or a
        // missing resource counts as absent.
        var color: Int? = null
        val colorStr = (third as o_2).h("gcm.n.color")
        if (!TextUtils.isEmpty(colorStr)) {
            try {
                color = Color.parseColor(colorStr)
            } catch (e: IllegalArgumentException) {
                color = null
            }

        }
        if (color == null) {
            val notificationColor =
                metaData
                    .getInt("com.google.firebase.messaging.default_notification_color", 0)
            if (notificationColor != 0) {
                try {
                    color = ContextCompat.getColor((second as FirebaseMessagingService), notificationColor)
                } catch (e: Resources.NotFoundException) {
                    color = null
                }

            }
        }
        if (color != null) {
            builder.color = color
        }

        // Auto-cancel is on unless the message is sticky.
        builder.setFlag(Notification.FLAG_AUTO_CANCEL, !(third as o_2).a("gcm.n.sticky"))
        builder.localOnly = (third as o_2).a("gcm.n.local_only")
        val tickerText: String?
            tickerText = (third as o_2).h("gcm.n.ticker")
        if (tickerText != null) {
            builder.notification.tickerText = NotificationBuilder.limitText(tickerText)
        }

        // Values outside PRIORITY_MIN..PRIORITY_MAX are dropped, so 3 leaves the builder's
        // priority unchanged.
        var notificationPriority = (third as o_2).b("gcm.n.notification_priority")
        if (notificationPriority == null || notificationPriority!! < Notification.PRIORITY_MIN || notificationPriority!! > Notification.PRIORITY_MAX) {
            notificationPriority = null
        }
        if (notificationPriority != null) {
            builder.priority = notificationPriority
        }

        // Only values from VISIBILITY_SECRET through VISIBILITY_PUBLIC are accepted; other values
        // are ignored.
        var visibility = (third as o_2).b("gcm.n.visibility")
        if (visibility == null || visibility!! < Notification.VISIBILITY_SECRET || visibility!! > Notification.VISIBILITY_PUBLIC) {
            visibility = null
        }
        if (visibility != null) {
            builder.visibility = visibility
        }

        // Negative counts are ignored, while 0 is passed on.
        var notificationCount = (third as o_2).b("gcm.n.notification_count")
        if (notificationCount == null || notificationCount!! < 0) {
            notificationCount = null
        }
        if (notificationCount != null) {
            builder.number = notificationCount
        }

        // A non-numeric event time is not fatal: time stays null, and showWhen and when are left
        // unset.
        var eventTime = (third as o_2).h("gcm.n.event_time")
        var time: Long? = null
        if (!TextUtils.isEmpty(eventTime)) {
            try {
                time = eventTime!!.toLong()
            } catch (e: NumberFormatException) {
                o_2.l("gcm.n.event_time")
            }

        }
        if (time != null) {
            builder.showWhen = true
            builder.notification.`when` = time
        }
        val vibrateTimings = (third as o_2).i()
        if (vibrateTimings != null) {
            builder.notification.vibrate = vibrateTimings
        }

        // The three values are the color, the on time and the off time in milliseconds. The
        // show-lights flag is set only when both durations are non-zero and is cleared otherwise,
        // with the other flag bits kept; on 1000 with off 0 clears it.
        val lightSettings = (third as o_2).d()
        if (lightSettings != null) {
            val argb = lightSettings[0]
            val onMs = lightSettings[1]
            val offMs = lightSettings[2]
            builder.notification.ledARGB = argb
            builder.notification.ledOnMS = onMs
            builder.notification.ledOffMS = offMs
            val flags = if (onMs != 0 && offMs != 0) Notification.FLAG_SHOW_LIGHTS else 0
            builder.notification.flags = flags or (builder.notification.flags and Notification.FLAG_SHOW_LIGHTS.inv())
        }

        // The requested defaults are ORed together. Default lights also forces the show-lights
        // flag on, overriding any clearing above because this runs later.
        var notificationDefaults = 0
        if ((third as o_2).a("gcm.n.default_sound")) {
            notificationDefaults = notificationDefaults or Notification.DEFAULT_SOUND
        }
        if ((third as o_2).a("gcm.n.default_vibrate_timings")) {
            notificationDefaults = notificationDefaults or Notification.DEFAULT_VIBRATE
        }
        if ((third as o_2).a("gcm.n.default_light_settings")) {
            notificationDefaults = notificationDefaults or Notification.DEFAULT_LIGHTS
        }
        builder.notification.defaults = notificationDefaults
        if (notificationDefaults and Notification.DEFAULT_LIGHTS != 0) {
            builder.notification.flags = builder.notification.flags or Notification.FLAG_SHOW_LIGHTS
        }
        // Without a tag, the uptime makes each notification's tag unique, so it does not replace
        // an earlier one. A message tag with the fixed id 0 replaces any earlier notification that
        // has the same tag.
        val tagValue = (third as o_2).h("gcm.n.tag")
        val tag = if (TextUtils.isEmpty(tagValue)) {
            "FCM-Notification:" + SystemClock.uptimeMillis()
        } else {
            tagValue
        }
        // Waits at most five seconds for the image. On success the bitmap becomes both the large
        // icon and the big picture, replacing the text style.
        if (image != null) {
            try {
                val task = image.c
                Checks.requireNonNull(task)
                val result = Support.await(task, 5L, TimeUnit.SECONDS) as Bitmap?
                builder.setLargeIcon(result)
                val bigPictureStyle = BigPictureStyle()
                val styleIcon: IconCompat?
                if (result == null) {
                    styleIcon = null
                } else {
                    styleIcon = IconCompat.createWithBitmap(result)
                }
                bigPictureStyle.picture = styleIcon
                bigPictureStyle.bigLargeIcon = null
                bigPictureStyle.bigLargeIconSet = true
                builder.setStyle(bigPictureStyle)
            } catch (e: ExecutionException) {
                // A failed download is dropped, and the notification is posted without an image.
                Objects.toString(e.cause)
            } catch (e: InterruptedException) {
                // Closes the image and restores the interrupt flag, so callers still see the
                // interruption.
                image.close()
                Thread.currentThread().interrupt()
            } catch (e: TimeoutException) {
                // On timeout the image is closed, and posting goes ahead without it.
                image.close()
            }

        }
        val nm = (second as FirebaseMessagingService).getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        val notification = builder.build()
        // Posts under the tag with id 0, then reports to PushAutoTrackHelper with the same values;
        // returning true tells the caller the message was shown.
        nm.notify(tag, 0, notification)
        PushAutoTrackHelper.onNotify(nm, tag, 0, notification)
        return true
    }

}
