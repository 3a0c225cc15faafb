/*
 * Holds a set of public Any? fields that different methods read as different types. The
 * AppDatabase_Impl constructor fills them with the database, adapters and statements that
 * updateProgress, findLibraryBook and saveLibraryBook use on the library table. The set
 * constructor fills them with sets and names, and createAdSession reads them as strings, ad
 * objects and a WebView. Each method casts the fields it needs, so it only works on an instance
 * whose fields hold those types, whether set by a constructor or assigned through the vars;
 * otherwise the cast throws. The database methods keep the acquire, bind, run and release order,
 * with the transaction closed in finally.
 */
package app.util4

import android.text.TextUtils
import android.webkit.WebView

import androidx.appcompat.widget.s3_2

import app.model2.BookReadRecord

import com.google.android.gms.internal.ads.cc_2
import com.google.android.gms.internal.ads.mh_2
import com.google.android.gms.internal.ads.p10
import com.google.android.gms.internal.ads.pe0
import com.google.android.gms.internal.ads.zi_2
import com.google.android.gms.internal.ads.zzeeo
import com.google.android.gms.internal.ads.zzeep
import com.google.android.gms.internal.ads.zzfkf
import com.google.android.gms.internal.ads.zzfkh
import com.google.android.gms.internal.ads.zzfkl
import com.elritix.data.database.AppDatabase_Impl

import com.google.android.gms.signin.SignInOptions

import java.util.Collections
import java.util.HashSet

/**
 * The fields are untyped because each constructor fills them for a different purpose.
 */
class LibraryRepository {
    /**
     * database gets a read-only view of source, so it reflects later changes made to source
     * through other references, while libraryDao gets a read-only copy taken now. Example: source
     * {a, b} gives both fields {a, b}; adding c to source afterwards shows in database but not in
     * libraryDao. A null source gives an empty set in both fields.
     */
    constructor(source: Set<*>?, packageName: String?, className: String?) {
        val defaultOptions = SignInOptions.zaa
        val requiredSet: Set<Any?> = if (source == null) {
            Collections.emptySet()
        } else {
            Collections.unmodifiableSet(source)
        }
        database = requiredSet
        val emptyMap: Map<Any?, Any?> = Collections.emptyMap()
        // cache stays an empty map, and adContext is left null by this constructor.
        cache = emptyMap
        shelfDao = packageName
        chapterDao = className
        // adEnvironment always takes SignInOptions.zaa here. packageName and className may be
        // null and are stored as given.
        adEnvironment = defaultOptions
        val newSet = HashSet<Any?>(requiredSet)
        // The map is always empty, so nothing is thrown here.
        val iterator = emptyMap.values.iterator()
        if (iterator.hasNext()) {
            throw androidx.work.impl.d_2.j(iterator)
        }
        libraryDao = Collections.unmodifiableSet(newSet)
    }

    /**
     * updateProgress reads shelfDao, saveLibraryBook reads libraryDao, and all three database
     * methods cast database to AppDatabase_Impl, so only an instance built here has all of them
     * ready.
     */
    constructor(appDatabase: AppDatabase_Impl) {
        database = appDatabase
        libraryDao = androidx.work.impl.model.b_2(appDatabase, 9)
        cache = androidx.work.impl.model.h_2(appDatabase, 26)
        shelfDao = androidx.work.impl.model.h_2(appDatabase, 27)
        androidx.work.impl.model.h_2(appDatabase, 28)
        chapterDao = androidx.work.impl.model.h_2(appDatabase, 29)
        adEnvironment = SqlStatement(appDatabase, 0)
        adContext = SqlStatement(appDatabase, 1)
    }

    var database: Any? = null

    /** The database, under the name the repositories use. */
    val db: Any?
        get() = database
    var shelfDao: Any? = null
    var chapterDao: Any? = null
    var cache: Any? = null
    var adContext: Any? = null
    var adEnvironment: Any? = null
    var libraryDao: Any? = null

    /**
     * Every field stays null. createAdSession then throws IllegalArgumentException("Name is null
     * or empty"), since TextUtils.isEmpty(null) is true, and the database methods fail at their
     * casts.
     */
    constructor()

    /**
     * The bind order must match the statement's placeholders: readTime at 1, chapterId (the book
     * id) at 2, indexPosition (the user id) at 3. k() runs even when t() or p() throws, and p() is
     * skipped on failure. d(acquire) runs last on every path.
     */
    fun updateProgress(indexPosition: Int, chapterId: Int, readTime: Long) {
        val db = database as AppDatabase_Impl
        db.b()
        // Must be the h_2 stored by the AppDatabase_Impl constructor; acquire comes from it and is
        // handed back to the same object in the outer finally.
        val statement = shelfDao as androidx.work.impl.model.h_2
        val acquire = statement.a()
        acquire.H(1, readTime)
        acquire.H(2, chapterId.toLong())
        acquire.H(3, indexPosition.toLong())
        try {
            db.c()
            try {
                acquire.t()
                db.p()
            } finally {
                db.k()
            }
        } finally {
            statement.d(acquire)
        }
    }

