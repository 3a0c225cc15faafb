/*
 * Bundles several unrelated helper roles into one class. Each constructor sets a numeric `type`
 * and fills two untyped slots, `target` and `helper`, and each role's methods cast those slots
 * back to what its constructor stored, so a method called on an object built for another role
 * fails at the cast. The roles are Room library-record access, Base64 block encoding, WorkManager
 * stop requests, a persisted installation file written and read as JSON, Retrofit callbacks
 * forwarded onto an executor, RxJava single/maybe observer forwarding, dialog button handling,
 * share-parameter bundles, and a Glide request-manager cache keyed by lifecycle. The installation
 * role fills `target` lazily on first file access, and the Glide role mutates the map held in
 * `target` on each cache miss.
 */
package app.util4

import android.content.Context
import android.os.Bundle
import app.model.ActionDetail
import com.facebook.share.model.ShareContent
import com.google.android.gms.internal.ads.hm
import com.google.android.gms.internal.ads.w4_2
import com.google.android.gms.internal.ads.zi_2
import com.google.android.gms.internal.ads.zzamp
import com.google.firebase.installations.local.PersistedInstallation.RegistrationStatus
import com.google.firebase.installations.local.PersistedInstallationEntry
import com.google.common.util.concurrent.SettableFuture
import com.google.android.play.core.appupdate.AppUpdateManagerFactory
import com.evbetor.app.ExitClickListener
import com.evbetor.app.view.manager.UserActionDialog
import com.evbetor.app.widget.AreaClickListener
import com.elritix.data.database.AppDatabase_Impl
import common.ContextHolder
import app.dispatch.TaskRunnable
import group.deny.app.analytics.AnalyticsTracker
import com.bumptech.glide.util.Util
import io.reactivex.MaybeObserver
import io.reactivex.SingleObserver
import io.reactivex.disposables.Disposable
import io.reactivex.internal.disposables.DisposableHelper
import lifecycle.LifecycleCleanupListener
import lifecycle.LifecycleTracker
import provider.Provider
import androidx.work.impl.utils.taskexecutor.TaskExecutor
import util.StringUtils
import java.io.ByteArrayOutputStream
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.io.IOException
import java.util.HashMap
import java.util.concurrent.atomic.AtomicReference
import org.json.JSONException
import org.json.JSONObject

/**
 * Implements many callback interfaces at once, but only the ones matching the constructor used
 * have usable `target` and `helper` values.
 */
