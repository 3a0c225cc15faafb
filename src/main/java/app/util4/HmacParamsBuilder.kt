/*
 * Packs several unrelated roles into one class whose four untyped fields (keySize, tagSize,
 * hashType, variant) each role casts to a different type. A caller must set up the instance
 * through the constructor or field writes that match the methods it calls, or those casts throw
 * ClassCastException. One role checks sizes and a hash type and builds a wo0. Another keeps deques
 * of calls, moves waiting calls to the running deque under fixed limits and runs them on a pool it
 * creates lazily. A Room role reads and writes the user table through database, and the rest show
 * an ad, store a ShowTimeModel and send an id-tagged JSON request.
 */
package app.util4

import adsconfig.AdsClientConfig
import adsruntime.AdsRuntime
import android.content.Context
import androidx.work.impl.model.b_2
import app.model2.ShowTimeModel
import com.google.android.gms.ads.AdFormat
import com.google.android.gms.internal.ads.ah_2
import com.google.android.gms.internal.ads.ao
import com.google.android.gms.internal.ads.bc0
import com.google.android.gms.internal.ads.dh_2
import com.google.android.gms.internal.ads.eh_2
import com.google.android.gms.internal.ads.iv
import com.google.android.gms.internal.ads.jf_2
import com.google.android.gms.internal.ads.kv
import com.google.android.gms.internal.ads.ng
import com.google.android.gms.internal.ads.tb
import com.google.android.gms.internal.ads.ug_2
import com.google.android.gms.internal.ads.uo0
import com.google.android.gms.internal.ads.vo0
import com.google.android.gms.internal.ads.vx
import com.google.android.gms.internal.ads.wi
import com.google.android.gms.internal.ads.wo0
import com.google.android.gms.internal.ads.xb_2
import com.google.android.gms.internal.ads.xg_2
import com.google.android.gms.internal.ads.yn
import com.google.android.gms.internal.ads.zzdhe
import com.elritix.data.database.AppDatabase_Impl
import okhttp3.internal.threadFactory
import okhttp3.internal.connection.d_2
import okhttp3.internal.connection.g
import com.google.android.gms.dynamic.ObjectWrapper
import java.io.InterruptedIOException
import java.security.GeneralSecurityException
import java.security.InvalidAlgorithmParameterException
import java.util.ArrayDeque
import java.util.UUID
import java.util.concurrent.RejectedExecutionException
import java.util.concurrent.SynchronousQueue
import java.util.concurrent.ThreadPoolExecutor
import java.util.concurrent.TimeUnit
import org.json.JSONObject

/**
 * The class implements vx and ao, so it can be passed wherever either type is expected. The
 * interface overrides a(...) and zza(...) read the fields in the ad roles' layout.
 */
class HmacParamsBuilder : vx, ao {

    /**
     * The builder reads this as an Int and the ad code as a bc0. The dispatcher lazily puts its
     * ThreadPoolExecutor here, and insert reads it as an AppDatabase_Impl.
     */
    @JvmField
    var keySize: Any? = null

    /**
     * The builder reads this as an Int and the ad code as a wi. In the dispatcher layout it is the
     * deque of waiting calls that promoteCalls drains.
     */
    @JvmField
    var tagSize: Any? = null

    /**
     * The builder reads this as a uo0 and the ad code as an AdFormat. In the dispatcher layout it
     * is the running-call deque, capped at 64 entries by promoteCalls.
     */
    @JvmField
    var hashType: Any? = null

    /**
     * The builder passes this through to wo0 as a vo0 and the ad code treats it as an optional kv.
     * In the dispatcher layout it holds the g entries that cancelAll cancels.
     */
    @JvmField
    var variant: Any? = null

    /**
     * Mode 4 prepares the dispatcher layout with three empty deques and leaves keySize null, so
     * the executor is created on first promotion. Every other mode prepares the builder layout.
     */
    constructor(mode: Int) {
        when (mode) {
            4 -> {
                tagSize = ArrayDeque<d_2>()
                hashType = ArrayDeque<d_2>()
                variant = ArrayDeque<g>()
            }
            else -> {
                // The builder starts unset except for variant, which defaults to vo0.e, so build()
                // fails until the key size, tag size and hash type are all assigned.
                keySize = null
                tagSize = null
                hashType = null
                variant = vo0.e
            }
        }
    }

