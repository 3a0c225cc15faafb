/*
 * Acts as one multi-purpose callback and cache helper whose behaviour depends on the constructor
 * that built it. Every constructor fixes a kind, and most also store a target, and each callback
 * casts target to the type it needs, so a method works only on an instance built with the matching
 * target. The cache helpers (kind 26, target a CacheClient) turn models into JSON with Moshi
 * adapters taken from the client and write them to MMKV stores, pairing payload keys with matching
 * time keys. The token methods treat target as a LinkedHashMap from generational work id to
 * start/stop token. The other overrides pass list, menu, tab, crop, billing, attribution and
 * install-referrer events on to their target.
 */
package app.util4

import android.content.Context
import android.content.Intent
import android.content.res.Configuration
import android.net.Uri
import android.os.Bundle
import android.os.RemoteException
import android.text.TextUtils
import android.view.MenuItem
import android.view.View
import android.widget.EditText

import androidx.activity.result.ActivityResult
import androidx.appcompat.view.menu.MenuBuilder
import androidx.recyclerview.widget.ListUpdateCallback
import androidx.viewpager2.widget.ViewPager2

import com.android.billingclient.api.ProxyBillingActivityV2
import com.android.installreferrer.api.InstallReferrerClient
import com.android.installreferrer.api.InstallReferrerStateListener
import com.android.installreferrer.api.ReferrerDetails
import com.appsflyer.AppsFlyerConversionListener
import com.facebook.ads.AdView
import com.facebook.ads.internal.api.AdViewParentApi
import com.facebook.g0_2
import com.google.android.gms.ads.AdFormat
import com.google.android.gms.internal.ads.mk0
import com.google.android.gms.internal.ads.pg0
import com.google.android.gms.internal.ads.tb
import com.google.android.gms.internal.ads.xb_2
import com.google.android.gms.internal.play_billing.zzco
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.android.material.navigation.NavigationBarView
import com.evbetor.app.EvbetorApp
import com.evbetor.app.ui.MainNavigationListener
import com.evbetor.app.ui.ReselectableTab
import com.evbetor.app.ui.accountcenter.userinfo.ImageUCopActivity
import com.squareup.moshi.JsonAdapter
import com.tencent.mmkv.MMKV
import com.elritix.data.cache.CacheClient
import com.elritix.data.network.model.ActOperationListModel
import com.elritix.data.network.model.ActOperationListModelJsonAdapter
import com.elritix.data.network.model.ChapterDetailModel
import com.elritix.data.network.model.ChapterDetailModelJsonAdapter
import com.elritix.data.network.model.RecommendModel
import com.elritix.data.network.model.RecommendModelJsonAdapter
import com.elritix.data.network.model.SimpleBookCatalogModel
import com.elritix.data.network.model.SimpleBookCatalogModelJsonAdapter
import com.elritix.data.network.model.SimpleChapterItemModel
import com.elritix.data.network.model.RankingTabListModel
import com.elritix.data.network.model.RankingTabListModelJsonAdapter
import com.yalantis.ucrop.callback.BitmapCropCallback
import com.torletor.app.ui.bookshelf.BookShelfFragment
import com.torletor.app.ui.bookstores.exclusive.ExclusiveFragment
import com.torletor.app.ui.model_helpers.ModelEventListener
import com.torletor.app.ui.model_helpers.ItemSensorData

import app.ui.binding.BookshelfBinding
import domain.StoreBanner
import app.model.StoreRecommend
import group.deny.app.analytics.AnalyticsTracker
import group.deny.app.analytics.AnalyticsEvents
import json.JsonLists
import app.deeplink.DeepLinkRouter
import install.InstallIdStore

import java.io.UnsupportedEncodingException
import java.net.URLDecoder
import java.util.Objects


/**
 * Shared callback implementation: [target] holds the object each callback works on,
 * and [kind] selects the behaviour of [apply].
 */