class DataHolder : com.google.android.gms.internal.measurement.b0_2, Provider, AreaClickListener,
    com.facebook.internal.m_2, w4_2, SingleObserver<Any>, MaybeObserver<Any>, retrofit2.Callback<Any?> {
    /**
     * Holds the role's main object: a database, an encoding table, a processor, a File, a
     * callback, a map, a dialog or an AtomicReference, depending on the constructor.
     */
    var target: Any?
    var helper: Any?
    // Selects which behaviour the shared callbacks use
    val type: Int

    constructor(type: Int) {
        this.type = type
        this.target = null
        this.helper = null
    }

    /**
     * General-purpose constructor for the dialog, share, observer and URL-loading roles; in the
     * observer callbacks, `type` 10 means `helper` is a SingleObserver and any other value means a
     * MaybeObserver.
     */
    constructor(target: Any?, type: Int, helper: Any?) {
        this.type = type
        this.target = target
        this.helper = helper
    }

    /**
     * The empty HashMap in `target` becomes the lifecycle-to-manager cache used by
     * getRequestManager.
     */
    constructor(factory: com.google.android.gms.measurement.internal.z_2) {
        this.type = 12
        this.target = HashMap<Any, Any>()
        this.helper = factory
    }

    // DB constructor
    constructor(database: AppDatabase_Impl) {
        this.type = 0
        this.target = database
        this.helper = androidx.work.impl.model.b_2(database, 11)
    }

    // The library-table role (AppDatabase.libraryDao): target holds the database.
    private val libraryRecords by lazy { com.elritix.data.database.BookRecordDao(target as androidx.room.RoomDatabase) }

    /**
     * Every library accessor goes through the lazy `libraryRecords`, so the first one touched
     * casts `target` to RoomDatabase; this works only on an instance built with the database
     * constructor.
     */
    val __db: androidx.room.RoomDatabase
        get() = libraryRecords.__db

    val database: androidx.room.RoomDatabase
        get() = libraryRecords.__db

    val __preparedStmtOfDeleteByUid: androidx.room.SharedSQLiteStatement
        get() = libraryRecords.__preparedStmtOfDeleteByUid

    val __preparedStmtOfCleanUp: androidx.room.SharedSQLiteStatement
        get() = libraryRecords.__preparedStmtOfCleanUp

    val updateFavoriteStatement: androidx.room.SharedSQLiteStatement
        get() = libraryRecords.updateFavoriteStatement

    /**
     * Returns the same lookup as queryBookStatus.
     */
    fun get(uid: Int, bookId: Int): app.model2.BookReadRecord? = libraryRecords.getRecord(uid, bookId)

    fun insert(record: app.model2.BookReadRecord) = libraryRecords.insertRecord(record)

    /** The user's library row for the book, or null. */
    fun queryBookStatus(uid: Int, bookId: Int): app.model2.BookReadRecord? = libraryRecords.getRecord(uid, bookId)

    // Base64 constructor
    constructor() {
        // Builds a 128-entry reverse lookup in which every byte not present in the encoding table
        // stays -1; `target` keeps the encoding table and `helper` keeps the decode table.
        this.type = 1
        val invalidValue: Byte = -1
        val decodeAbet = ByteArray(128) { invalidValue }
        val characterEncodingTable = byteArrayOf()
        for (i in characterEncodingTable.indices) {
            // Uses the character's code as the index, so each table byte must lie in 0..127 or the
            // store throws.
            decodeAbet[characterEncodingTable[i].toInt()] = i.toByte()
        }
        this.target = characterEncodingTable
        this.helper = decodeAbet
    }

    /**
     * WorkManager role: stopWork reads the processor from `target` and the executor from `helper`.
     */
    constructor(processor: androidx.work.impl.Processor, workTaskExecutor: TaskExecutor) {
        this.type = 2
        this.target = processor
        this.helper = workTaskExecutor
    }

    // Installation file constructor
     constructor(firebaseApp: com.google.firebase.FirebaseApp) {
        // Leaves `target` null so getInstallationFile builds the File on first use.
        this.type = 15
         this.target = null
        this.helper = firebaseApp
    }

    // Retrofit constructor
    constructor(adapter: retrofit2.l_2, callback: retrofit2.Callback<Any?>) {
        // The caller's callback goes in `target`, and the adapter whose executor delivers results
        // goes in `helper`.
        this.type = 14
        this.target = callback
        this.helper = adapter
    }

    // Lazily resolves the installation file
    fun getInstallationFile(): File? {
        // Double-checked locking: the unlocked test skips the lock once the file exists, and the
        // second test inside the lock stops two threads from both building it.
        if (target == null) {
            synchronized(this) {
                if (target == null) {
                    val firebaseApp = helper as com.google.firebase.FirebaseApp
                    firebaseApp.name
                    // Puts the app's persistence key in the file name, so each app instance keeps
                    // its own file in its files directory.
                    target = File(
                        firebaseApp.applicationContext.getFilesDir(),
                        "PersistedInstallation." + (helper as com.google.firebase.FirebaseApp).persistenceKey + ".json"
                    )
                }
            }
        }
        return target as File?
    }

    // Base64 encodeBlocks
    fun encodeBlocks(src: ByteArray, off: Int, length: Int, out: ByteArrayOutputStream): Int {
        // Example with length 5: extra is 2 and total is 3, the loop emits 4 characters for bytes
        // 0..2, the two-byte tail adds 3 characters and one '=', and the method returns 4*(3/3)+4
        // = 8.
        val extra = length % 3
        val total = length - extra
        var i = 0
        while (i < total) {
            // Masking with 0xFF turns the signed byte into 0..255, so the right shifts below bring
            // in no sign bits.
            val b0: Int = (src[i].toInt() and 0xFF)
            val b1: Int = (src[i + 1].toInt() and 0xFF)
            val b2: Int = (src[i + 2].toInt() and 0xFF)
            // Each 3-byte group (24 bits) is split into four 6-bit indexes, and masking with 0x3F
            // keeps each index in 0..63.
            out.write((target as ByteArray)[(b0 shr 2) and 0x3F].toInt())
            out.write((target as ByteArray)[((b0 shl 4) or (b1 shr 4)) and 0x3F].toInt())
            out.write((target as ByteArray)[((b1 shl 2) or (b2 shr 6)) and 0x3F].toInt())
            out.write((target as ByteArray)[b2 and 0x3F].toInt())
            i += 3 }
        when (extra) {
            // One leftover byte gives 8 bits, written as two characters (the second padded with
            // four zero bits) followed by two '='.
            1 -> {
                val b0: Int = (src[total].toInt() and 0xFF)
                out.write((target as ByteArray)[(b0 shr 2) and 0x3F].toInt())
                out.write((target as ByteArray)[(b0 shl 4) and 0x3F].toInt())
                out.write('='.code)
                out.write('='.code)
            }
            // Two leftover bytes give 16 bits, written as three characters followed by one '='.
            2 -> {
                val b0: Int = (src[total].toInt() and 0xFF)
                val b1: Int = (src[total + 1].toInt() and 0xFF)
                out.write((target as ByteArray)[(b0 shr 2) and 0x3F].toInt())
                out.write((target as ByteArray)[((b0 shl 4) or (b1 shr 4)) and 0x3F].toInt())
                out.write((target as ByteArray)[(b1 shl 2) and 0x3F].toInt())
                out.write('='.code)
            }
        }
        // Returns the number of characters written, since `i` equals `total` when the loop ends.
        return 4 * (i / 3) + (if (extra != 0) 4 else 0)
    }

    override fun onCancelClick() {
        // Reads the cover view before dismissing, then passes it to the listener in the dialog's
        // `extra`; a null listener skips the call, and a null binding throws
        // UninitializedPropertyAccessException.
        val dialog = target as UserActionDialog
        val view = ((dialog.binding ?: throw UninitializedPropertyAccessException("mBinding")) as app.ui.binding.UserActionBinding2).cover
        dialog.dismiss()
        (dialog.extra as ExitClickListener?)?.onClick(view)
    }

    /**
     * Lets the dialog handle the click on the cover view, then reports the popup click using the
     * ActionDetail held in `helper`.
     */
    override fun onConfirmClick() {
        val dialog = target as UserActionDialog
        dialog.handleClick(((dialog.binding ?: throw UninitializedPropertyAccessException("mBinding")) as app.ui.binding.UserActionBinding2).cover)
        val detail = helper as ActionDetail
        AnalyticsTracker.trackPopupClick(
            detail.id.toString(), "2", detail.analyticsTitle, detail.analyticsPage, detail.analyticsPosition
        )
    }

    override fun d(value: com.google.android.gms.internal.measurement.n_2): hm {
        val result = (target as hm).c()
        result.g(helper as String, value)
        return result
    }

    /**
     * Builds the bundle from the object returned by `target`'s a() and the ShareContent in
     * `helper`; i() does the same through LegacyShareParams.
     */
    override fun getParameters(): Bundle? {
        return sharedialog.ShareParams.create((target as com.facebook.internal.a_2).a(), (helper as ShareContent<*, *>))
    }

    override fun i(): Bundle? {
        return sharelegacy.LegacyShareParams.create((target as com.facebook.internal.a_2).a(), helper as ShareContent<*, *>)
    }

    /**
     * Stores the details of an installation entry in the persisted file.
     */
    fun writeInstallation(entry: PersistedInstallationEntry) {
        // Writes the JSON to a temp file in the files directory and renames it onto the
        // installation file, so the file is replaced in one rename rather than written in place;
        // JSON and IO failures are swallowed and nothing reports them.
        try {
            val obj = JSONObject()
            obj.put("", entry.firebaseInstallationId)
            // Stores the status as its enum ordinal, which readInstallation maps back by position,
            // so reordering RegistrationStatus changes what existing files mean.
            obj.put("Status", entry.registrationStatus.ordinal)
            obj.put("AuthToken", entry.authToken)
            obj.put("RefreshToken", entry.refreshToken)
            obj.put("TokenCreationEpochInSecs", entry.tokenCreationEpochInSecs)
            obj.put("ExpiresInSecs", entry.expiresInSecs)
            obj.put("FisError", entry.fisError)
            val firebaseApp = helper as com.google.firebase.FirebaseApp
            firebaseApp.name
            val temp = File.createTempFile(
                "PersistedInstallation",
                "tmp",
                firebaseApp.applicationContext.getFilesDir()
            )
            val fos = FileOutputStream(temp)
            fos.write(obj.toString().toByteArray(charset("UTF-8")))
            fos.close()
            // renameTo reports failure by returning false, so the failure is turned into an
            // IOException, which the catch below then swallows.
            val moveSuccessful = temp.renameTo(getInstallationFile())
            if (!moveSuccessful) {
                throw IOException("unable to rename the tmpfile to PersistedInstallation")
            }
        } catch (exception: JSONException) {
            // Errors are ignored.
        } catch (exception: IOException) {
            // Errors are ignored.
        }
    }

    /**
     * Reads the details of an installation entry from the persisted file on disk.
     */
    fun readInstallation(): PersistedInstallationEntry {
        // Reads the whole file into memory in 16 KiB chunks.
        val fileIn = ByteArrayOutputStream()
        val buf = ByteArray(16 * 1024)
        var bytesRead: Int
         val obj =
            try {
            FileInputStream(
                getInstallationFile()
            ).use { fis ->
                while (fis.read(buf, 0, buf.size).also { bytesRead = it } >= 0) {
                    fileIn.write(buf, 0, bytesRead)
                }
            }
            JSONObject(fileIn.toString())
        } catch (exception: IOException) {
                JSONObject()
        } catch (exception: JSONException) {
                JSONObject()
        }
        val id = obj.optString("", null)
        val status = RegistrationStatus.ATTEMPT_MIGRATION
        // A stored ordinal outside the enum's range makes values()[statusOrdinal] throw
        // ArrayIndexOutOfBoundsException further down.
        val statusOrdinal = obj.optInt("Status", status.ordinal)
        val authToken = obj.optString("AuthToken", null)
        val refreshToken = obj.optString("RefreshToken", null)
        val tokenCreationEpochInSecs = obj.optLong("TokenCreationEpochInSecs", 0)
        val expiresInSecs = obj.optLong("ExpiresInSecs", 0)
        val fisError = obj.optString("FisError", null)
        // Defaults first, then the stored values
        val builder = PersistedInstallationEntry.builder()
        builder.setTokenCreationEpochInSecs(0L)
        builder.setRegistrationStatus(status)
        builder.setExpiresInSecs(0L)
        builder.setFirebaseInstallationId(id)
        builder.setRegistrationStatus(RegistrationStatus.values()[statusOrdinal])
        builder.setAuthToken(authToken)
        builder.setRefreshToken(refreshToken)
        builder.setTokenCreationEpochInSecs(tokenCreationEpochInSecs)
        builder.setExpiresInSecs(expiresInSecs)
        builder.setFisError(fisError)
        return builder.build()
    }

    /**
     * Creates a new AppUpdateManager on each call from the context reached through `target`'s
     * context holder.
     */
    override fun get(): Any? {
        return AppUpdateManagerFactory.create(((target as PageCursor).contextHolder as ContextHolder).context)
    }

    /**
     * Wraps the stop in a StopWorkRunnable and runs it on the task thread, so the caller does not
     * wait for the processor.
     */
    fun stopWork(workSpecId: androidx.work.impl.StartStopToken, reason: Int) {
        val runnable = androidx.work.impl.utils.StopWorkRunnable(target as androidx.work.impl.Processor, workSpecId, false, reason)
        (helper as TaskExecutor).executeOnTaskThread(runnable)
    }

    /**
     * Hands the failure to the adapter's executor as a TaskRunnable with code 17, so the caller's
     * callback runs on that executor rather than on Retrofit's thread.
     */
    override fun onFailure(call: retrofit2.Call<Any?>, e: Throwable) {
        (helper as retrofit2.l_2).a.execute(TaskRunnable(this, 17, target as retrofit2.Callback<Any?>?, e))
    }

    /**
     * Same as onFailure, but with code 16 and the response.
     */
    override fun onResponse(call: retrofit2.Call<Any?>, response: retrofit2.Response<Any?>) {
        (helper as retrofit2.l_2).a.execute(TaskRunnable(this, 16, target as retrofit2.Callback<Any?>?, response))
    }

    /**
     * Logs the URL from `target` with the error, then completes the future in `helper` with null,
     * so waiters resume with a null result instead of an exception.
     */
    override fun a(error: zzamp) {
        val errorString = error.toString()
        zi_2.y("Failed to load URL: " + target as String + "\n" + errorString)
        (helper as SettableFuture<Any?>).set(null)
    }

    /**
     * Stores the disposable in the AtomicReference held in `target`; a null `target` makes !!
     * throw.
     */
    override fun onSubscribe(disposable: Disposable) {
        when (type) {
            10 -> DisposableHelper.replace((target as AtomicReference<io.reactivex.disposables.Disposable?>?)!!, disposable)
            else -> DisposableHelper.replace((target as AtomicReference<io.reactivex.disposables.Disposable?>?)!!, disposable)
        }
    }

    /**
     * `type` 10 forwards to `helper` as a SingleObserver, and any other type forwards to it as a
     * MaybeObserver.
     */
    override fun onSuccess(o: Any) {
        when (type) {
            10 -> (helper as SingleObserver<Any>).onSuccess(o)
            else -> (helper as MaybeObserver<Any>).onSuccess(o)
        }
    }
    override fun onError(e: Throwable) {
        when (type) {
            10 -> (helper as SingleObserver<Any>).onError(e)
            else -> (helper as MaybeObserver<Any>).onError(e)
        }
    }
    /**
     * Forwards only to a MaybeObserver, since a SingleObserver has no completion callback.
     */
    override fun onComplete() {
        (helper as MaybeObserver<Any>).onComplete()
    }

    /**
     * Returns one manager per lifecycle: a miss builds, caches and optionally starts a manager,
     * while a hit returns the cached one and ignores startImmediately; the unsynchronized HashMap
     * relies on the main-thread assertion.
     */
    fun getRequestManager(
        context: Context,
        glide: com.bumptech.glide.Glide,
        lifecycle: androidx.lifecycle.Lifecycle,
        fragmentManager: androidx.fragment.app.FragmentManager,
        startImmediately: Boolean
    ): com.bumptech.glide.l_2 {
        Util.assertMainThread()
        Util.assertMainThread()
        var manager = (target as HashMap<Any, Any>).get(lifecycle) as com.bumptech.glide.l_2?

        if (manager == null) {
            val tracker = LifecycleTracker(lifecycle)
            // The tree node reports no descendant managers.
            val treeNode = com.bumptech.glide.manager.RequestManagerTreeNode { emptySet() }
            manager = com.bumptech.glide.l_2(com.bumptech.glide.RequestManager(glide, tracker, treeNode, context))
            (target as HashMap<Any, Any>).put(lifecycle, manager)
            // The cleanup listener is attached to the new tracker and given this holder and the
            // lifecycle that keys the cache entry.
            tracker.addListener(LifecycleCleanupListener(this, lifecycle))
            if (startImmediately) {
                // Starts the new manager at once, for callers whose lifecycle is already started.
                manager.manager.onStart()
            }
        }
        return manager
    }
}