    /**
     * Sets up the layout that a(...) reads. Because variant stays null, the follow-up call on kv
     * after a successful show is skipped unless variant is assigned later.
     */
    constructor(preCalledTokenFuture: bc0, preCalledFuture: wi, adFormat: AdFormat) {
        variant = null
        keySize = preCalledTokenFuture
        tagSize = preCalledFuture
        hashType = adFormat
    }

    /**
     * Leaves all four fields and database null; only methods whose fields are assigned afterwards
     * can run.
     */
    constructor()

    /** The app database's user DAO (AppDatabase.userDao): the user table of [database]. */
    constructor(database: androidx.room.RoomDatabase) : this(0) {
        // The delegation to this(0) also sets variant to vo0.e; only database matters to the
        // user-table methods.
        this.database = database
    }

    /**
     * Every user-table method reads this through __db, so it must be non-null before any of them
     * run.
     */
    @JvmField
    var database: androidx.room.RoomDatabase? = null

    /**
     * The !! throws NullPointerException when database was never set.
     */
    val __db: androidx.room.RoomDatabase
        get() = database!!

    /** Inserts (or replaces) one user row. */
    val __insertionAdapterOfUser: androidx.room.EntityInsertionAdapter<app.model2.User> by lazy {
        // The lazy delegate builds the adapter on first insert and reuses it afterwards. It is
        // bound to whatever database held at that moment.
        object : androidx.room.EntityInsertionAdapter<app.model2.User>(__db) {
            /**
             * Splitting the 20 names in USER_COLUMNS yields 20 placeholders, so the VALUES list
             * lines up with bindUser's indices 1 to 20.
             */
            override fun createQuery() = "INSERT OR REPLACE INTO `user` (" + USER_COLUMNS + ") VALUES (" +
                USER_COLUMNS.split(",").joinToString(",") { "?" } + ")"

            override fun bind(statement: androidx.sqlite.db.SupportSQLiteStatement, entity: app.model2.User) =
                bindUser(statement, entity)
        }
    }

    /**
     * Like the insert adapter, this adapter is created lazily and then kept.
     */
    private val __updateAdapterOfUser: androidx.room.EntityDeletionOrUpdateAdapter<app.model2.User> by lazy {
        object : androidx.room.EntityDeletionOrUpdateAdapter<app.model2.User>(__db) {
            /**
             * Produces 20 "column = ?" pairs at indices 1 to 20, which makes the WHERE placeholder
             * the 21st.
             */
            override fun createQuery() = "UPDATE OR ABORT `user` SET " +
                USER_COLUMNS.split(",").joinToString(",") { "$it = ?" } + " WHERE `uid` = ?"

            override fun bind(statement: androidx.sqlite.db.SupportSQLiteStatement, entity: app.model2.User) {
                bindUser(statement, entity)
                // Index 21 is the WHERE `uid` = ? placeholder. The uid is also bound at index 1,
                // so a row keeps its own uid when updated.
                statement.bindLong(21, entity.uid.toLong())
            }
        }
    }

    /** Logs every stored user out (clears the tokens). */
    private val __preparedStmtOfResetUsers: androidx.room.SharedSQLiteStatement by lazy {
        // With no WHERE clause, every row in the user table has its token set to NULL.
        object : androidx.room.SharedSQLiteStatement(__db) {
            override fun createQuery() = "update user set token = NULL"
        }
    }

    /**
     * Clears every token in the user table, which makes queryLoggedUser return null afterwards.
     */
    fun resetUsers() {
        __db.assertNotSuspendingTransaction()
        // The shared statement is acquired before the transaction and released in the finally
        // block, so it is handed back even if the update throws.
        val statement = __preparedStmtOfResetUsers.acquire()
        // If executeUpdateDelete throws, setTransactionSuccessful is never reached and
        // endTransaction rolls the change back.
        __db.beginTransaction()
        try {
            statement.executeUpdateDelete()
            __db.setTransactionSuccessful()
        } finally {
            __db.endTransaction()
            __preparedStmtOfResetUsers.release(statement)
        }
    }

