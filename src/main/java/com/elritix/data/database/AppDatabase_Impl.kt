/*
 * Implements AppDatabase by caching one instance of each DAO in a @Volatile field and by filling
 * in the single-letter hooks the base class declares. Every accessor follows the same steps: an
 * unlocked read returns a cached DAO, otherwise the thread locks on this database, builds the DAO
 * if it is still absent and returns it. All DAOs share this object as their lock, so a first call
 * to one accessor briefly waits on a first call to another. The hooks build an open helper from a
 * config (e), list table names and links (d), map DAO classes to empty lists (j) and return empty
 * collections (i, f).
 */
package com.elritix.data.database

import android.content.Context
import androidx.room.g
import androidx.room.q_2
import androidx.room.z_2
import com.google.android.gms.internal.ads.of0
import app.util4.AdConfigDao
import app.util4.BillingPurchaseDao
import app.util4.BookDaoImpl
import app.util4.BookShelfDao
import app.util4.BookTopDao
import app.util4.ComponentContainer
import app.util4.DaoUpdateAdapter
import app.util4.DataHolder
import app.util4.DispatchAdapter
import app.util4.HmacParamsBuilder
import app.util4.LargerChannelsAdapter
import app.util4.LibraryDao
import app.util4.LibraryRepository
import app.util4.MultiTaskHandler
import app.util4.PaintHolder
import app.util4.ReadingRecordDao
import app.util4.RequestQueueHelper
import app.util4.SharedHandler
import app.util4.ShelfDao
import app.util4.TaggedHolder
import app.util4.UserDaoImpl
import androidx.sqlite.db.SupportSQLiteOpenHelper as OpenHelper
import java.util.Collections

// Each DAO is created lazily once, guarded by double-checked locking.
class AppDatabase_Impl : AppDatabase() {
    @Volatile
    private var extendBookDao: AdConfigDao? = null

    /**
     * The second null check inside synchronized matters: two threads may both see null, and the
     * one that waited must reuse what the first built instead of making a second AdConfigDao. also
     * sets owner before the field is written, so no reader ever sees this DAO without its owner.
     */
    override fun extendBookDao(): AdConfigDao = run {
        if (extendBookDao != null) extendBookDao!! else {
            synchronized(this) {
                if (extendBookDao == null) extendBookDao = AdConfigDao().also { it.owner = this }
                extendBookDao!!
            }
        }
    }

    @Volatile
    private var adsConfigDao: LibraryRepository? = null

    /**
     * LibraryRepository takes the database through its constructor, so nothing has to happen
     * between building it and storing it in the field.
     */
    override fun adsConfigDao(): LibraryRepository = run {
        if (adsConfigDao != null) adsConfigDao!! else {
            synchronized(this) {
                if (adsConfigDao == null) adsConfigDao = LibraryRepository(this)
                adsConfigDao!!
            }
        }
    }

    /**
     * The field holds BookDaoImpl while the accessor returns it as ShelfDao, the type AppDatabase
     * declares for bookDao.
     */
    @Volatile
    private var bookDao: BookDaoImpl? = null
    override fun bookDao(): ShelfDao = run {
        if (bookDao != null) bookDao!! else {
            synchronized(this) {
                if (bookDao == null) bookDao = BookDaoImpl(this)
                bookDao!!
            }
        }
    }

    @Volatile
    private var libraryDao: DataHolder? = null

    override fun libraryDao(): DataHolder = run {
        if (libraryDao != null) libraryDao!! else {
            synchronized(this) {
                if (libraryDao == null) libraryDao = DataHolder(database = this)
                libraryDao!!
            }
        }
    }


    @Volatile
    private var commentDao: PaintHolder? = null

    override fun commentDao(): PaintHolder = run {
        if (commentDao != null) commentDao!! else {
            synchronized(this) {
                if (commentDao == null) commentDao = PaintHolder(this)
                commentDao!!
            }
        }
    }

    @Volatile
    private var searchHistoryDao: BookTopDao? = null
    override fun searchHistoryDao(): BookTopDao = run {
        if (searchHistoryDao != null) searchHistoryDao!! else {
            synchronized(this) {
                if (searchHistoryDao == null) searchHistoryDao = BookTopDao(this)
                searchHistoryDao!!
            }
        }
    }

    @Volatile
    private var readingStatisticDao: RequestQueueHelper? = null

