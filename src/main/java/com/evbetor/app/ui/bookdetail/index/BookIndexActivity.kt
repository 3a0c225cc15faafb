/*
 * Shows a book's chapter catalog from the book id, name, type and chapter count passed in the
 * launching intent, and binds the download service to show this book's download state. onCreate
 * wires click streams for the sort toggle and the download button, then subscribes to the
 * CatalogViewModel subjects, observing each on RxSchedulers.getScheduler(). The adapter's data
 * list is shared state: the sort toggle reverses it in place, chapter-list emissions replace its
 * contents, and read-state emissions mark items dirty. onResume asks again for subscription ids
 * and local chapters, then reapplies the locale and the header texts.
 */
package com.evbetor.app.ui.bookdetail.index

import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import androidx.appcompat.app.AlertDialog
import androidx.credentials.v_2
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.room.LanguageHelper
import app.model.Book
import app.model.BookInfo
import app.model.Chapter
import com.elritix.data.BookLoadCallable
import com.elritix.data.toAppBook
import com.elritix.data.toEntity
import io.reactivex.Single
import io.reactivex.schedulers.Schedulers
import domain.BookSubscription as ChapterSubscription
import rx.scheduler.RxSchedulers
import app.ui.binding.BookIndexBinding
import app.ui.dialogs.LoadingDialog
import app.util3.AppUtils
import android.content.ComponentName
import android.content.ServiceConnection
import android.os.IBinder
import com.jakewharton.rxbinding3.view.clicks
import com.google.android.play.core.appupdate.HeaderValues
import com.evbetor.app.BaseActivity
import com.evbetor.app.ad.AdUtils
import com.evbetor.app.service.BookDownloadService
import com.evbetor.app.service.DownloadBinder
import com.evbetor.app.ui.bookdetail.comment.RxConsumer
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import com.sensorsdata.analytics.android.sdk.ScreenAutoTracker
import com.mirotro.academy.R
import io.reactivex.internal.functions.Functions
import io.reactivex.internal.operators.flowable.r_2
import io.reactivex.internal.operators.flowable.t0_2
import io.reactivex.internal.operators.observable.ObservableHide
import io.reactivex.internal.operators.observable.k_2
import io.reactivex.internal.operators.observable.n0_2
import io.reactivex.internal.operators.single.e_2
import util.StringUtils
import org.json.JSONException
import org.json.JSONObject
import java.util.ArrayList
import java.util.Collections
import java.util.Locale

class BookIndexActivity : BaseActivity(), ScreenAutoTracker {

    /**
     * Assigned in onCreate before bindService, so the connection callback that calls
     * updateDownloadButton finds it set.
     */
    lateinit var binding: BookIndexBinding

    /**
     * Stays 0 until onCreate reads the "book_id" extra, which gives -1 when the extra is missing;
     * onResume skips its reloads for -1.
     */
    @JvmField
    var bookId = 0

    @JvmField
    var book: Book? = null

    /**
     * True while the list is shown in reverse; the sort handler flips it, and incoming chapter
     * lists are reversed before display while it is true.
     */
    @JvmField
    var reversed = false

    /**
     * Null until the service connects; updateDownloadButton dereferences it with !!, so it must be
     * set before that call.
     */
    @JvmField
    var downloadManager: DownloadBinder? = null
    var bookName: String? = ""
    var bookType: String? = ""
    /**
     * Parsed with Integer.valueOf in onCreate and onResume, so it must hold decimal digits; null
     * or other text throws NumberFormatException.
     */
    var bookChapterCount: String? = ""
    /**
     * Lazy, so it is built on first use; in onCreate that happens after bookId is read from the
     * intent, and built earlier it would capture 0.
     */
    private val viewModel: CatalogViewModel by lazy {
        CatalogViewModel(
            bookId, v_2.r0(),
            v_2.p()
        )
    }
    /**
     * Starts with an empty list; the handlers below mutate that same list object rather than
     * handing the adapter a new one.
     */
    val adapter: CatalogAdapter by lazy { CatalogAdapter(this, ArrayList()) }
    /**
     * Shown in onCreate, then dismissed on each chapter-list emission, or in the download click
     * when isLoading is false.
     */
    private val loadingDialog: LoadingDialog by lazy { LoadingDialog(this) }

    @JvmField
    val serviceConnection = object : ServiceConnection {
        // Listens to this book's download and shows its state once the service is bound.
        override fun onServiceConnected(name: ComponentName, service: IBinder) {
            // The cast requires the bound service to return a DownloadBinder from onBind.
            downloadManager = service as DownloadBinder
            downloadManager?.addListener(bookId, clickListener)
            updateDownloadButton(this@BookIndexActivity)
        }

        override fun onServiceDisconnected(name: ComponentName) {
            downloadManager?.removeListener(bookId, clickListener)
        }
    }