    /**
     * Inserts one user inside a transaction; an existing row with the same key is replaced because
     * of the OR REPLACE clause.
     */
    fun insertUser(user: app.model2.User) {
        __db.assertNotSuspendingTransaction()
        __db.beginTransaction()
        try {
            __insertionAdapterOfUser.insert(user)
            __db.setTransactionSuccessful()
        } finally {
            __db.endTransaction()
        }
    }

    /**
     * Updates the row whose uid equals user.uid. Under OR ABORT, a constraint failure throws and
     * the transaction rolls back.
     */
    fun update(user: app.model2.User) {
        __db.assertNotSuspendingTransaction()
        __db.beginTransaction()
        try {
            __updateAdapterOfUser.handle(user)
            __db.setTransactionSuccessful()
        } finally {
            __db.endTransaction()
        }
    }

    /** The most recently logged-in user that still has a token, or null. */
    fun queryLoggedUser(): app.model2.User? {
        // Fails fast when called from inside a suspending Room transaction.
        __db.assertNotSuspendingTransaction()
        // The filter and ordering make the query return at most one row: the non-null-token user
        // with the latest lastLoginTime. Because the query uses DESC, SQLite sorts rows with a
        // NULL lastLoginTime last.
        val query = androidx.room.RoomSQLiteQuery.acquire(
            "select * from user where token is not NULL order by lastLoginTime desc limit 1", 0)
        // The callable hands the query back to the pool when it is collected.
        return UserQueryCallable(this, query, 1).call() as app.model2.User?
    }

    /**
     * getLoggedInUser and currentUser are both plain aliases of queryLoggedUser.
     */
    fun getLoggedInUser(): app.model2.User? = queryLoggedUser()

    fun currentUser(): app.model2.User? = queryLoggedUser()

    /** Every stored user, the most recent login first; re-emits when the user table changes. */
    fun loadUserHistory(): io.reactivex.Flowable<List<app.model2.User>> {
        // This method has no assertNotSuspendingTransaction because the Flowable runs the query
        // later, on subscription and on each change to the user table.
        val query = androidx.room.RoomSQLiteQuery.acquire("select * from user order by lastLoginTime desc", 0)
        @Suppress("UNCHECKED_CAST")
        return androidx.room.RxRoom.createFlowable(__db, arrayOf("user"),
            UserQueryCallable(this, query, 0) as java.util.concurrent.Callable<List<app.model2.User>>)
    }

    /**
     * Bind indices follow the column order of USER_COLUMNS, so adding or reordering a column means
     * shifting every index here and the uid index in the update adapter.
     */
    private fun bindUser(statement: androidx.sqlite.db.SupportSQLiteStatement, user: app.model2.User) {
        statement.bindLong(1, user.uid.toLong())
        statement.bindString(2, user.nick)
        statement.bindString(3, user.avatar)
        statement.bindString(4, user.mobile)
        statement.bindString(5, user.email)
        statement.bindLong(6, user.emailVerify.toLong())
        statement.bindLong(7, user.regTime.toLong())
        statement.bindLong(8, user.vipLevel.toLong())
        statement.bindLong(9, user.vipTime.toLong())
        statement.bindLong(10, user.vipExpiredTime.toLong())
        statement.bindLong(11, user.coin.toLong())
        statement.bindLong(12, user.premium.toLong())
        statement.bindLong(13, user.dedicatedPremium.toLong())
        // Booleans are stored as 1 or 0.
        statement.bindLong(14, if (user.checkedIn) 1L else 0L)
        statement.bindLong(15, if (user.vipState) 1L else 0L)
        statement.bindLong(16, user.lastLoginType.toLong())
        val token = user.token
        // A null token is stored as SQL NULL, which is what resetUsers writes and what
        // queryLoggedUser filters out.
        if (token == null) statement.bindNull(17) else statement.bindString(17, token)
        val lastLoginTime = user.lastLoginTime
        // A missing lastLoginTime is bound as NULL instead of a number.
        if (lastLoginTime == null) statement.bindNull(18) else statement.bindLong(18, lastLoginTime.toLong())
        statement.bindLong(19, user.followAuthorNumber.toLong())
        statement.bindLong(20, user.userIdentity.toLong())
    }

