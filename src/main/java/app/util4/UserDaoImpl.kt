/*
 * Combines several jobs on one object: SQL access for user rows and bulk deletes, callbacks that
 * forward media load events to listener objects, and reporting of ad adapter status. It keeps four
 * untyped fields, and each method casts them to the type it needs, so what an instance can do
 * depends on what was stored in them. The AppDatabase_Impl constructor fills the fields for the
 * user and delete methods, while the event callbacks, updateTimestamps, updateListeners and
 * logAdapterStatus expect other types in the same fields. Each event callback first runs
 * updateListeners and then forwards the event with its data passed through updateTimestamps.
 */
package app.util4

import adsconfig.AdSettings

import android.content.Context

import androidx.room.a0_2
import androidx.work.impl.model.b_2
import androidx.work.impl.model.v_2

import app.model2.User

import com.facebook.appevents.i_2
import com.facebook.appevents.l_2
import com.google.android.gms.internal.ads.b21
import com.google.android.gms.internal.ads.bc0
import com.google.android.gms.internal.ads.c20
import com.google.android.gms.internal.ads.dc0
import com.google.android.gms.internal.ads.f21
import com.google.android.gms.internal.ads.n10
import com.google.android.gms.internal.ads.ne0
import com.google.android.gms.internal.ads.o01
import com.google.android.gms.internal.ads.o10
import com.google.android.gms.internal.ads.oc0
import com.google.android.gms.internal.ads.p01
import com.google.android.gms.internal.ads.r11
import com.google.android.gms.internal.ads.sd0
import com.google.android.gms.internal.ads.t11
import com.google.android.gms.internal.ads.td0
import com.google.android.gms.internal.ads.uc_2
import com.google.android.gms.internal.ads.xb_2
import com.google.android.gms.internal.ads.y11
import com.google.android.gms.internal.ads.zzcaz
import com.google.android.gms.internal.ads.zzeey
import com.elritix.data.database.AppDatabase_Impl

import java.io.IOException
import java.util.concurrent.ConcurrentHashMap

import com.google.android.gms.dynamite.DynamiteModule

import org.json.JSONException
import org.json.JSONObject

class UserDaoImpl : f21, p01 {

    /**
     * Holds an AppDatabase_Impl for the SQL methods, but is cast to oc0 in logAdapterStatus and to
     * Int in updateTimestamps and updateListeners. Any cast that does not match what is stored
     * throws.
     */
    public var database: Any? = null
    /**
     * Holds a BookShelfDao2 for deleteAll and deleteAllStatement; cast to td0 in logAdapterStatus
     * and to r11 in updateTimestamps and updateListeners.
     */
    public var adapterDao: Any? = null
    /**
     * Set to a b_2 by the database constructor. Cast to o01 by the event callbacks and
     * updateListeners, and to o10 in logAdapterStatus. updateListeners may replace it with a new
     * o01.
     */
    public var listener: Any? = null
    /**
     * Set to a v_2 for insertUser; cast to c20 in logAdapterStatus and to o01 in updateListeners,
     * which may replace it.
     */
    public var adLogger: Any? = null

    /**
     * Leaves every untyped field null, so each one must be assigned before any method that casts
     * it is called.
     */
    constructor()

    /**
     * Builds every field from one database; deleteOldStatement is set here too, so its lateinit
     * value exists only after this constructor has run.
     */
    constructor(database: AppDatabase_Impl) {
        this.database = database
        this.listener = b_2(database, 22)
        v_2(database, 3)
        this.adLogger = v_2(database, 4)

        this.adapterDao = BookShelfDao2(database, 13)
        this.deleteOldStatement = BookShelfDao2(database, 14)
    }

    /** Drops the show times older than the bound time (seconds). */
    lateinit var deleteOldStatement: BookShelfDao2

    /** Clears every show time. */
    val deleteAllStatement: BookShelfDao2
        get() = adapterDao as BookShelfDao2

    /**
     * Does the same work as deleteAll and returns its Unit.
     */
    fun clear() = deleteAll()