    override fun readingStatisticDao(): RequestQueueHelper = run {
        if (readingStatisticDao != null) readingStatisticDao!! else {
            synchronized(this) {
                if (readingStatisticDao == null) readingStatisticDao = RequestQueueHelper(this)
                readingStatisticDao!!
            }
        }
    }

    @Volatile
    private var userActionDao: UserDaoImpl? = null

    override fun userActionDao(): UserDaoImpl = run {
        if (userActionDao != null) userActionDao!! else {
            synchronized(this) {
                if (userActionDao == null) userActionDao = UserDaoImpl(this)
                userActionDao!!
            }
        }
    }

    @Volatile
    private var historyDao: ReadingRecordDao? = null

    override fun historyDao(): ReadingRecordDao = run {
        if (historyDao != null) historyDao!! else {
            synchronized(this) {
                // The DAO is built in a local, given its database and three adapters, and only
                // then stored. This way a thread on the unlocked path never gets an instance whose
                // adapters are still unset. Storing it in the field first would break that.
                if (historyDao == null) {
                    val dao = ReadingRecordDao(0)
                    dao.database = this
                    dao.insertAdapter = androidx.work.impl.model.b_2(this, 17)
                    dao.deleteAdapter = androidx.work.impl.model.v_2(this, 2)
                    dao.updateAdapter = DaoUpdateAdapter(this, 5)
                    historyDao = dao
                }
                historyDao!!
            }
        }
    }

    @Volatile
    private var popupActDao: DispatchAdapter? = null

    override fun popupActDao(): DispatchAdapter = run {
        if (popupActDao != null) popupActDao!! else {
            synchronized(this) {
                if (popupActDao == null) popupActDao = DispatchAdapter(this as Any, 0)
                popupActDao!!
            }
        }
    }

    @Volatile
    private var userDao: HmacParamsBuilder? = null

    override fun userDao(): HmacParamsBuilder = run {
        if (userDao != null) userDao!! else {
            synchronized(this) {
                if (userDao == null) userDao = HmacParamsBuilder(this)
                userDao!!
            }
        }
    }

    @Volatile
    private var historyOpDao: ComponentContainer? = null

    override fun historyOpDao(): ComponentContainer = run {
        if (historyOpDao != null) historyOpDao!! else {
            synchronized(this) {
                if (historyOpDao == null) historyOpDao = ComponentContainer(this, 0)
                historyOpDao!!
            }
        }
    }

    @Volatile
    private var h5ConfigDao: TaggedHolder? = null

    override fun h5ConfigDao(): TaggedHolder = run {
        if (h5ConfigDao != null) h5ConfigDao!! else {
            synchronized(this) {
                if (h5ConfigDao == null) h5ConfigDao = TaggedHolder(this)
                h5ConfigDao!!
            }
        }
    }

    @Volatile
    private var bookmarkDao: MultiTaskHandler? = null

    override fun bookmarkDao(): MultiTaskHandler = run {
        if (bookmarkDao != null) bookmarkDao!! else {
            synchronized(this) {
                if (bookmarkDao == null) bookmarkDao = MultiTaskHandler(this)
                bookmarkDao!!
            }
        }
    }

    @Volatile
    private var shelfOpDao: LibraryDao? = null

    override fun shelfOpDao(): LibraryDao = run {
        if (shelfOpDao != null) shelfOpDao!! else {
            synchronized(this) {
                if (shelfOpDao == null) shelfOpDao = LibraryDao(this)
                shelfOpDao!!
            }
        }
    }

    @Volatile
    private var subscribeDao: LargerChannelsAdapter? = null

    override fun subscribeDao(): LargerChannelsAdapter = run {
        if (subscribeDao != null) subscribeDao!! else {
            synchronized(this) {
                // Same local-then-store order as historyDao: the field is written only once the
                // database and all three adapters are set.
                if (subscribeDao == null) {
                    val dao = LargerChannelsAdapter()
                    dao.database = this
                    dao.insertAdapter = androidx.work.impl.model.b_2(this, 7)
                    dao.deleteAdapter = androidx.work.impl.model.h_2(this, 20)
                    dao.updateAdapter = androidx.work.impl.model.h_2(this, 21)
                    subscribeDao = dao
                }
                subscribeDao!!
            }
        }
    }

    @Volatile
    private var bookShelfDao: BillingPurchaseDao? = null