    /**
     * The same instance is added in onServiceConnected and removed on disconnect and destroy, so
     * removal can match the registered listener.
     */
    @JvmField
    val clickListener = BookIndexDownloadListener(this, 0)

    /**
     * Returned by getViewFactory and refreshed with d(this) in each onResume.
     */
    private val localeManager = LanguageHelper(1)

    override fun getViewFactory(): LanguageHelper {
        return localeManager
    }

    /**
     * Screen name reported through ScreenAutoTracker, paired with the "$title" property below.
     */
    override fun getScreenUrl(): String {
        return "catalog"
    }

    @Throws(JSONException::class)
    override fun getTrackProperties(): JSONObject? {
        return AdUtils.createJsonObject("\$title", "catalog")
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = BookIndexBinding.bind(
            layoutInflater.inflate(
                R.layout.activity_book_index,
                null,
                false
            )
        )
        setContentView(binding.b())

        // BIND_AUTO_CREATE starts the service if it is not running; onServiceConnected runs later
        // on the main thread, after onCreate has finished.
        bindService(
            Intent(this, BookDownloadService::class.java),
            serviceConnection,
            Context.BIND_AUTO_CREATE
        )
        bookId = intent.getIntExtra("book_id", -1)
        bookName = intent.getStringExtra("book_name")
        bookType = intent.getStringExtra("book_type")
        bookChapterCount = intent.getStringExtra("book_num_chapter")
        binding.toolbar.setNavigationOnClickListener { onBackPressed() }
        binding.toolbarTitle.text = StringUtils.convertText(getString(R.string.title_directory))
        binding.readerTitle.text = StringUtils.convertText(bookName)
        binding.readerType.text = StringUtils.convertText(bookType)
        // With a book_num_chapter of "120", the Integer 120 is the single argument filled into
        // reader_boook_count.
        binding.readerChapterSize.text =
            AdUtils.formatMessage(
                arrayOf<Any?>(Integer.valueOf(bookChapterCount)),
                1,
                getString(R.string.reader_boook_count),
                "format(...)"
            )
        loadingDialog.setCanceledOnTouchOutside(false)
        loadingDialog.setMessage(getString(R.string.hint_directory_loading))
        // The download button stays disabled until updateDownloadButton runs from the service
        // connection.
        loadingDialog.show()
        //显示加载框
        binding.bookIndexDownload.isEnabled = false
        // Toggle the chapter order
        k_2(
            binding.bookIndexSort.clicks().observeOn(RxSchedulers.getScheduler()),
            RxConsumer<Unit>(2, {

                // The pivot is centred so a 180° rotation flips the icon in place.
                binding.imgIndexSort.pivotX =
                    (binding.imgIndexSort.width / 2).toFloat()
                binding.imgIndexSort.pivotY =
                    (binding.imgIndexSort.height / 2).toFloat()
                // Checks the old value of reversed, so the label and rotation describe the order
                // this click produces.
                if (reversed) {

                    binding.tvBookIndexSort.text = getString(R.string.reverse)
                    binding.imgIndexSort.rotation = 0F
                } else {
                    binding.tvBookIndexSort.text = getString(R.string.positive)
                    binding.imgIndexSort.rotation = 180F
                }

                // Reverses the shown list in place without reloading, e.g. [1, 2, 3] becomes [3,
                // 2, 1].
                Collections.reverse(adapter.data)
                adapter.notifyDataSetChanged()
                // Flipped last so the branch above reads the value from before the click.
                reversed = reversed.not()
            }),
            Functions.emptyConsumer<Any>(),
            Functions.EMPTY_ACTION
        ).e()
        // Only logged-in users get to the download dialog
        k_2(
            n0_2(binding.bookIndexDownload.clicks().observeOn(RxSchedulers.getScheduler()), RxConsumer<Unit>(8, {
                // When isLoading is false, the loading dialog is closed and the login hint and
                // navigation run; either way the block yields isLoading.
                if (!viewModel.isLoading) {
                    val message = getString(R.string.hint_need_login)
                    if (loadingDialog.isShowing) {
                        loadingDialog.dismiss()
                    }
                    com.facebook.appevents.i_2.u(this, message)
                    com.google.android.gms.measurement.internal.SignInNavigation.i(this, "catalog")
                }
                viewModel.isLoading
            }), 2), RxConsumer<Unit>(9, {
                // Offers cancel, a lite download (listener code 0) and a full download (listener
                // code 1).
                val msg = AlertDialog.Builder(this)
                msg.setTitle(getString(R.string.hint_text))
                msg.setMessage(getString(R.string.dialog_download_hint))
                msg.setNegativeButton(getString(R.string.cancel), null)
                msg.setNeutralButton(
                    getString(R.string.dialog_button_download_lite),
                    BookIndexDialogClickListener(
                        this,
                        0
                    )
                )
                msg.setPositiveButton(
                    getString(R.string.download),
                    BookIndexDialogClickListener(this, 1)
                )
                val dialog: Dialog = msg.create()
                dialog.show()
            }),
            Functions.emptyConsumer<Any>(),
            Functions.EMPTY_ACTION
        ).e()
        LinearLayoutManager(this)
            .orientation = RecyclerView.VERTICAL
        binding.bookIndexList.adapter = adapter

        with(viewModel) {

            addDisposable(
                r_2(
                    r_2(userRepo.rxUser(), RxConsumer<Any>(22, {
                        // isLoading becomes true each time userRepo.rxUser() emits, and this is
                        // the flag the download click reads.
                        isLoading = true
                    }), Functions.emptyConsumer<Any>(), Functions.EMPTY_ACTION), RxConsumer<Any>(
                        23,
                        { }), Functions.emptyConsumer<Any>(), Functions.EMPTY_ACTION
                ).f()
            )

            addDisposable(
                e_2(
                    // The book as stored, or fetched (and stored) when missing or old.
                    @Suppress("UNCHECKED_CAST")
                    Single.defer { BookLoadCallable(v_2.q(), bookId, 1, false).call() as Single<model.Book> }
                        .subscribeOn(Schedulers.io())
                        .map { it.toEntity().toAppBook() },
                    // Publishes the book, then loads its catalog into the list.
                    BookDetailConsumer(this),
                    1
                ).e()
            )

            // Also called on every onResume and after each accepted chapter list.
            requestLocalChapters()
            // Returned by the Function passed below whatever its input, so the chain's mapped
            // value is always this empty set.
            val emptyIds = emptySet<Int>()
            io.reactivex.internal.functions.ObjectHelper.requireNonNull(emptyIds, "item is null")
            // Cached chapter ids are pushed as strings to readStateSubject, whose handler marks
            // matching items dirty; for example {5, 9} becomes ["5", "9"].
            addDisposable(

                t0_2(
                    r_2(
                        bookRepo.getCachedChapterIds(bookId), RxConsumer<Set<Int>>(
                            20,
                            { ids ->
                                readStateSubject.onNext(ids.map { it.toString() }.toTypedArray())
                            }), Functions.emptyConsumer<Any>(), Functions.EMPTY_ACTION
                    ),
                    io.reactivex.functions.Function<Any, Any> { emptyIds },
                    0
                ).f()
            )

        }

        k_2(
            n0_2(
                k_2(
                    viewModel.chapterBuySubject.hide()
                        .observeOn(RxSchedulers.getScheduler()),
                    RxConsumer<List<Chapter>>(10, {

                        // Runs for every emission of chapterBuySubject, before the emptiness check
                        // below.
                        loadingDialog.dismiss()
                    }
                    ),
                    Functions.emptyConsumer<Any>(),
                    Functions.EMPTY_ACTION
                ),
                RxConsumer<List<Chapter>?>(11, {
                    // Yields true only for a non-null list with at least one chapter.
                    it != null && it.isNotEmpty()
                }
                ),
                2
            ),
            RxConsumer<List<Chapter>>(12, {
                // Keeps a new list in the current display order, e.g. chapters 1..50 arrive and
                // are shown as 50..1.
                if (reversed) {
                    Collections.reverse(it)
                }
                viewModel.requestLocalChapters()
            }
            ),
            Functions.emptyConsumer<Any>(), Functions.EMPTY_ACTION
        ).subscribe(
            RxConsumer<List<Chapter>>(13, {
                val list: List<Chapter> = it
                // Refills the adapter's own list in place, because the adapter and the sort
                // handler both keep that same list reference.
                val old: MutableList<Chapter> = adapter.data
                old.clear()
                old.addAll(list)
                adapter.notifyDataSetChanged()
            }), Functions.ERROR_CONSUMER, Functions.EMPTY_ACTION
        ).let {
            // Added to disposables so onDestroy's clear() ends it.
            disposables.add(it)
        }

viewModel.toastSubject.hide()
            .observeOn(RxSchedulers.getScheduler())
            .let {
                k_2(
                    it,
                    RxConsumer<ChapterSubscription?>(
                        3,
                        { subscription ->
                            val checked = subscription!!
                            // Chapter ids are only added here, never removed, so ids from each
                            // resume build up; wholeSubscribe sets hideLocks for the whole list.
                            adapter.shownVipIds.addAll(checked.chapterIds.toList())
                            adapter.hideLocks = checked.wholeSubscribe
                            adapter.notifyDataSetChanged()
                        }),
                    Functions.emptyConsumer<Any>(),
                    Functions.EMPTY_ACTION
                ).e().let {
                    disposables.add(it)
                }
            }

        ObservableHide(
            viewModel.chapterListSubject
        ).observeOn(RxSchedulers.getScheduler())
            .let {
                k_2(
                    it,
                    RxConsumer<Book>(
                        4,
                        { book = it }),
                    Functions.emptyConsumer<Any>(),
                    Functions.EMPTY_ACTION
                ).e().let {
                    disposables.add(it)
                }
            }

viewModel.readStateSubject.hide().observeOn(RxSchedulers.getScheduler()).let {
            n0_2(
                it,
                RxConsumer<Array<String>?>(
                    5,
                    { t: Array<String>? -> t != null && t.isNotEmpty() }),
                2
            ).subscribe(
                RxConsumer<Array<String>>(6, {

                    // Marks an item dirty when its id equals any received id parsed with toInt(),
                    // e.g. ["7"] marks chapter 7; items that are already dirty are skipped, and a
                    // non-numeric id throws.
                    for (item in adapter.data) {
                        if (!item.dirty) {
                            for (id in it) {
                                if (item.id == id.toInt()) {
                                    item.dirty = true
                                }
                            }
                        }
                    }
                    adapter.notifyDataSetChanged()
                }), Functions.ERROR_CONSUMER, Functions.EMPTY_ACTION
            ).let {
                disposables.add(it)
            }
        }

        binding.bookIndexList.setOnItemClickListener(BookIndexItemClickListener(this))

viewModel.errorSubject.hide().observeOn(RxSchedulers.getScheduler()).let {
            k_2(
                it,
                RxConsumer<BookInfo>(7, { info ->
                    adapter.bookStatus = info.detail.status
                    adapter.notifyDataSetChanged()
                }),
                Functions.emptyConsumer<Any>(),
                Functions.EMPTY_ACTION
            ).e().let {
                disposables.add(it)
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        viewModel.e()
        // Disposes the subscriptions added to disposables above.
        disposables.clear()
        // Removes the listener before unbinding, since no disconnect callback follows an explicit
        // unbind.
        downloadManager?.removeListener(bookId, clickListener)
        // Pairs with the bindService call in onCreate.
        unbindService(serviceConnection)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // Home triggers onBackPressed, then the item still goes to super, whose result is returned
        // after tracking.
        if (item.itemId == android.R.id.home) {
            onBackPressed()
        }
        val result = super.onOptionsItemSelected(item)
        SensorsDataAutoTrackHelper.trackMenuItem(this, item)
        return result
    }

    override fun onResume() {
        super.onResume()
        // Skipped when the intent carried no book id.
        if (bookId != -1) {

            // Subscription chapter ids are fetched again on each resume and forwarded to
            // toastSubject, whose handler updates shownVipIds and hideLocks.
            viewModel.addDisposable(
                e_2(
                    viewModel.bookRepo.getSubscriptionChapterIds(viewModel.bookId),
                    RxConsumer<ChapterSubscription>(19, {
                        viewModel.toastSubject.onNext(it)
                    }), 1
                ).e())
            viewModel.requestLocalChapters()
        }
        // Only the exact string "zh-cn" selects Locale.CHINA; any other value, including null,
        // selects Locale.TAIWAN.
        val isSimplifiedChinese = HeaderValues.f == "zh-cn"

        val currentLocale = if (isSimplifiedChinese) Locale.CHINA else Locale.TAIWAN


        LanguageHelper.e(currentLocale, this)
        localeManager.d(this)
        // Redraws the list and resets the header texts so they are converted again under the
        // locale just applied.
        adapter.notifyDataSetChanged()

        binding.toolbarTitle.text = StringUtils.convertText(getString(R.string.title_directory))
        binding.readerTitle.text = StringUtils.convertText(bookName)
        binding.readerType.text = StringUtils.convertText(bookType)
        binding.readerChapterSize.text =
            AdUtils.formatMessage(
                arrayOf<Any?>(Integer.valueOf(bookChapterCount)),
                1,
                getString(R.string.reader_boook_count),
                "format(...)"
            )
    }

    companion object {
        /** Read (and unused) by the shelf dialog before it opens this screen. */
        const val DUMMY_INDEX = 0

        @JvmStatic
        fun updateDownloadButton(activity: BookIndexActivity) {
            // Status 1 disables the button with the downloading label; any other status enables it
            // with the download label.
            if (activity.downloadManager!!.getStatus(activity.bookId) == 1) {
                activity.binding.bookIndexDownload.isEnabled = false
                activity.binding.bookIndexDownload.text = activity.getString(R.string.downloading)
            } else {
                activity.binding.bookIndexDownload.isEnabled = true
                activity.binding.bookIndexDownload.text = activity.getString(R.string.download)
            }
        }
    }

}
