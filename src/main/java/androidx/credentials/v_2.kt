package androidx.credentials

import androidx.work.Data
import androidx.work.ListenableWorker
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkManager
import com.elritix.data.AccountDataRepository
import com.elritix.data.AdsConfigRepository
import com.elritix.data.AppStore
import com.elritix.data.AuthDataRepository
import com.elritix.data.BenefitsRepository
import com.elritix.data.BookDataRepository
import com.elritix.data.BookShelfDataRepository
import com.elritix.data.CommentDataRepository
import com.elritix.data.PopupActRepository
import com.elritix.data.PurchaseDataRepository
import com.elritix.data.RecommendDataRepository
import com.elritix.data.SearchDataRepository
import com.elritix.data.StoreConfig
import com.elritix.data.StoreDataRepository
import com.elritix.data.SystemDataRepository
import com.elritix.data.UserDataRepository
import com.evbetor.app.EvbetorApp
import com.evbetor.app.data.job.ActFetcherJob
import com.evbetor.app.data.job.MultiTaskJob
import com.evernote.android.job.JobManager
import com.evernote.android.job.JobRequest

/**
 * The app's service locator: the app's start calls [init] once; every accessor then hands out the
 * one data store, WorkManager and repository instance created there.
 */
object v_2 {
    /** The data store. */
    @JvmField
    var b: AppStore? = null

    /** WorkManager of the app. */
    @JvmField
    var a: WorkManager? = null

    /** Signed-in user id, 0 for a guest; follows the user table. */
    @Volatile
    private var userId: Int = 0

    private lateinit var userRepository: UserDataRepository
    private lateinit var bookRepository: BookDataRepository
    private lateinit var shelfRepository: BookShelfDataRepository
    private lateinit var systemRepository: SystemDataRepository
    private lateinit var recommendRepository: RecommendDataRepository
    private lateinit var accountRepository: AccountDataRepository
    private lateinit var commentRepository: CommentDataRepository
    private lateinit var searchRepository: SearchDataRepository
    private lateinit var storeRepository: StoreDataRepository
    private lateinit var benefitsRepository: BenefitsRepository
    private lateinit var purchaseRepository: PurchaseDataRepository
    private lateinit var adsConfigRepository: AdsConfigRepository
    private lateinit var actRepository: PopupActRepository
    private lateinit var authRepository: AuthDataRepository

    @JvmStatic
    fun init(context: EvbetorApp, config: StoreConfig) {
        val appStore = AppStore(context, config)
        b = appStore
        a = WorkManager.getInstance(context)
        userRepository = UserDataRepository(appStore)
        bookRepository = BookDataRepository(appStore)
        shelfRepository = BookShelfDataRepository(appStore)
        systemRepository = SystemDataRepository(appStore)
        recommendRepository = RecommendDataRepository(appStore)
        accountRepository = AccountDataRepository(appStore, 0)
        commentRepository = CommentDataRepository(appStore)
        searchRepository = SearchDataRepository(appStore)
        storeRepository = StoreDataRepository(appStore)
        benefitsRepository = BenefitsRepository(appStore)
        purchaseRepository = PurchaseDataRepository(appStore)
        adsConfigRepository = AdsConfigRepository(appStore)
        actRepository = PopupActRepository(appStore)
        authRepository = AuthDataRepository(appStore)
        // A signed-in user gets the device's push token (PushRegisterWorker needs the user).
        appStore.disposables.add(appStore.database.rxUserIdChanged().subscribe { userId = it; if (it > 0) registerPush() })
        // android-job runs the act fetch and the report tasks by their tags.
        JobManager.create(context).addJobCreator { tag ->
            when {
                tag == ACT_FETCHER_JOB -> ActFetcherJob()
                tag.startsWith(MULTI_TASK_JOB) -> MultiTaskJob(tag.substringAfter(':').toInt())
                else -> null
            }
        }
    }

    private const val ACT_FETCHER_JOB = "ActFetcherJob"
    private const val MULTI_TASK_JOB = "MultiTaskJob:"

    @JvmStatic
    val store: AppStore
        get() = b!!

    @JvmStatic
    val workManager: WorkManager
        get() = a!!

    @JvmStatic
    fun H(): Int = userId

    @JvmStatic
    fun r0(): UserDataRepository = userRepository

    @JvmStatic
    fun p(): BookDataRepository = bookRepository

    @JvmStatic
    fun q(): BookShelfDataRepository = shelfRepository

    @JvmStatic
    fun o0(): SystemDataRepository = systemRepository