open class DispatchAdapter : c7.RemoteCall<Any?, Any?>, ListUpdateCallback, qf.Function<Any?, Any?>, k0.ViewCommand, com.flyco.tablayout.listener.OnTabSelectListener,
    androidx.activity.result.ActivityResultCallback<ActivityResult>,
    v3.PoolFactory<Any>, AdViewParentApi, InstallReferrerStateListener, mk0, MenuBuilder.Callback,
    com.google.common.base.Function<Any?, Any?>, AppsFlyerConversionListener, BitmapCropCallback, g5.AnalyticsEventListener,
    ModelEventListener {
    /**
     * Fixed at construction. Of the methods here, only apply reads it.
     */
    @JvmField
    val kind: Int

    /**
     * Null when built with the (kind, flag) constructor. Every other constructor sets it, and the
     * casts in each method decide which target a given call needs.
     */
    @JvmField
    var target: Any? = null

    /**
     * Leaves target null, so any method that casts target fails on such an instance, and apply
     * with kind 5 returns null.
     */
    constructor(kind: Int, flag: Boolean) {
        this.kind = kind
    }

    constructor(target: Any?, kind: Int) {
        this.kind = kind
        this.target = target
    }

    /**
     * Kind 15 holds the logger that logEventIfEnabled forwards to.
     */
    constructor(loggerImpl: com.facebook.appevents.j_2) {
        this.kind = 15
        this.target = loggerImpl
    }

    /**
     * Kind 16: onInstallReferrerSetupFinished reads the referrer from this client and closes it.
     * The callback parameter is not kept.
     */
    constructor(referrerClient: InstallReferrerClient, callback: j9.Logger) {
        this.kind = 16
        this.target = referrerClient
    }

    /**
     * Kind 26: the client only supplies Moshi for the model adapters. The MMKV reads and writes go
     * through CacheClient's static stores, not through this instance.
     */
    constructor(client: CacheClient) {
        this.kind = 26
        this.target = client
    }

    /**
     * Kind 29 gets an empty Bundle. Any other kind gets an empty insertion-ordered LinkedHashMap,
     * which is the map that tokenFor, removeToken and removeTokens cast target to.
     */
    constructor(kind: Int) {
        this.kind = kind
        this.target = when (kind) {
            29 -> Bundle()
            else -> LinkedHashMap<Any?, Any?>()
        }
    }

    /**
     * Kind 8 wraps the text field in an EditTextHelper.
     */
    constructor(text: EditText) {
        this.kind = 8
        this.target = EditTextHelper(text)
    }

    /** The popup-act table's DAO (AppDatabase.popupActDao): [db] is the database it reads. */
    constructor(database: com.elritix.data.database.AppDatabase_Impl) {
        this.kind = 30
        this.target = database
    }

    /**
     * Casts on every read, so reading it on an instance whose target is not a RoomDatabase throws
     * ClassCastException.
     */
    val db: androidx.room.RoomDatabase
        get() = target as androidx.room.RoomDatabase

    /**
     * Writes the time under limited_free_time<section> and the JSON under limited_free<section>,
     * which are the keys getLimitedFree reads. For example, section 2 uses limited_free_time2 and
     * limited_free2.
     */
    fun saveLimitedFree(time: Long, section: String, commend: RecommendModel) {
        putLong(time, "limited_free_time$section")
        val json = RecommendModelJsonAdapter((target as CacheClient).moshi()).toJson(commend)
        putString("limited_free$section", json)
    }

    /**
     * Writes the ids as a JSON list of boxed Integers under shield_chapters:<bookId> in the
     * default store. A later save for the same book replaces the earlier list.
     */
    fun saveShieldChapters(chapterIds: ArrayList<Int>, bookId: Int) {
        val moshi = (target as CacheClient).moshi()
        val ids = chapterIds.map { it }
        val json = JsonLists.toJson(moshi, Int::class.javaObjectType, ids)
        putString("shield_chapters:$bookId", json)
    }

    /**
     * Rejects a null or empty list. It then requires all products to share one b value, counting
     * only values other than play_pass_subs, so b values X, X and play_pass_subs pass, while X and
     * Y throw. Only a list that passes both checks replaces target, through zzco.zzk.
     */
    fun setProductList(productList: List<com.android.billingclient.api.n_2>?) {
        if (productList == null || productList.isEmpty()) {
            throw IllegalArgumentException("Product list cannot be empty.")
        }
        val productTypes = HashSet<Any?>()
        for (product in productList) {
            if ("play_pass_subs" != product.b) {
                productTypes.add(product.b)
            }
        }
        if (productTypes.size > 1) {
            throw IllegalArgumentException("All products should be of the same product type.")
        }
        target = zzco.zzk(productList)
    }

    /**
     * Returns the stored token for id, or creates and stores a new one. Repeated calls with the
     * same id therefore get the same instance until removeToken or removeTokens drops it.
     */
    fun tokenFor(id: androidx.work.impl.model.WorkGenerationalId): androidx.work.impl.StartStopToken {
        val tokens = target as LinkedHashMap<androidx.work.impl.model.WorkGenerationalId, androidx.work.impl.StartStopToken>
        var token = tokens[id]
        if (token == null) {
            token = androidx.work.impl.StartStopToken(id)
            tokens[id] = token
        }
        return token
    }

    fun onOverlayEvent(event: pg0) {
        val listener = target as c7.s_2
        val sessionToken = event.b
        // A non-empty session token from the event is copied into the listener, but only while the
        // flag read through g6.r_2 for xb_2.z9 is false.
        if (!TextUtils.isEmpty(sessionToken)) {
            val flag: tb = xb_2.z9
            if (!(g6.r_2.d.c.a(flag) as Boolean)) {
                listener.b = sessionToken
            }
        }
        val code = event.a
        // Codes 8152, 8153 and 8155 call c with an empty map and the opened, clicked or close
        // name. Code 8157 resets the listener's a, b and c. Codes 8160 to 8162 send the code as
        // the error value, so 8161 gives {error=8161}. Any other code does nothing beyond the
        // token copy.
        when (code) {
            8152 -> listener.c(HashMap<String, String>(), "onLMDOverlayOpened")
            8153 -> listener.c(HashMap<String, String>(), "onLMDOverlayClicked")
            8155 -> listener.c(HashMap<String, String>(), "onLMDOverlayClose")
            8157 -> {
                listener.b = null
                listener.c = null
                listener.a = false
            }
            8160, 8161, 8162 -> {
                val params = HashMap<String, String>()
                params["error"] = code.toString()
                listener.c(params, "onLMDOverlayFailedToOpen")
            }
        }
    }

    /**
     * Type 0 with a String opens it as a deep link. Type 1 with a Pair opens the book named by its
     * first element and logs a book click. Type 7 with a StoreBanner opens the banner link and
     * logs a banner click. Any other type, or data of another class, is ignored.
     */
    override fun onModelEvent(type: Int, data: Any?, info: ItemSensorData?) {
        val fragment = target as ExclusiveFragment
        if (type != 0) {
            if (type != 1) {
                if (type == 7 && data != null && data is StoreBanner) {
                    val router = DeepLinkRouter()
                    val context = fragment.requireContext()
                    val channel = fragment.getChannelName()
                    // The banner click is tracked whether or not the router opened the link. Only
                    // a false result runs the fallback navigation with the home source.
                    val opened = router.open(context, data.link, channel)
                    AnalyticsTracker.trackBannerClick(data.id, data.title, data.cover, data.position)
                    if (!opened) {
                        com.google.android.gms.measurement.internal.SignInNavigation.i(fragment.requireContext(), "home")
                    }
                }
            } else if (data != null && data is Pair<*, *>) {
                // The first element must be a String holding an integer, because toInt below
                // throws NumberFormatException for any other text.
                val bookId = data.first as String
                val books = ArrayList<Any?>()
                if (data.second is String) {
                    data.second as String
                } else if (data.second is StoreRecommend) {
                    val recommend = data.second as StoreRecommend
                    recommend.posId.toString()
                    books.addAll(recommend.books)
                }
                val context = fragment.requireContext()
                com.google.android.gms.measurement.internal.x_2.j(context, "home", bookId.toInt())
                // When info is null, both indexes fall back to 0 and the recommend id to null.
                AnalyticsEvents.trackBookClick(
                    info?.indexInGroup ?: 0,
                    info?.indexInPage ?: 0,
                    info?.recommendId,
                    fragment.getChannelName(),
                    null,
                    bookId
                )
            }
        } else if (data != null && data is String) {
            val router = DeepLinkRouter()
            val context = fragment.requireContext()
            if (!router.open(context, data, fragment.getChannelName())) {
                com.google.android.gms.measurement.internal.SignInNavigation.i(fragment.requireContext(), "home")
            }
        }
    }

    /**
     * Writes the callback binder first and then the request's k string, then sends the parcel as
     * transaction 2. A Binder parcel is read back in write order, so these two writes must stay in
     * this sequence.
     */
    override fun accept(o: Any?, o1: Any?) {
        val client: e7.e_2 = o as a8.f
        val source = o1 as com.google.android.gms.tasks.TaskCompletionSource<*>
        val request = target as a8.d_2
        val callback = a8.e_2(source)
        val service: a8.a_2 = client.t() as a8.o_2
        val parcel = service.X()
        a8.j_2.a
        parcel.writeStrongBinder(callback)
        parcel.writeString(request.k)
        service.b0(parcel, 2)
    }

    /**
     * Kind 5 returns target unchanged and ignores the argument. Every other kind passes the
     * argument to the target's b field with set and returns the same argument.
     */
    override fun apply(o: Any?): Any? {
        when (kind) {
            5 -> return target
            else -> {
                (target as com.google.common.cache.t_2).b.set(o)
                return o
            }
        }
    }

    /**
     * Moves the held pager one page back from the current item of the view passed in, for example
     * from 3 to 2. The move happens only when the held pager accepts user input, and the method
     * returns true either way.
     */
    override fun c(view: View): Boolean {
        val currentItem = (view as ViewPager2).currentItem - 1
        val pager = (target as androidx.work.impl.model.PagerHolder).d as ViewPager2
        if (pager.isUserInputEnabled) {
            pager.setCurrentItem(currentItem, true)
        }
        return true
    }

    /**
     * Each call builds a new k_2 from the engine's c and d, cast to DiskCacheProvider and
     * DecodeJobProvider.
     */
    override fun create(): Any {
        val engine = target as com.bumptech.glide.load.engine.n_2
        return com.bumptech.glide.load.engine.k_2(engine.c as b7.DiskCacheProvider, engine.d as DecodeJobProvider)
    }

    /**
     * Takes the response code from the result intent through r0_2.c and sends it with the intent
     * extras to the activity's receiver, if one is set. The extras are null when the result has no
     * intent. The activity is finished in every case.
     */
    override fun onActivityResult(result: ActivityResult) {
        val activity = target as ProxyBillingActivityV2
        val data = result.data
        val responseCode = com.google.android.gms.internal.play_billing.r0_2.c(data, "ProxyBillingActivityV2").a
        val receiver = activity.d
        if (receiver != null) {
            receiver.send(responseCode, data?.extras)
        }
        result.resultCode
        activity.finish()
    }

    /**
     * Tapping the already selected item, when a reselected listener is set, shows the tab's
     * fragment if the manager has none yet or calls onReselected on it, and returns true.
     * Otherwise the selected listener, if any, shows the tab and the method returns false. Both
     * listeners must be MainNavigationListener instances.
     */
    override fun onMenuItemSelected(menu: MenuBuilder, item: MenuItem): Boolean {
        val navigationView: NavigationBarView = target as BottomNavigationView
        val reselectedListener = navigationListener(navigationView, "reselectedListener")
        if (reselectedListener != null && item.itemId == navigationView.selectedItemId) {
            val listener = reselectedListener as MainNavigationListener
            val activity = listener.activity
            // Finds the tag at the item's index in tabMenuIds, so tabMenuIds and tabTags must line
            // up. An id missing from tabMenuIds gives index -1, and tabTags[-1] then throws.
            val index = activity.tabMenuIds.indexOf(item.itemId)
            val tag = activity.tabTags[index]
            val fragment = activity.supportFragmentManager.findFragmentByTag(tag)
            if (fragment == null) {
                activity.showFragment(tag)
            } else if (fragment is ReselectableTab) {
                fragment.onReselected()
            }
            return true
        }
        val selectedListener = navigationListener(navigationView, "selectedListener")
        if (selectedListener != null) {
            val activity = (selectedListener as MainNavigationListener).activity
            val index = activity.tabMenuIds.indexOf(item.itemId)
            activity.showFragment(activity.tabTags[index])
        }
        return false
    }

    override fun onMenuModeChange(menu: MenuBuilder) {
    }

    // The bar keeps its listeners in private fields.
    private fun navigationListener(view: NavigationBarView, name: String): Any? =
        NavigationBarView::class.java.getDeclaredField(name).apply { isAccessible = true }.get(view)

    /**
     * The parameters come suffix first, so keySuffix 3 with keyPrefix 1 reads 1-3:act_operation
     * and 1-3:act_operation_time. Missing or blank JSON gives (0, empty model) without reading the
     * time, and JSON that parses to null also yields an empty model.
     */
    fun getActOperation(keySuffix: Int, keyPrefix: Int): Pair<Long, ActOperationListModel> {
        val json = getString("$keyPrefix-$keySuffix:act_operation")
        if (json.isNullOrBlank()) {
            return Pair(0L, ActOperationListModel())
        }
        val time = getLong("$keyPrefix-$keySuffix:act_operation_time")
        val model = ActOperationListModelJsonAdapter((target as CacheClient).moshi()).fromJson(json)
        return Pair(time, model ?: ActOperationListModel())
    }

    /**
     * Passes the bundle to the target's a with clx and _ae. The target must be both a v9.a_2 and a
     * v9.b_2.
     */
    override fun h(bundle: Bundle?) {
        ((target as v9.a_2) as v9.b_2).a("clx", "_ae", bundle)
    }

    /**
     * Keeps the shelf pager on the same page as the tab strip. It throws NullPointerException when
     * the fragment's binding is null.
     */
    override fun onTabSelect(position: Int) {
        val binding = (target as BookShelfFragment).binding
        (binding!! as BookshelfBinding).viewPager.setCurrentItem(position)
    }

    /**
     * Reads from a store of its own for each book, keyed by the book id as text. For example, book
     * 42 uses store book:42:catalog and key 42. Returns null when nothing is stored or the JSON
     * parses to null.
     */
    fun getCatalog(bookId: Int): List<*>? {
        val client = target as CacheClient
        val mmkv = MMKV.o("book:$bookId:catalog")
        val json = mmkv.f(bookId.toString()) ?: return null
        val model: SimpleBookCatalogModel? = SimpleBookCatalogModelJsonAdapter(client.moshi()).fromJson(json)
        return model?.chapters
    }

    /**
     * getString turns a missing key into an empty string, so isNullOrBlank catches both a missing
     * and a blank value and returns (0, empty model) without reading the time.
     */
    fun getLimitedFree(section: String): Pair<Long, RecommendModel> {
        val json = getString("limited_free$section")
        if (json.isNullOrBlank()) {
            return Pair(0L, RecommendModel())
        }
        val model = RecommendModelJsonAdapter((target as CacheClient).moshi()).fromJson(json)
        val resolved = model ?: RecommendModel()
        return Pair(getLong("limited_free_time$section"), resolved)
    }

    /**
     * Every getter and putter below uses CacheClient.defaultMmkv(), so they all share one store
     * with the alias helpers further down.
     */
    fun getInt(defaultValue: Int, key: String): Int {
        return CacheClient.defaultMmkv().d(defaultValue, key)
    }

    fun getLong(key: String): Long {
        return CacheClient.defaultMmkv().e(key)
    }

    /**
     * A missing key comes back as an empty string, never null.
     */
    fun getString(key: String): String {
        val value = CacheClient.defaultMmkv().g(key)
        return value ?: ""
    }

    fun getBoolean(key: String, defaultValue: Boolean): Boolean {
        return CacheClient.defaultMmkv().c(key, defaultValue)
    }

    /**
     * Only af_ddl is used. It is URL-decoded as UTF-8, so a%2Fb becomes a/b, then passed to
     * handleDeepLink with an empty string and false. Null data or no af_ddl does nothing, and a
     * malformed escape makes URLDecoder throw IllegalArgumentException.
     */
    @Throws(UnsupportedEncodingException::class)
    override fun onAppOpenAttribution(data: MutableMap<String, String>?) {
        if (data != null) {
            val deepLink = data["af_ddl"]
            if (deepLink != null) {
                val decoded = URLDecoder.decode(deepLink, "UTF-8")
                (target as EvbetorApp).handleDeepLink(decoded, "", false)
            }
        }
    }

    override fun onAttributionFailure(p0: String?) {
    }

    /**
     * Returns the crop to the caller with result code 2 and the uCrop extras for output uri,
     * aspect ratio, width and height. The offsets are not passed on.
     */
    override fun onBitmapCropped(uri: Uri?, offsetX: Int, offsetY: Int, imageWidth: Int, imageHeight: Int) {
        val activity = target as ImageUCopActivity
        val targetAspectRatio = activity.cropImageView.targetAspectRatio
        activity.setResult(
            2,
            Intent()
                .putExtra("com.yalantis.ucrop.OutputUri", uri)
                .putExtra("com.yalantis.ucrop.CropAspectRatio", targetAspectRatio)
                .putExtra("com.yalantis.ucrop.ImageWidth", imageWidth)
                .putExtra("com.yalantis.ucrop.ImageHeight", imageHeight)
        )
        activity.finish()
    }

    /**
     * Like onInserted, onMoved and onRemoved, this passes the change one to one to the matching
     * notify method of the target adapter. Positions must already match the adapter's item
     * positions.
     */
    override fun onChanged(position: Int, count: Int, payload: Any?) {
        (target as androidx.recyclerview.widget.RecyclerView.Adapter<*>).notifyItemRangeChanged(position, count, payload)
    }

    override fun onConfigurationChanged(config: Configuration) {
        // Hands the change to the AdView's own super implementation.
        AdView.`access$001`(target as AdView, config)
    }

    override fun onConversionDataFail(p0: String?) {
    }

    override fun onConversionDataSuccess(data: MutableMap<String, Any>?) {
        Objects.toString(data)
        if (data != null) {
            val deepLink = data["af_ddl"]
            var nonOrganicFirstLaunch = false
            var mediaSource = ""
            val app = target as EvbetorApp
            // A deep link in af_ddl is handled before the attribution checks. On a first launch
            // this branch also saves a fixed media source, and the non-organic branch below can
            // then save another one.
            if (deepLink != null) {
                val decoded = URLDecoder.decode(deepLink as String, "UTF-8")
                app.handleDeepLink(decoded, "", false)
                val firstLaunch = data["is_first_launch"]?.toString() ?: ""
                if (firstLaunch == "true") {
                    app.saveMediaSource("tiktok")
                }
            }

            // Requires is_first_launch to print as true and af_status to equal Non-organic. A
            // Boolean true counts, because its toString is true.
            val firstLaunch = data["is_first_launch"]?.toString() ?: ""
            if (firstLaunch == "true" && data["af_status"] == "Non-organic") {
                nonOrganicFirstLaunch = true
            }

            // Uses media_source when it is a String, and af otherwise. For example,
            // {is_first_launch=true, af_status=Non-organic} with no media_source yields af.
            if (data["af_status"] != null && data["af_status"] == "Non-organic" && nonOrganicFirstLaunch) {
                if (data["media_source"] != null && data["media_source"] is String) {
                    mediaSource = data["media_source"] as String
                } else {
                    mediaSource = "af"
                }
            }

            // Only a non-organic first launch saves the source, records it with InstallIdStore
            // under the fixed id, and routes deep_link_value. That value is URL-decoded and gets
            // ddl_media_source=<source> appended to its query.
            if (nonOrganicFirstLaunch) {
                app.saveMediaSource(mediaSource)
                InstallIdStore.save(app.applicationContext, "12000", mediaSource)
                val deepLinkValue = data["deep_link_value"]
                if (deepLinkValue != null) {
                    val uri = Uri.parse(URLDecoder.decode(deepLinkValue as String, "UTF-8"))
                        .buildUpon()
                        .appendQueryParameter("ddl_media_source", mediaSource)
                        .build()
                    EvbetorApp.routeDeepLink(uri, mediaSource)
                }
            }
        }
    }

    /**
     * Reports the throwable through setResultError and closes the screen, just as the success
     * callback does.
     */
    override fun onCropFailure(t: Throwable) {
        val activity = target as ImageUCopActivity
        activity.setResultError(t)
        activity.finish()
    }

    override fun onInserted(position: Int, count: Int) {
        (target as androidx.recyclerview.widget.RecyclerView.Adapter<*>).notifyItemRangeInserted(position, count)
    }

    override fun onInstallReferrerServiceDisconnected() {
    }

    override fun onInstallReferrerSetupFinished(responseCode: Int) {
        // A true result from z4.a_2.b(this) skips all work. Any throwable in the body goes to
        // z4.a_2.a in the outer catch and does not leave the callback.
        if (z4.a_2.b(this)) {
            return
        }
        val referrerClient = target as InstallReferrerClient
        try {
            // Code 0 reads the referrer. Code 2 only sets is_referrer_updated, and any other code
            // sets nothing. Every path except the RemoteException one reaches the endConnection
            // call below.
            if (responseCode != 0) {
                if (responseCode == 2) {
                    com.facebook.s_2.a().getSharedPreferences("com.facebook.sdk.appEventPreferences", Context.MODE_PRIVATE).edit()
                        .putBoolean("is_referrer_updated", true).apply()
                }
            } else {
                val details: ReferrerDetails
                try {
                    details = referrerClient.installReferrer
                } catch (e: RemoteException) {
                    // A failed lookup closes the connection and returns before
                    // is_referrer_updated is set.
                    try {
                        referrerClient.endConnection()
                    } catch (e2: Exception) {
                    }
                    return
                }
                val referrer: String? = details.installReferrer
                // Only referrers containing fb or facebook are stored as install_referrer. The
                // flag below is still set after any successful read.
                if (referrer != null && (referrer.contains("fb") || referrer.contains("facebook"))) {
                    com.facebook.appevents.j_2.c
                    com.facebook.s_2.a().getSharedPreferences("com.facebook.sdk.appEventPreferences", Context.MODE_PRIVATE).edit()
                        .putString("install_referrer", referrer).apply()
                }
                com.facebook.s_2.a().getSharedPreferences("com.facebook.sdk.appEventPreferences", Context.MODE_PRIVATE).edit()
                    .putBoolean("is_referrer_updated", true).apply()
            }
            // Failures while closing are ignored. The preference edits have already been applied
            // by then.
            try {
                referrerClient.endConnection()
            } catch (e: Exception) {
            }
        } catch (e: Throwable) {
            z4.a_2.a(this, e)
        }
    }

    override fun onMoved(fromPosition: Int, toPosition: Int) {
        (target as androidx.recyclerview.widget.RecyclerView.Adapter<*>).notifyItemMoved(fromPosition, toPosition)
    }

    override fun onRemoved(position: Int, count: Int) {
        (target as androidx.recyclerview.widget.RecyclerView.Adapter<*>).notifyItemRangeRemoved(position, count)
    }

    /**
     * Returns 1 when section has never been stored. section(), sectionId() and getGender() all
     * return this same value.
     */
    fun getSection(): Int {
        return getInt(1, "section")
    }

    /**
     * Forwards only while g0_2.c() is true. Otherwise the event is dropped.
     */
    fun logEventIfEnabled(bundle: Bundle?, eventName: String?) {
        if (g0_2.c()) {
            (target as com.facebook.appevents.j_2).g(bundle, eventName)
        }
    }

    /**
     * Holds the controller's lock for the whole call, so two crashing threads are handled one
     * after the other.
     */
    fun handleUncaughtException(
        settingsProvider: com.google.firebase.crashlytics.internal.settings.b_2,
        thread: Thread,
        e: Throwable
    ) {
        val controller = target as com.google.firebase.crashlytics.internal.common.k_2
        synchronized(controller) {
            Objects.toString(e)
            thread.name
            val currentTimeMillis = System.currentTimeMillis()
            val worker: com.google.firebase.crashlytics.internal.concurrency.b_2 = controller.e.a
            val task = com.google.firebase.crashlytics.internal.common.i_2(
                controller, currentTimeMillis, e, thread, settingsProvider
            )
            // Queue the crash handling after the previously submitted work.
            val result: com.google.android.gms.tasks.Task<*> = synchronized(worker.b) {
                // Replacing worker.c under worker.b's lock means each submission chains onto the
                // last one. Without the lock, two callers could both chain onto the same earlier
                // task.
                val next = worker.c.continueWithTask(worker.a, aa.CallableContinuation(task, 5))
                worker.c = next
                next
            }
            try {
                // Any exception from w_2.a is swallowed, so it does not reach the crashing thread.
                com.google.firebase.crashlytics.internal.common.w_2.a(result)
            } catch (e1: Exception) {
            }
        }
    }

    /**
     * The Int and Long writers take the value first, and the String and Boolean writers take the
     * key first.
     */
    fun putInt(value: Int, key: String) {
        CacheClient.defaultMmkv().i(value, key)
    }

    fun putLong(value: Long, key: String) {
        CacheClient.defaultMmkv().j(value, key)
    }

    fun putString(key: String, value: String) {
        CacheClient.defaultMmkv().k(key, value)
    }

    fun putBoolean(key: String, value: Boolean) {
        CacheClient.defaultMmkv().l(key, value)
    }

    /**
     * Returns null when id has no token.
     */
    fun removeToken(id: androidx.work.impl.model.WorkGenerationalId): androidx.work.impl.StartStopToken? {
        return (target as LinkedHashMap<Any?, Any?>).remove(id) as androidx.work.impl.StartStopToken?
    }

    fun getOrCreateWork(id: androidx.work.impl.model.WorkGenerationalId) = tokenFor(id)

    fun removeWork(id: androidx.work.impl.model.WorkGenerationalId) = removeToken(id)

    fun removeWorkSpecs(workSpecId: String) = removeTokens(workSpecId)

    /**
     * Collects the matches first and removes them afterwards, because removing from a
     * LinkedHashMap while iterating it throws ConcurrentModificationException. For example, ids
     * (A,0), (B,0) and (A,1) with workSpecId A return the tokens of (A,0) and (A,1) in insertion
     * order.
     */
    fun removeTokens(workSpecId: String): List<androidx.work.impl.StartStopToken> {
        val tokens = target as LinkedHashMap<androidx.work.impl.model.WorkGenerationalId, androidx.work.impl.StartStopToken>
        val matched = LinkedHashMap<androidx.work.impl.model.WorkGenerationalId, androidx.work.impl.StartStopToken>()
        for ((id, token) in tokens) {
            if (id.workSpecId == workSpecId) {
                matched[id] = token
            }
        }
        for (id in matched.keys) {
            tokens.remove(id)
        }
        return matched.values.toList()
    }

    /**
     * Uses the same keys as getActOperation, but takes the prefix first. The JSON is built before
     * either write, so a failure while serialising leaves both keys untouched.
     */
    fun saveActOperation(time: Long, keyPrefix: Int, keySuffix: Int, model: ActOperationListModel) {
        val json = ActOperationListModelJsonAdapter((target as CacheClient).moshi()).toJson(model)
        putLong(time, "$keyPrefix-$keySuffix:act_operation_time")
        putString("$keyPrefix-$keySuffix:act_operation", json)
    }

    /**
     * Stores the chapter in that book's chapter store under the chapter id as text, so saving the
     * same chapter again replaces it.
     */
    fun saveChapterDetail(bookId: Int, model: ChapterDetailModel) {
        val adapter: JsonAdapter<ChapterDetailModel> = ChapterDetailModelJsonAdapter((target as CacheClient).moshi())
        val mmkv = CacheClient.chapterMmkv(bookId)
        val json = adapter.toJson(model)
        mmkv.k(model.id.toString(), json)
    }

    override fun zza(): com.google.common.util.concurrent.ListenableFuture<*> {
        val service = target as com.google.android.gms.ads.nonagon.signalgeneration.b_2
        return service.U3(service.c, null, AdFormat.BANNER.name, null, null).J.d() as com.google.common.util.concurrent.ListenableFuture<*>
    }

    // The key-value cache (kind 26) under the names the repositories call.
    val cacheClient: Any? get() = target

    val storage: Any? get() = target

    val client: Any? get() = target

    /**
     * Unlike the three untyped getters above, this casts, so it throws when target is not a
     * CacheClient.
     */
    val b: CacheClient get() = target as CacheClient

    /**
     * These aliases keep the argument order of the method they call, so the Long and Int forms
     * still take the value first.
     */
    fun putCacheBoolean(key: String, value: Boolean) = putBoolean(key, value)

    fun putCacheString(key: String, value: String) = putString(key, value)

    fun putCacheLong(value: Long, key: String) = putLong(value, key)

    fun putCacheInt(value: Int, key: String) = putInt(value, key)

    fun getCacheString(key: String): String = getString(key)

    fun getCacheLong(key: String): Long = getLong(key)

    fun getCacheBoolean(key: String, defaultValue: Boolean): Boolean = getBoolean(key, defaultValue)

    fun readString(key: String): String = getString(key)

    fun readLong(key: String): Long = getLong(key)

    /**
     * Unlike getString, a missing key yields defaultValue instead of an empty string.
     */
    fun g(key: String, defaultValue: String): String = CacheClient.defaultMmkv().g(key) ?: defaultValue

    /**
     * Checks the key set from a() first, so a stored 0 comes back as 0 while a missing key gives
     * defaultValue. A null from a() also gives the default.
     */
    fun e(key: String, defaultValue: Long): Long =
        if (CacheClient.defaultMmkv().a()?.contains(key) == true) getLong(key) else defaultValue

    /**
     * j and k take the key first and swap it into the value-first order of putLong, while
     * putString already takes the key first.
     */
    fun j(key: String, value: Long) = putLong(value, key)

    fun k(key: String, value: String) = putString(key, value)

    fun section(): Int = getSection()

    fun sectionId(): Int = getSection()

    fun getGender(): Int = getSection()

    fun d(section: String): Pair<Long, RecommendModel> = getLimitedFree(section)

    fun n(time: Long, section: String, commend: RecommendModel) = saveLimitedFree(time, section, commend)

    /**
     * b keeps getActOperation's suffix-then-prefix order, while m keeps saveActOperation's
     * prefix-then-suffix order.
     */
    fun b(keySuffix: Int, keyPrefix: Int): Pair<Long, ActOperationListModel> = getActOperation(keySuffix, keyPrefix)

    fun m(time: Long, keyPrefix: Int, keySuffix: Int, model: ActOperationListModel) =
        saveActOperation(time, keyPrefix, keySuffix, model)

    /**
     * Drops any element that is not a SimpleChapterItemModel. A null from getCatalog stays null.
     */
    fun getCachedCatalog(bookId: Int): List<SimpleChapterItemModel>? =
        getCatalog(bookId)?.filterIsInstance<SimpleChapterItemModel>()

    fun cacheCatalog(bookId: Int, chapters: List<SimpleChapterItemModel>) {
        // Read back by getCatalog: the book's "book:<id>:catalog" store, under the book id.
        val json = SimpleBookCatalogModelJsonAdapter((target as CacheClient).moshi())
            .toJson(SimpleBookCatalogModel(chapters = chapters, bookId = bookId))
        MMKV.o("book:$bookId:catalog").k(bookId.toString(), json)
    }

    fun saveRankingTab(rankTabId: Int, model: RankingTabListModel) {
        // Read back by RankingTabWithCache: "<lang>:rank_tab:<id>" and "<lang>:<that key>:time".
        val lang = getString("system:lang")
        // The rank key already holds the language, so the time key repeats it. Language en and tab
        // 3 give en:rank_tab:3 and en:en:rank_tab:3:time. With no stored language, the keys start
        // with a bare colon.
        val key = "$lang:rank_tab:$rankTabId"
        putString(key, RankingTabListModelJsonAdapter((target as CacheClient).moshi()).toJson(model))
        // The payload is written before its time.
        putLong(System.currentTimeMillis(), "$lang:$key:time")
    }

    companion object {
        @JvmStatic
        fun requireEmpty(list: List<*>) {
            // Throws what d_2.j builds from the iterator when the list has any element. An empty
            // list returns normally.
            val iterator = list.iterator()
            if (iterator.hasNext()) {
                throw androidx.work.impl.d_2.j(iterator)
            }
        }
    }
}