    override fun bookShelfDao(): BillingPurchaseDao = run {
        if (bookShelfDao != null) bookShelfDao!! else {
            synchronized(this) {
                if (bookShelfDao == null) bookShelfDao = BillingPurchaseDao(this)
                bookShelfDao!!
            }
        }
    }

    @Volatile
    private var paymentOrderDao: SharedHandler? = null

    override fun paymentOrderDao(): SharedHandler = run {
        if (paymentOrderDao != null) paymentOrderDao!! else {
            synchronized(this) {
                if (paymentOrderDao == null) paymentOrderDao = SharedHandler(this)
                paymentOrderDao!!
            }
        }
    }

    @Volatile
    private var bookWhiteListDao: BookShelfDao? = null

    override fun bookWhiteListDao(): BookShelfDao = run {
        if (bookWhiteListDao != null) bookWhiteListDao!! else {
            synchronized(this) {
                if (bookWhiteListDao == null) bookWhiteListDao = BookShelfDao(this)
                bookWhiteListDao!!
            }
        }
    }

    /**
     * Builds z_2 from the config, a t_2 wrapping this database and two fixed strings. It then
     * wraps the config's context, its b value and that callback in an of0 with both flags false,
     * and returns what config.c.create builds from it.
     */
    override fun e(config: g): OpenHelper = run {
        val callback = z_2(
            config, androidx.work.impl.t_2(this),
            "9331643ce008e42e0b31ef195cf0fffa",
            "2d677d61a4451d2d7eb3bff89ecda827"
        )
        val context: Context = config.a
        val configuration = of0(context, config.b, callback, false, false)
        config.c.create(configuration)
    }

    /**
     * Passes this database, an empty property map and a map tying extend_book and
     * extend_book_shelf to two tables each, followed by 17 table names in a fixed order from user
     * to h5_config.
     */
    override fun d(): q_2 = run {
        val propertiesMap = HashMap<String, String>(0)
        val fieldMap = hashMapOf(
            "extend_book" to hashSetOf("library", "book"),
            "extend_book_shelf" to hashSetOf("book_shelf", "library")
        )
        q_2(
            this, propertiesMap, fieldMap,
            "user",
            "book",
            "library",
            "comment_like",
            "shelf_op",
            "search_history",
            "reading_statistic",
            "user_action_show_time",
            "book_white_list",
            "subscribe",
            "payment_order",
            "PopupActEntity",
            "history_op",
            "ads_config",
            "book_shelf",
            "bookmark",
            "h5_config"
        )
    }

    /**
     * Registers the 19 DAO types, one per abstract accessor in AppDatabase, each with an empty
     * list. The keys are the declared accessor types, so bookDao appears as ShelfDao, not
     * BookDaoImpl.
     */
    override fun j(): Map<Class<*>, List<Class<*>>> = run {
        val types = HashMap<Class<*>, List<Class<*>>>()
        types.put(UserDaoImpl::class.java, Collections.emptyList())
        types.put(ShelfDao::class.java, Collections.emptyList())
        types.put(LibraryRepository::class.java, Collections.emptyList())
        types.put(PaintHolder::class.java, Collections.emptyList())
        types.put(BookTopDao::class.java, Collections.emptyList())
        types.put(RequestQueueHelper::class.java, Collections.emptyList())
        types.put(DataHolder::class.java, Collections.emptyList())
        types.put(ReadingRecordDao::class.java, Collections.emptyList())
        types.put(LibraryDao::class.java, Collections.emptyList())
        types.put(DispatchAdapter::class.java, Collections.emptyList())
        types.put(HmacParamsBuilder::class.java, Collections.emptyList())
        types.put(ComponentContainer::class.java, Collections.emptyList())
        types.put(MultiTaskHandler::class.java, Collections.emptyList())
        types.put(AdConfigDao::class.java, Collections.emptyList())
        types.put(LargerChannelsAdapter::class.java, Collections.emptyList())
        types.put(SharedHandler::class.java, Collections.emptyList())
        types.put(BillingPurchaseDao::class.java, Collections.emptyList())
        types.put(BookShelfDao::class.java, Collections.emptyList())
        types.put(TaggedHolder::class.java, Collections.emptyList())
        types
    }

    /**
     * A new empty set is built on every call.
     */
    override fun i(): Set<Class<*>> = run {
        val specs = HashSet<Class<*>>()
        specs
    }

    /**
     * The map argument is ignored, and each call returns a new empty list.
     */
    override fun f(map: LinkedHashMap<*, *>): List<*> = ArrayList<Any>()
}