    /**
     * Gets an object from the BookShelfDao2 in adapterDao through a(), runs its t() inside the
     * same c/p/k bracket that insertUser uses, and hands it back with d(_stmt). Because d sits in
     * the outer finally, it runs after the inner finally's k even when t or p throws.
     */
    fun deleteAll() {
        val __db = database as AppDatabase_Impl
        __db.b()
        val _adapterDao = adapterDao as BookShelfDao2
        val _stmt = _adapterDao.a()
        try {
            __db.c()
            try {
                _stmt.t()
                __db.p()
            } finally {
                __db.k()
            }
        } finally {
            _adapterDao.d(_stmt)
        }
    }

    /**
     * Forwards to the listener's e only when updateListeners accepts mediaId; index is never read.
     * listener is read after updateListeners returns, so the event reaches any object that call
     * has just installed.
     */
    override public fun b(index: Int, mediaId: b21?, loadInfo: t11, mediaData: y11) {
        if (updateListeners(mediaId)) {
            (listener as o01).e(loadInfo, updateTimestamps(mediaData));
        }
    }

    /**
     * Same pattern as b, forwarding to the listener's c.
     */
    override public fun c(index: Int, mediaId: b21?, loadInfo: t11, mediaData: y11) {
        if (updateListeners(mediaId)) {
            (listener as o01).c(loadInfo, updateTimestamps(mediaData));
        }
    }

    /**
     * Same pattern as b, forwarding to the listener's b.
     */
    override public fun d(index: Int, mediaId: b21?, loadInfo: t11, mediaData: y11) {
        if (updateListeners(mediaId)) {
            (listener as o01).b(loadInfo, updateTimestamps(mediaData));
        }
    }

    /**
     * Same pattern as b, with no loadInfo, forwarding to the listener's a.
     */
    override public fun f(index: Int, mediaId: b21?, mediaData: y11) {
        if (updateListeners(mediaId)) {
            (listener as o01).a(updateTimestamps(mediaData));
        }
    }

    /**
     * Same pattern as b, also passing the IOException and errorFlag on to the listener's d.
     */
    override public fun g(
        index: Int,
        mediaId: b21?,
        loadInfo: t11,
        mediaData: y11,
        error: IOException,
        errorFlag: Boolean
    ) {
        if (updateListeners(mediaId)) {
            (listener as o01).d(loadInfo, updateTimestamps(mediaData), error, errorFlag);
        }
    }