    /** Shows the ad through the adapter call that matches the ad format's ordinal. */
    @Throws(zzdhe::class)
    override fun a(flag: Boolean, context: Context, callback: iv) {
        // A failed cast of hashType to AdFormat is rethrown as zzdhe, so callers only see that one
        // exception type from this method.
        val ordinal: Int =
            try {
                (hashType as AdFormat).ordinal
            } catch (e: Throwable) {
                throw zzdhe(e)
            }
        val wiMethod: wi = tagSize as wi
        val isAdAvailable: Boolean =
            try {
                // Only ordinals 1, 2 and 6 reach an adapter call. Any other ordinal counts as not
                // shown, so the method throws "Adapter failed to show."
                when (ordinal) {
                    1 -> wiMethod.R(ObjectWrapper.wrap(context))
                    2 -> wiMethod.G2(ObjectWrapper.wrap(context))
                    6 -> wiMethod.U(ObjectWrapper.wrap(context))
                    else -> false
                }
            } catch (e: Throwable) {
                throw zzdhe(e)
            }

        // The result of the adapter call decides the outcome: false throws, and true may trigger
        // the follow-up on variant.
        if (isAdAvailable) {
            if (variant as kv? != null) {
                val showFlag: tb = xb_2.j1
                // f() runs only when the flag read from AdsClientConfig is false and keySize's Y
                // equals 2. Otherwise a successful show ends here.
                if (!(AdsClientConfig.instance.flags.read(showFlag) as Boolean) && (keySize as bc0).Y == 2) {
                    (variant as kv).f()
                }
            }
        } else {
            throw zzdhe("Adapter failed to show.")
        }
    }

    /**
     * Stores a ShowTimeModel through the AppDatabase_Impl in keySize and the b_2 in tagSize.
     */
    fun insert(showTime: ShowTimeModel) {
        val db = keySize as AppDatabase_Impl
        db.b()
        // db.p() runs only if dao.g succeeds, and the finally block calls db.k() whether or not it
        // did.
        db.c()
        try {
            val dao = tagSize as b_2
            dao.g(showTime)
            db.p()
        } finally {
            db.k()
        }
    }

    /** Cancels every call held in the ready, running and synchronous call queues. */
    @Synchronized
    fun cancelAll() {
        // cancelAll is @Synchronized on this, the same lock promoteCalls and finish take, so none
        // of the deques change while they are being walked.
        for (call in tagSize as ArrayDeque<d_2>) {
            call.c.cancel()
        }

        for (call in hashType as ArrayDeque<d_2>) {
            call.c.cancel()
        }

        for (connection in variant as ArrayDeque<g>) {
            connection.cancel()
        }
    }

    /**
     * The call's b counter is decremented first, so the call frees its share of the per-call limit
     * before the next promotion pass checks it.
     */
    fun finished(call: d_2) {
        call.b.decrementAndGet()
        finish(hashType as ArrayDeque<Any?>, call)
    }

    /**
     * The removal happens under the lock; promotion happens outside it. A call that is not in the
     * deque throws AssertionError, so finishing the same call twice fails loudly.
     */
    fun finish(deque: ArrayDeque<Any?>, call: Any?) {
        synchronized(this) {
            if (!deque.remove(call)) throw AssertionError("Call wasn't in-flight!")
        }
        // Each finished call immediately gives waiting calls a chance to take the freed slot.
        promoteCalls()
    }