    /**
     * Binds bookId at 1 and uid at 2, the reverse of the parameter order. Only the first row is
     * mapped, and no match gives null. favorite and autoSubscribe are true for any nonzero column
     * value.
     */
    fun findLibraryBook(uid: Int, bookId: Int): BookReadRecord? {
        val sql = "select * from library where bookId=? and uid=?"
        val acquire = androidx.room.a0_2.c(2, sql)
        acquire.H(1, bookId.toLong())
        acquire.H(2, uid.toLong())
        val db = database as AppDatabase_Impl
        db.b()
        val query = com.facebook.appevents.l_2.s(db, acquire, false)
        return try {
            val columnIndex = com.facebook.appevents.i_2.i(query, "bookId")
            val columnIndex2 = com.facebook.appevents.i_2.i(query, "chapterId")
            val columnIndex3 = com.facebook.appevents.i_2.i(query, "chapterPosition")
            val columnIndex4 = com.facebook.appevents.i_2.i(query, "indexPosition")
            val columnIndex5 = com.facebook.appevents.i_2.i(query, "chapterTitle")
            val columnIndex6 = com.facebook.appevents.i_2.i(query, "readTime")
            val columnIndex7 = com.facebook.appevents.i_2.i(query, "favorite")
            val columnIndex8 = com.facebook.appevents.i_2.i(query, "autoSubscribe")
            val columnIndex9 = com.facebook.appevents.i_2.i(query, "favTime")
            val columnIndex10 = com.facebook.appevents.i_2.i(query, "isGive")
            val columnIndex11 = com.facebook.appevents.i_2.i(query, "uid")
            val columnIndex12 = com.facebook.appevents.i_2.i(query, "badgeText")
            val columnIndex13 = com.facebook.appevents.i_2.i(query, "badgeColor")
            val columnIndex14 = com.facebook.appevents.i_2.i(query, "firstChapterId")
            val countBooks: BookReadRecord? = if (query.moveToFirst()) {
                val rowBookId = query.getInt(columnIndex)
                val chapterId = query.getInt(columnIndex2)
                val chapterPosition = query.getInt(columnIndex3)
                val indexPosition = query.getInt(columnIndex4)
                val chapterTitle = query.getString(columnIndex5)
                val readTime = query.getLong(columnIndex6)
                val favorite = query.getInt(columnIndex7) != 0
                val autoSubscribe = query.getInt(columnIndex8) != 0
                val favTime = query.getLong(columnIndex9)
                val isGive = query.getInt(columnIndex10)
                val rowUid = query.getInt(columnIndex11)
                val badgeText = query.getString(columnIndex12)
                val badgeColor = query.getString(columnIndex13)
                val firstChapterId = query.getInt(columnIndex14)
                // The arguments are positional, so their order must match BookReadRecord's
                // constructor parameters.
                BookReadRecord(rowBookId, chapterId, chapterPosition, indexPosition, chapterTitle, readTime,
                    favorite, autoSubscribe, favTime, isGive, rowUid, badgeText, badgeColor, firstChapterId)
            } else {
                null
            }
            countBooks
        } finally {
            query.close()
            acquire.d()
        }
    }

    /**
     * libraryDao must hold the b_2 from the AppDatabase_Impl constructor; an instance from the set
     * constructor holds a Set there, and the cast throws. k() runs even when g throws.
     */
    fun saveLibraryBook(record: BookReadRecord) {
        val db2 = database as AppDatabase_Impl
        db2.b()
        db2.c()
        try {
            (libraryDao as androidx.work.impl.model.b_2).g(record)
            db2.p()
        } finally {
            db2.k()
        }
    }

    /**
     * The checks run in order. An empty database string throws "Name is null or empty", and then
     * an empty libraryDao string throws "Version is null or empty". After that, three cases are
     * logged through zi_2.y and return null: an impression owner equal to zzfkl.NONE, a null
     * creative type, or a VIDEO creative whose video owner is NONE. Only when all pass is a pe0
     * built, and p10.F.b must then be true, or IllegalStateException is thrown.
     */
    fun createAdSession(): Any? {
        var session: pe0? = null
        if (TextUtils.isEmpty(database as String?)) {
            throw IllegalArgumentException("Name is null or empty")
        } else if (!TextUtils.isEmpty(libraryDao as String?)) {
            val partner = cc_2(database as String?, libraryDao as String?, 3)
            // The impression owner always comes from the fixed string "javascript", never from a
            // field.
            val impressionOwner = mh_2.p("javascript")
            val videoEventsOwner = mh_2.p(cache as String?)
            val creativeType = mh_2.n((shelfDao as zzeeo).toString())
            if (impressionOwner == zzfkl.NONE) {
                zi_2.y("Omid js session error; Unable to parse impression owner: javascript")
            } else if (creativeType == null) {
                zi_2.y("Omid js session error; Unable to parse creative type: " + shelfDao)
            } else if (creativeType == zzfkh.VIDEO && videoEventsOwner == zzfkl.NONE) {
                zi_2.y("Omid js session error; Video events owner unknown for video creative: " + cache)
            } else {
                val scriptType = zzfkf.JAVASCRIPT
                val webView = chapterDao as WebView?
                val adAdapterLoader = adEnvironment as String?
                val sessionContext = s3_2(partner, webView, adAdapterLoader, scriptType)
                val bitmap = (adContext as zzeep).toString()
                val configuration = AdConfigDao.create(creativeType, mh_2.o(bitmap), impressionOwner, videoEventsOwner)
                session = if (!p10.F.b) {
                    throw IllegalStateException("Method called before OM SDK activation")
                } else {
                    pe0(configuration, sessionContext)
                }
            }
            return session
        } else {
            throw IllegalArgumentException("Version is null or empty")
        }
    }
}