    /**
     * Returns the user with a non-null token and the greatest lastLoginTime, or null when no row
     * has a token. Under desc, SQLite sorts NULL lastLoginTime values after all others, so such a
     * row is chosen only if no tokened row has a time.
     */
    public fun getLoggedInUser(): User? {
        val _sql = "select * from user where token is not NULL order by lastLoginTime desc"
        val __statement = a0_2.c(0, _sql)
        val __db = database as AppDatabase_Impl
        __db.b()
        val _cursor = l_2.s(__db, __statement, false)
        try {
            val _cursorIndexOfUid = i_2.i(_cursor, "uid")
            val _cursorIndexOfNick = i_2.i(_cursor, "nick")
            val _cursorIndexOfAvatar = i_2.i(_cursor, "avatar")
            val _cursorIndexOfMobile = i_2.i(_cursor, "mobile")
            val _cursorIndexOfEmail = i_2.i(_cursor, "email")
            val _cursorIndexOfEmailVerify = i_2.i(_cursor, "email_verify")
            val _cursorIndexOfRegTime = i_2.i(_cursor, "regTime")
            val _cursorIndexOfVipLevel = i_2.i(_cursor, "vipLevel")
            val _cursorIndexOfVipTime = i_2.i(_cursor, "vipTime")
            val _cursorIndexOfVipExpiredTime = i_2.i(_cursor, "vipExpiredTime")
            val _cursorIndexOfCoin = i_2.i(_cursor, "coin")
            val _cursorIndexOfPremium = i_2.i(_cursor, "premium")
            val _cursorIndexOfDedicatedPremium = i_2.i(_cursor, "dedicated_premium")
            val _cursorIndexOfCheckedIn = i_2.i(_cursor, "checkedIn")
            val _cursorIndexOfVipState = i_2.i(_cursor, "vipState")
            val _cursorIndexOfLastLoginType = i_2.i(_cursor, "lastLoginType")
            val _cursorIndexOfToken = i_2.i(_cursor, "token")
            val _cursorIndexOfLastLoginTime = i_2.i(_cursor, "lastLoginTime")
            val _cursorIndexOfFollowAuthorNumber = i_2.i(_cursor, "followAuthorNumber")
            val _cursorIndexOfUserIdentity = i_2.i(_cursor, "user_identity")
            var _result: User?
            if (_cursor.moveToFirst()) {
                val _tmpUid: Int
                _tmpUid = _cursor.getInt(_cursorIndexOfUid)
                val _tmpNick: String
                _tmpNick = _cursor.getString(_cursorIndexOfNick)
                val _tmpAvatar: String
                _tmpAvatar = _cursor.getString(_cursorIndexOfAvatar)
                val _tmpMobile: String
                _tmpMobile = _cursor.getString(_cursorIndexOfMobile)
                val _tmpEmail: String
                _tmpEmail = _cursor.getString(_cursorIndexOfEmail)
                val _tmpEmailVerify: Int
                _tmpEmailVerify = _cursor.getInt(_cursorIndexOfEmailVerify)
                val _tmpRegTime: Int
                _tmpRegTime = _cursor.getInt(_cursorIndexOfRegTime)
                val _tmpVipLevel: Int
                _tmpVipLevel = _cursor.getInt(_cursorIndexOfVipLevel)
                val _tmpVipTime: Int
                _tmpVipTime = _cursor.getInt(_cursorIndexOfVipTime)
                val _tmpVipExpiredTime: Int
                _tmpVipExpiredTime = _cursor.getInt(_cursorIndexOfVipExpiredTime)
                val _tmpCoin: Int
                _tmpCoin = _cursor.getInt(_cursorIndexOfCoin)
                val _tmpPremium: Int
                _tmpPremium = _cursor.getInt(_cursorIndexOfPremium)
                val _tmpDedicatedPremium: Int
                _tmpDedicatedPremium = _cursor.getInt(_cursorIndexOfDedicatedPremium)
                val _tmpCheckedIn: Boolean
                val _tmp: Int
                _tmp = _cursor.getInt(_cursorIndexOfCheckedIn)
                // Nonzero ints become true, the same rule as in checkedIn and vipState.
                _tmpCheckedIn = _tmp != 0
                val _tmpVipState: Boolean
                val _tmp_1: Int
                _tmp_1 = _cursor.getInt(_cursorIndexOfVipState)
                _tmpVipState = _tmp_1 != 0
                val _tmpLastLoginType: Int
                _tmpLastLoginType = _cursor.getInt(_cursorIndexOfLastLoginType)
                val _tmpToken: String?
                if (_cursor.isNull(_cursorIndexOfToken)) {
                    _tmpToken = null
                } else {
                    _tmpToken = _cursor.getString(_cursorIndexOfToken)
                }
                var _tmpLastLoginTime: Int?
                if (_cursor.isNull(_cursorIndexOfLastLoginTime)) {
                    _tmpLastLoginTime = null
                } else {
                    _tmpLastLoginTime = _cursor.getInt(_cursorIndexOfLastLoginTime)
                }
                val _tmpFollowAuthorNumber: Int
                _tmpFollowAuthorNumber = _cursor.getInt(_cursorIndexOfFollowAuthorNumber)
                val _tmpUserIdentity: Int
                _tmpUserIdentity = _cursor.getInt(_cursorIndexOfUserIdentity)
                // Arguments are matched to the User constructor by position, so adding a column
                // means adding both a lookup and an argument in the right slot.
                _result = User(_tmpUid,_tmpNick,_tmpAvatar,_tmpMobile,_tmpEmail,_tmpEmailVerify,_tmpRegTime,_tmpVipLevel,_tmpVipTime,_tmpVipExpiredTime,_tmpCoin,_tmpPremium,_tmpDedicatedPremium,_tmpCheckedIn,_tmpVipState,_tmpLastLoginType,_tmpToken,_tmpLastLoginTime,_tmpFollowAuthorNumber,_tmpUserIdentity)
            } else {
                _result = null
            }
            // Returning inside try still lets the finally block close the cursor and run
            // __statement.d().
            return _result
        } finally {
            _cursor.close()
            __statement.d()
        }
    }