    /** Moves waiting calls to the running queue while under the limits and hands them to the executor. */
    fun promoteCalls() {
        // Calls are chosen under the lock but executed after it is released, so the monitor is not
        // held while the pool accepts work.
        val executableCalls = ArrayList<d_2>()
        synchronized(this) {
            val i = (tagSize as ArrayDeque<d_2>).iterator()
            while (i.hasNext()) {
                val asyncCall = i.next()
                // Promotion stops as soon as 64 calls are running. For example, at 63 running, one
                // more call is moved and the next iteration breaks.
                if ((hashType as ArrayDeque<d_2>).size >= 64) break

                // A call whose b counter is already 5 or more stays waiting, and the loop moves on
                // to later calls. One at 4 is moved and its counter rises to 5.
                if (asyncCall.b.get() < 5) {
                    i.remove()
                    asyncCall.b.incrementAndGet()

                    executableCalls.add(asyncCall)
                    (hashType as ArrayDeque<d_2>).add(asyncCall)
                }
            }

            (hashType as ArrayDeque<*>).size
            (variant as ArrayDeque<*>).size
        }

        for (i in executableCalls.indices) {
            val asyncCall = executableCalls[i]
            val executorService = synchronized(this) {
                // The executor is created once under the lock on first need and then reused by
                // every later promotion.
                if (keySize as ThreadPoolExecutor? == null) {
                    // With core size 0, a SynchronousQueue and a 60-second keep-alive, each task
                    // goes straight to an idle or new thread, and idle threads exit after a
                    // minute. The name works out as okhttp3.OkHttpClient, then OkHttpClient
                    // without the prefix, then OkHttp Dispatcher without the Client suffix.
                    keySize = ThreadPoolExecutor(
                        0, Int.MAX_VALUE,
                        60L, TimeUnit.SECONDS,
                        SynchronousQueue<Runnable>(),
                        threadFactory(okhttp3.OkHttpClient::class.java.name.removePrefix("okhttp3.").removeSuffix("Client") + " Dispatcher", false)
                    )
                }
                keySize as ThreadPoolExecutor
            }
            val realCall = asyncCall.c
            var success = false
            try {
                // success becomes true only once the executor accepts the call.
                executorService.execute(asyncCall)
                success = true
            } catch (e: RejectedExecutionException) {
                // A rejection is reported as an InterruptedIOException that carries the
                // RejectedExecutionException as its cause. The call is marked through realCall.i,
                // and then the call's callback gets onFailure.
                val ioException = InterruptedIOException("executor rejected")
                ioException.initCause(e)
                realCall.i(ioException)
                asyncCall.a.onFailure(realCall.call, ioException)
            } finally {
                // Only a call the executor refused is passed to finished here; calls it accepted
                // are not finished by this method.
                if (!success) realCall.a.a.finished(asyncCall)
            }
        }
    }

    /**
     * The builder setters just store the value; checking waits until build().
     */
    fun setKeySize(keySizeInBytes: Int)  {
        keySize = keySizeInBytes
    }

    fun setTagSize(tagSizeInBytes: Int) {
        tagSize = tagSizeInBytes
    }