    @JvmStatic
    fun d0(): RecommendDataRepository = recommendRepository

    @JvmStatic
    fun b(): AccountDataRepository = accountRepository

    @JvmStatic
    fun t(): CommentDataRepository = commentRepository

    @JvmStatic
    fun g0(): SearchDataRepository = searchRepository

    @JvmStatic
    fun k0(): StoreDataRepository = storeRepository

    @JvmStatic
    fun n(): BenefitsRepository = benefitsRepository

    @JvmStatic
    fun a0(): PurchaseDataRepository = purchaseRepository

    @JvmStatic
    fun i(): AdsConfigRepository = adsConfigRepository

    @JvmStatic
    fun c(): PopupActRepository = actRepository

    /** The sign-in repository the social login screens use. */
    @JvmStatic
    fun m(): AuthDataRepository = authRepository

    /** Worker classes by the names the callers pass. */
    private val workers = mapOf(
        "SplashActWorker" to "com.evbetor.app.data.worker.SplashActWorker",
        "InitBookshelfWorker" to "com.evbetor.app.data.worker.InitBookshelfWorker",
        "InstallReferrerWorker" to "com.evbetor.app.data.worker.ReportInstallReferrerWorker",
        "ReadingReportWorker" to "com.evbetor.app.data.worker.ReadingReportWorker",
        "UserInfoSyncWorker" to "com.evbetor.app.data.worker.UserInfoSyncWorker",
        "BookshelfPushWorker" to "com.evbetor.app.data.worker.BookshelfPushWorker",
        "BookshelfPullWorker" to "com.evbetor.app.data.worker.BookshelfPullWorker",
        "BookHistoryPushWorker" to "com.evbetor.app.data.worker.BookHistoryPushWorker",
    )

    /** A one-time request for the worker of that name, with its input data when given. */
    @JvmStatic
    fun v(name: String, data: Data?): OneTimeWorkRequest {
        val className = workers[name] ?: "com.evbetor.app.data.worker.$name"
        @Suppress("UNCHECKED_CAST")
        val workerClass = Class.forName(className) as Class<out ListenableWorker>
        val builder = OneTimeWorkRequest.Builder(workerClass)
        if (data != null) {
            builder.setInputData(data)
        }
        return builder.build()
    }

    /** Pushes the local bookshelf to the cloud. */
    @JvmStatic
    fun b0() {
        workManager.enqueue(v("BookshelfPushWorker", null))
    }

    /** Pushes the local reading history to the cloud. */
    @JvmStatic
    fun c0() {
        workManager.enqueue(v("BookHistoryPushWorker", null))
    }

    /** Pulls the cloud bookshelf into the local one. */
    @JvmStatic
    fun Z() {
        workManager.enqueue(v("BookshelfPullWorker", null))
    }

    /** Fetches the acts (popups and splash acts) now; the job stores the fetch time. */
    @JvmStatic
    fun z() {
        JobRequest.Builder(ACT_FETCHER_JOB).startNow().build().schedule()
    }

    /** Reports the app as active to the server. */
    @JvmStatic
    fun J() {
        JobRequest.Builder(MULTI_TASK_JOB + MultiTaskJob.FOR_REPORT_ACTIVE).startNow().build().schedule()
    }

    /** Syncs the user info (balance included): at once when [immediately], else after a short delay. */
    @JvmStatic
    fun A(immediately: Boolean) {
        workManager.enqueue(v("UserInfoSyncWorker", Data.Builder().putBoolean("IMMEDIATELY", immediately).build()))
    }

    /** Binds the advertising id and analytics channel to the user. */
    @JvmStatic
    fun o() {
        workManager.enqueue(v("BindAppIdWorker", null))
    }

    /** Sends the push token to the server for the signed-in user. */
    @JvmStatic
    fun registerPush() {
        workManager.enqueue(v("PushRegisterWorker", null))
    }

    /** Finishes the share benefit after the user shared. */
    @JvmStatic
    fun B() {
        workManager.enqueue(v("FinishBenefitsWorker", null))
    }

    /** Adds the book to the default shelf folder; failures are left to the caller's own flow. */
    @JvmStatic
    fun e(bookId: Int) {
        store.disposables.add(q().addToDefaultLibrary(bookId).onErrorComplete().subscribe())
    }

    /** Reports the ad conversion (deferred deep link) parameters. */
    @JvmStatic
    fun f0(params: Map<String, String>) {
        store.disposables.add(store.network.api.api.reportAdConvert(params).onErrorComplete().subscribe())
    }
}