    /**
     * Runs adLogger's f(user) between __db.c() and __db.p(), with k in finally even if f throws.
     * This needs adLogger to still be the v_2 from the database constructor, because
     * updateListeners can replace it with an o01.
     */
    public fun insertUser(user: User) {
        val __db = database as AppDatabase_Impl
        __db.b()
        __db.c()
        try {
            (adLogger as v_2).f(user)
            __db.p()
        } finally {
            __db.k()
        }
    }

    /**
     * Records one adapter_status entry through one of two paths. Both paths record startMs as
     * adapter_l and sdkCode as sc; arec and areec when err is present; and ancn, adapter_v and
     * adapter_sv for the first matching adapter name.
     */
    public fun logAdapterStatus(
        requestInfo: dc0,
        adapterConfig: bc0,
        sdkCode: Int,
        err: zzeey?,
        startMs: Long
    ) {
        // The flag is read at call time. When true, an sd0 entry is built, handed to adapterDao as
        // td0, and the method returns early. When false, a c20 entry from adLogger is filled and
        // finished with s().
        val booleanValue = AdSettings.shared.flags.lookup(xb_2.x7) as Boolean
        val mediationAdapterClassNames = listener as o10
        val sdkErrorInfoExtractor = database as oc0
        if (booleanValue) {
            val statusEntry = sd0.b("adapter_status")
            statusEntry.e(requestInfo)
            // entryParams is statusEntry's field a itself, so aai is written into the entry
            // directly rather than through the a(key, value) calls.
            val entryParams = statusEntry.a
            entryParams.put("aai", adapterConfig.w)
            // Numbers are stored as decimal strings; startMs 1250 and sdkCode 3 become "1250" and
            // "3".
            statusEntry.a("adapter_l", startMs.toString())
            statusEntry.a("sc", Integer.toString(sdkCode))
            // arec is added for every non-null err, and areec only when the extractor returns
            // non-null for err.message, so an error adds either one key or two.
            if (err != null) {
                statusEntry.a(
                    "arec",
                    Integer.toString(err.zzb().a)
                )
                val errorCode = sdkErrorInfoExtractor.a(err.message)
                if (errorCode != null) {
                    statusEntry.a("areec", errorCode)
                }
            }
            // Scans adapterConfig.t in order and stops at the first name the o10 lookup resolves.
            // For [A, B, C] with A unresolved and B resolved, C is never looked up. If nothing
            // matches, or the list is empty, ancn, adapter_v and adapter_sv are all omitted.
            val nameIterator = adapterConfig.t.iterator()
            var adapterInfo: n10? = null
            while (nameIterator.hasNext()) {
                adapterInfo = mediationAdapterClassNames.a(nameIterator.next() as String)
                if (adapterInfo != null) {
                    break
                }
            }
            // ancn is always written for a match; the two version keys are written only when their
            // values are non-null.
            if (adapterInfo != null) {
                statusEntry.a("ancn", adapterInfo.a)
                val adapterVersion = adapterInfo.b
                if (adapterVersion != null) {
                    statusEntry.a("adapter_v", adapterVersion.toString())
                }
                val adapterSdkVersion = adapterInfo.c
                if (adapterSdkVersion != null) {
                    statusEntry.a("adapter_sv", adapterSdkVersion.toString())
                }
            }
            (adapterDao as td0).a(statusEntry)
            return
        }
        // Unlike the sd0 path, this entry gets gqi from requestInfo.b and an explicit action key,
        // and it receives adapterConfig through m instead of an aai value.
        val logEntry = (adLogger as c20).a()
        (logEntry.b as ConcurrentHashMap<Any, Any>)["gqi"] = requestInfo.b
        logEntry.m(adapterConfig)
        logEntry.k("action", "adapter_status")
        logEntry.k("adapter_l", startMs.toString())
        logEntry.k("sc", Integer.toString(sdkCode))
        if (err != null) {
            logEntry.k("arec", Integer.toString(err.zzb().a))
            val errorCode = sdkErrorInfoExtractor.a(err.message)
            if (errorCode != null) {
                logEntry.k("areec", errorCode)
            }
        }
        // The same first-match scan as the flag-true path.
        val nameIterator = adapterConfig.t.iterator()
        var adapterInfo: n10? = null
        while (nameIterator.hasNext()) {
            adapterInfo = mediationAdapterClassNames.a(nameIterator.next() as String)
            if (adapterInfo != null) {
                break
            }
        }
        if (adapterInfo != null) {
            logEntry.k("ancn", adapterInfo.a)
            val adapterVersion = adapterInfo.b
            if (adapterVersion != null) {
                logEntry.k("adapter_v", adapterVersion.toString())
            }
            val adapterSdkVersion = adapterInfo.c
            if (adapterSdkVersion != null) {
                logEntry.k("adapter_sv", adapterSdkVersion.toString())
            }
        }
        // s() is called only after every key is set, so any new key must be added before this
        // line.
        logEntry.s()
    }