    /**
     * Checks run in a fixed order: presence of all three values, key size of at least 16 bytes,
     * tag size of at least 10 bytes, then the upper tag limit for the hash type. The first failure
     * throws.
     */
    @Throws(GeneralSecurityException::class)
    fun build(): wo0 {
        // A field still holding a non-Int value from another layout fails this cast with
        // ClassCastException instead of GeneralSecurityException.
        if (keySize as Int? == null) {
            throw GeneralSecurityException("key size is not set")
        }
        if (tagSize as Int? == null) {
            throw GeneralSecurityException("tag size is not set")
        }
        if (hashType as uo0? == null) {
            throw GeneralSecurityException("hash type is not set")
        }
        val keySizeInBytes: Int = keySize as Int
        // InvalidAlgorithmParameterException is a GeneralSecurityException subclass, so the
        // method's declared exception type still covers it. Example: 8 throws, 16 passes.
        if (keySizeInBytes < 16) {
            throw InvalidAlgorithmParameterException(
                String.format(
                    "Invalid key size in bytes %d; must be at least 16 bytes",
                    keySizeInBytes
                )
            )
        }
        val tagSizeInBytes: Int = tagSize as Int
        val hashType1 = hashType as uo0
        if (tagSizeInBytes < 10) {
            throw GeneralSecurityException(
                String.format(
                    "Invalid tag size in bytes %d; must be at least 10 bytes",
                    tagSizeInBytes
                )
            )
        }
        // Each hash type caps the tag size, and a value outside the five listed cases is rejected.
        // Example: a 24-byte tag fails under uo0.b (max 20) but passes under uo0.d (max 32).
        when (hashType1) {
            uo0.b -> if (tagSizeInBytes > 20) {
                throw GeneralSecurityException(
                    String.format(
                        "Invalid tag size in bytes %d; can be at most 20 bytes for SHA1",
                        tagSizeInBytes
                    )
                )
            }
            uo0.c -> if (tagSizeInBytes > 28) {
                throw GeneralSecurityException(
                    String.format(
                        "Invalid tag size in bytes %d; can be at most 28 bytes for SHA224",
                        tagSizeInBytes
                    )
                )
            }
            uo0.d -> if (tagSizeInBytes > 32) {
                throw GeneralSecurityException(
                    String.format(
                        "Invalid tag size in bytes %d; can be at most 32 bytes for SHA256",
                        tagSizeInBytes
                    )
                )
            }
            uo0.e -> if (tagSizeInBytes > 48) {
                throw GeneralSecurityException(
                    String.format(
                        "Invalid tag size in bytes %d; can be at most 48 bytes for SHA384",
                        tagSizeInBytes
                    )
                )
            }
            uo0.f -> {
                if (tagSizeInBytes > 64) {
                    throw GeneralSecurityException(
                        String.format(
                            "Invalid tag size in bytes %d; can be at most 64 bytes for SHA512",
                            tagSizeInBytes
                        )
                    )
                }
            }
            else -> throw GeneralSecurityException(
                "unknown hash type; must be SHA256, SHA384 or SHA512"
            )
        }
        // variant may be null here; it is passed on unchecked.
        return wo0(keySizeInBytes, tagSizeInBytes, variant as vo0?, hashType1)
    }

    /**
     * Sends one native request and reports failures through the adResponseFuture held in hashType.
     * Errors that are not Exceptions are not caught and propagate.
     */
    override fun zza(preCalledFuture: Any?) {
        // The argument must be an xg_2, and the method uses it through its ng type.
        val nativeRequestsFuture: ng = preCalledFuture as xg_2
        val requestBuilder = tagSize
        val adResponseFuture = hashType as yn
        val loadCancellationSignal = variant as eh_2
        val nativeResponseParserFuture = keySize as ug_2

        try {
            val services = AdsRuntime.instance.services
            // A fresh UUID tags each request. The dh_2 built from the same three futures is
            // registered under that id with jf_2.j before the request is sent.
            val uniqueRequestIdentifier = UUID.randomUUID().toString()
            jf_2.j.a(
                uniqueRequestIdentifier,
                dh_2(loadCancellationSignal, nativeResponseParserFuture, adResponseFuture)
            )

            JSONObject().apply {
                put("id", uniqueRequestIdentifier)
                // The args value comes from converting tagSize through the ah_2 held in
                // loadCancellationSignal.d.
                put("args", (loadCancellationSignal.d as ah_2).b_5(requestBuilder))
            }.also {
                // The JSON object is sent through ng.j, with loadCancellationSignal.b as its first
                // argument.
                nativeRequestsFuture.j(loadCancellationSignal.b as String, it)
            }
        } catch (thr: Exception) {
            try {
                // p() on the parser future sits in a finally block, so it runs even if reporting
                // the failure through d throws.
                adResponseFuture.d(thr)
            } finally {
                nativeResponseParserFuture.p()
            }
        }
    }

}

/** The user table's columns in the order the user DAO binds them. */
private const val USER_COLUMNS = "`uid`,`nick`,`avatar`,`mobile`,`email`,`email_verify`,`regTime`,`vipLevel`," +
    "`vipTime`,`vipExpiredTime`,`coin`,`premium`,`dedicated_premium`,`checkedIn`,`vipState`,`lastLoginType`," +
    "`token`,`lastLoginTime`,`followAuthorNumber`,`user_identity`"