    /**
     * Runs fields c and d through the r11's v with the Int held in database. When both values come
     * back unchanged, the same instance is returned; otherwise a new y11 is built with a and b
     * copied. Example: if v keeps c at 1000 but maps d from 5000 to 4000, the result is a new y11
     * holding 1000 and 4000.
     */
    public fun updateTimestamps(timestamps: y11): y11 {
        val sessionTimestamps = adapterDao as r11
        val sessionId = database as Int
        var startTimeUs = timestamps.c
        var timelineEndTimeUs = timestamps.d

        startTimeUs = sessionTimestamps.v(sessionId, startTimeUs)
        timelineEndTimeUs = sessionTimestamps.v(sessionId, timelineEndTimeUs)

        // Both fields must be unchanged for the original to be returned; a change in either one
        // produces a new object.
        if (startTimeUs == timestamps.c && timelineEndTimeUs == timestamps.d) {
            // Timestamps all fine.
            return timestamps
        } else {
            return y11(
                timestamps.a,
                timestamps.b,
                startTimeUs,
                timelineEndTimeUs)
        }
    }

    /**
     * Decides whether an event goes through. false means the callback drops it; true means
     * listener and adLogger now hold objects built for the resolved media.
     */
    public fun updateListeners(media: b21?): Boolean {
        val sessionId = database as Int
        val sessionManager = adapterDao as r11
        var resolvedMedia = media
        // A null media skips w and continues as null. A non-null media is replaced by w's result,
        // and a null result returns false at once, before u runs and before either field is
        // touched.
        if (resolvedMedia != null) {
            resolvedMedia =
                sessionManager.w(sessionId, resolvedMedia) ?: return false
        }

        // Runs on every accepted event, whether or not media was null.
        sessionManager.u(sessionId)

        // When ne0.c reports false for the current listener's a and resolvedMedia, listener is
        // replaced by a new o01 built from sessionManager.c.b and resolvedMedia; otherwise the
        // existing object is kept.
        if (!ne0.c(
                (listener as o01).a, resolvedMedia)) {
            listener =
                o01(
                    sessionManager.c.b, resolvedMedia)
        }
        // Same check for adLogger, rebuilding it from sessionManager.d.b. After this, insertUser's
        // cast of adLogger to v_2 no longer holds.
        if (!ne0.c((adLogger as o01).a, resolvedMedia)) {
            adLogger =
                o01(
                    sessionManager.d.b, resolvedMedia)
        }
        return true
    }

    companion object {
        @JvmStatic
        fun buildInfoJson(context: Context): JSONObject {
            val ret = JSONObject()
            // A JSONException from any put is caught and ignored, so the caller gets whatever keys
            // were added before it; a failure on mf, for example, leaves only js.
            try {
                ret.put("js", zzcaz.b().a)
                ret.put("mf", uc_2.a.l())
                ret.put("cl", "575948185")
                ret.put("rapid_rc", "dev")
                ret.put("rapid_rollup", "HEAD")
                ret.put("admob_module_version", 12451000)
                ret.put("dynamite_local_version", 233702200)
                // DynamiteModule.getRemoteVersion asks the device at call time for the version of
                // the named module, so this value can differ between runs, unlike the fixed
                // numbers around it.
                ret.put("dynamite_version", DynamiteModule.getRemoteVersion(
                        context, "com.google.android.gms.ads.dynamite"))
                ret.put("container_version", 12_451_000)
            } catch (e: JSONException) {
            }
            return ret
        }
    }

}
