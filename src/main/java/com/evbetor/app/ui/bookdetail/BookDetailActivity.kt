/*
 * Shows one book's detail screen by resolving the book id from an intent extra or a deep-link
 * path, asking BookDetailViewModel for the data and drawing each Rx stream into the Epoxy list,
 * the comment tabs and the bottom buttons. All streams are subscribed in onCreate and held in
 * disposables until onDestroy. The download service is bound in onResume and unbound in onPause,
 * and the download button is redrawn from that service's status. inLibrary is shared state: the
 * library result streams write it and the add button reads it to choose between adding and
 * removing. onProgress plays a reward animation when a dialog reports progress.
 */
package com.evbetor.app.ui.bookdetail

import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.core.os.bundleOf
import androidx.credentials.v_2
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager
import com.airbnb.epoxy.EpoxyVisibilityTracker
import com.appsflyer.AppsFlyerLib
import com.google.android.gms.measurement.internal.w_2
import com.jakewharton.rxbinding3.view.clicks
import com.jeremyliao.liveeventbus.LiveEventBus
import com.evbetor.app.BaseActivity
import com.evbetor.app.ad.AdUtils
import com.evbetor.app.event.DetailEvent
import com.evbetor.app.service.BookDownloadService
import com.evbetor.app.service.DownloadBinder
import com.evbetor.app.ui.account.email.threepart.AccountViewModelFactory
import com.evbetor.app.ui.bookdetail.comment.DetailCommentListFragment
import com.evbetor.app.ui.comment.CommentActivity
import com.evbetor.app.ui.payment.PaymentItemDecoration
import com.evbetor.app.ui.reader.dialog.ProgressCallback
import com.evbetor.app.widget.StateHelper
import com.sensorsdata.analytics.android.sdk.ScreenAutoTracker
import com.mirotro.academy.R
import com.torletor.app.ui.model_helpers.SensorsAnalyticsViewModel
import group.deny.app.analytics.Analytics
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import account.LoginPrompt
import app.model.SearchBook
import model.Book
import app.model.BookExtension
import app.model.BookTopic
import app.model.CommentList
import app.model.Recommend
import util.StringUtils
import app.ui.binding.CqscBookDetailFragBinding
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator
import windowutil.StatusBarUtils
import org.json.JSONException
import org.json.JSONObject
import sc.ComponentResource
import sc.ResultFail
import sc.Success
import java.util.regex.Pattern

class BookDetailActivity : BaseActivity(), ProgressCallback, ScreenAutoTracker {

    /**
     * Assigned in onCreate before any other view access, so no method may touch views before
     * onCreate has run.
     */
    lateinit var binding: CqscBookDetailFragBinding

    lateinit var controller: BookDetailController

    /**
     * Wraps binding.detailStatus with the empty and error states configured in onCreate; setupBook
     * switches it to content or error.
     */
    var stateLayout: StateHelper? = null

    lateinit var commentListFragment: DetailCommentListFragment

    /**
     * Stays null until a successful detail result arrives; the comment-all and download handlers
     * do nothing while it is null.
     */
    var book: Book? = null

    /**
     * Written only by showAddLib, showDeleteLib and showBookShelfExtension, never by the button
     * click, so the button's behaviour changes only once a result arrives.
     */
    var inLibrary = false

    /**
     * While this is null, updateDownloadButton reads the status as 0 and leaves the button
     * enabled.
     */
    var downloadService: DownloadBinder? = null

    /**
     * onCreate replaces this with the source_page extra, or "" when that extra is absent, so the
     * default is never seen after onCreate.
     */
    var sourcePage: String = "other"

    /**
     * Created on first use, scoped to this activity, through AccountViewModelFactory with argument
     * 5.
     */
    val analyticsViewModel: SensorsAnalyticsViewModel by lazy {
        ViewModelProvider(this, AccountViewModelFactory(5))[SensorsAnalyticsViewModel::class.java]
    }

    /**
     * Attached in onResume and detached in onPause, so impressions are tracked only while the
     * screen is in the foreground.
     */
    val epoxyVisibilityTracker: EpoxyVisibilityTracker by lazy {
        EpoxyVisibilityTracker()
    }

    /**
     * Remains -1 when neither the extra nor a recognised deep-link path supplies an id.
     */
    var bookId: Int = -1

    /**
     * The lazy block captures bookId at first access, so the first access must come after onCreate
     * has resolved the id; the first access is the requestBookDetail call.
     */
    val detailViewModel: BookDetailViewModel by lazy {
        BookDetailViewModel(bookId, v_2.p(), v_2.q(), v_2.r0(), v_2.d0(), v_2.t(), v_2.g0())
    }

    /**
     * Filled in onCreate with recommend at index 0 and latest at index 1; showComments selects
     * tabs by these same indices.
     */
    val tabTitles = ArrayList<String>()

    val serviceConnection = BookDownloadConnection(this)

    val downloadServiceCallback = DownloadStateListener(this)


    companion object {
        /** Read (and unused) by the shelf dialog before it opens this screen. */
        const val DUMMY_DETAIL = 0
        /** Read (and unused) by the payment popup before it opens this screen. */
        const val ZERO = 0

        /** Opens the book's detail page. */
        @JvmStatic
        fun start(context: Context, bookId: Int) = com.google.android.gms.measurement.internal.x_2.j(context, "", bookId)
        // Status 1 disables the button and shows the downloading text. Every other status,
        // including a null service (read as 0), re-enables it with the download text.
        fun updateDownloadButton(activity: BookDetailActivity) {
            when (activity.downloadService?.getStatus(activity.bookId) ?: 0) {
                1 -> {
                    activity.binding.bookDetailDownload.isEnabled = false
                    activity.binding.bookDetailDownload.setText(
                            StringUtils.toMsgUpdate(activity.getString(R.string.downloading))
                    )
                }
                else -> {
                    activity.binding.bookDetailDownload.isEnabled = true
                    activity.binding.bookDetailDownload.setText(
                            StringUtils.toMsgUpdate(activity.getString(R.string.download))
                    )
                }
            }
        }
    }

    /**
     * Measures the layout with UNSPECIFIED specs so the image has a size before it animates. A
     * first set of 1 ms animators snaps the image to alpha 1 and scale 0.5. The listener receives
     * the remaining animators to play after that. On a 1080 px wide screen the X translation
     * starts at -540 px.
     */
    override fun onProgress(iconRes: Int) {
        binding.rewardAnimLayout.visibility = View.VISIBLE

        binding.rewardAnimImage.setImageResource(iconRes)
        val vw = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
        val vh = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
        binding.rewardAnimLayout.measure(vw, vh)
        // Scale keyframes 0.5, 1, 0.75, 1, 1 are spread over 2000 ms, so the last quarter holds at
        // full size. The Y animator below uses the same values.
        val animator = ObjectAnimator.ofFloat(binding.rewardAnimImage, View.SCALE_X.name, 0.5f, 1f, 0.75f, 1f, 1f)
        animator.duration = 2000L
        val animator1 = ObjectAnimator.ofFloat(binding.rewardAnimImage, View.SCALE_Y.name, 0.5f, 1f, 0.75f, 1f, 1f)
        animator1.duration = 2000L
        val animator2 = ObjectAnimator.ofFloat(binding.rewardAnimImage, View.ALPHA.name, 1f, 0.0f)
        animator2.duration = 500L
        val animator3 = ObjectAnimator.ofFloat(binding.rewardAnimImage, View.ALPHA.name, 0.0f, 1f)
        animator3.duration = 1L
        val animator4 = ObjectAnimator.ofFloat(binding.rewardAnimImage, View.TRANSLATION_X.name, -resources.displayMetrics.widthPixels / 2f, 0f)
        animator4.duration = 800L
        val animator5 = ObjectAnimator.ofFloat(binding.rewardAnimImage, View.TRANSLATION_Y.name, -100f, 0f)
        animator5.duration = 800L
        val animator6 = ObjectAnimator.ofFloat(binding.rewardAnimImage, View.SCALE_Y.name, 0f, 0.5f)
        animator6.duration = 1L
        val animator7 = ObjectAnimator.ofFloat(binding.rewardAnimImage, View.SCALE_X.name, 0f, 0.5f)
        animator7.duration = 1L

        val animatorSet = AnimatorSet()
        animatorSet.playTogether(animator3, animator6, animator7)
        animatorSet.start()
        animatorSet.addListener(ShowAnimationListener(animator4, animator5, animator3, animator, animator1, animator2, this, 0))
    }

    /**
     * The screen name and the $title property are both "details" for auto-tracking.
     */
    override fun getScreenUrl(): String {
        return "details"

    }

    @Throws(JSONException::class)
    override fun getTrackProperties(): JSONObject {
        return JSONObject().put("\$title", "details")
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = CqscBookDetailFragBinding.bind(layoutInflater.inflate(R.layout.cqsc_book_detail_frag, null, false))
        setContentView(binding.root)
        // When the theme draws under a translucent status bar, the app bar is padded by the status
        // bar's height so its content sits below it; otherwise the padding is 0.
        val attrs = intArrayOf(android.R.attr.windowTranslucentStatus)
        val a = obtainStyledAttributes(attrs)
        val statusBarTitleHeight = if (a.getBoolean(0, false)) StatusBarUtils.getStatusBarHeight() else 0
        a.recycle()
        binding.appBar.setPadding(0, statusBarTitleHeight, 0, 0)

        // A "book_id" string extra takes priority. The deep-link URI is read only when that extra
        // is missing.
        val bookIdStr: String? = intent.getStringExtra("book_id")
        sourcePage = intent.getStringExtra("source_page") ?: ""

        if (bookIdStr == null) {
            val itemUri = intent.data
            itemUri?.let {
                // A source_page query parameter overrides the extra's value, including the ""
                // default.
                val sp = it.getQueryParameter("source_page")
                if (sp != null) {
                    sourcePage = sp
                }
                val path = it.path ?: ""
                val pattern = Pattern.compile("/book/(\\d+)")
                // The first pattern must match the whole path, so "/book/123" gives 123 but
                // "/x/book/123" does not. The second pattern uses find, so "/x/novel/detail/45"
                // gives 45. A digit run too long for Int makes toInt throw NumberFormatException.
                if (path matches pattern.toRegex()) {
                    val matcher = pattern.matcher(path)
                    if (matcher.find()) {
                        bookId = matcher.group(1)?.toInt() ?: 0
                    }
                } else {
                    val pattern2 = Pattern.compile("/novel/detail/(\\d+)")
                    val matcher = pattern2.matcher(path)
                    if (matcher.find()) {
                        bookId = matcher.group(1)?.toInt() ?: 0
                    }
                }
            }
        } else {
            // A non-numeric extra makes toInt throw here, before any view setup.
            bookId = bookIdStr.toInt()
        }

        val contentId = bookId.toString()
        // Logs a content-view event whose bundle carries content type "product", the id as a
        // string and currency "USD"; an unresolved id is sent as "-1".
        val fb = bundleOf(Pair("fb_content_type", "product"), Pair("fb_content_id", contentId), Pair("fb_currency", "USD"))
        com.bumptech.glide.c_2.a.logEvent(fb, "fb_mobile_content_view")
        // This is the first access to detailViewModel, so the view model is created here with the
        // id resolved above.
        detailViewModel.requestBookDetail()

        binding.toolbarTitle.text = StringUtils.toMsgUpdate(getString(R.string.book_detail))
        binding.toolbar.inflateMenu(R.menu.cqsc_bookdetail)
        binding.toolbar.setNavigationIcon(R.drawable.ic_arrow_back_24dp_white)
        binding.toolbar.setNavigationOnClickListener(BookDetailClickListener(this, 2))
        stateLayout = StateHelper(binding.detailStatus).apply {
            setEmpty(R.drawable.ic_empty_common, StringUtils.toMsgUpdate(getString(R.string.state_empty_no_data_show)))
            setError(StringUtils.toMsgUpdate(getString(R.string.state_error)), BookDetailClickListener(this@BookDetailActivity, 0))
        }

        controller = BookDetailController().apply {
            setOnEpoxyItemClickedListener(BookDetailActionListener(this@BookDetailActivity))
            // Partial visibility of a book item starts or cancels its show timer. A
            // full-visibility change starts the recommend timer, with a null position sent as 0
            // and a null flag treated as false.
            setOnBookItemVisibleChangeListener { isVisible, sensorData ->
                analyticsViewModel.startOrCancelBookShowTimer(isVisible, "details", sensorData)
            }
            setOnBookItemFullVisibleChangeListener { recommendId, isFullVisible, position ->
                analyticsViewModel.startRecommendShowTimer(position ?: 0, recommendId, isFullVisible == true, "details")
            }
        }
        // A book item counts as partially visible once 75% of it is on screen.
        epoxyVisibilityTracker.partialImpressionThresholdPercentage = 75

        binding.bookDetailList.apply {
            // Releases the adapter immediately when the list detaches from the window, with no
            // delay.
            setRemoveAdapterWhenDetachedFromWindow(true)
            setDelayMsWhenRemovingAdapterOnDetach(0)

            // Three-column grid; the controller's span lookup decides how many columns each model
            // takes.
            val gridLayoutManager = GridLayoutManager(this@BookDetailActivity, 3)
            gridLayoutManager.spanSizeLookup = controller.getSpanSizeLookup()
            layoutManager = gridLayoutManager
            setAdapter(controller.getAdapter())

            addOnScrollListener(ScrollVisibilityListener(gridLayoutManager, 0, this@BookDetailActivity))
            addItemDecoration(PaymentItemDecoration(this@BookDetailActivity, 2))
        }

        tabTitles.add(StringUtils.toMsgUpdate(getString(R.string.comment_tab_recommend)))
        tabTitles.add(StringUtils.toMsgUpdate(getString(R.string.comment_tab_latest)))
        binding.indicator.apply {
            val commonNavigator = CommonNavigator(this@BookDetailActivity).apply {
                adapter = TabNavigatorAdapter(this@BookDetailActivity, 0)
            }
            setNavigator(commonNavigator)
        }

        // The comment list comes from the layout's fragment slot; the cast throws if that slot
        // holds a different fragment or none.
        commentListFragment = supportFragmentManager.findFragmentById(R.id.fragment) as DetailCommentListFragment

        // Each view-model stream follows the same pattern: hide() exposes it read-only, observeOn
        // moves delivery to the main thread for view updates, and the subscription goes into
        // disposables so onDestroy can end it.
        val errorMsg = detailViewModel.addLibraryResult.hide()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(::showAddLib)
        disposables.add(errorMsg)

        val bookShelfExtension = detailViewModel.bookShelfExtension.hide()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(::showBookShelfExtension)
        disposables.add(bookShelfExtension)

        val errorMsgDelete = detailViewModel.deleteLibraryResult.hide()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(::showDeleteLib)
        disposables.add(errorMsgDelete)

        val message = detailViewModel.messages.hide()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(::showMessage)
        disposables.add(message)

        val bookResult = detailViewModel.bookResult.hide()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(::setupBook)
        disposables.add(bookResult)

        val otherBook = detailViewModel.authorOtherBooks.hide()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(::showAuthorOtherBook)
        disposables.add(otherBook)

        val comment = detailViewModel.comments.hide()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(::showComments)
        disposables.add(comment)

        // book recommend
        val recommend = detailViewModel.recommend.hide()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(::showRecommend)
        disposables.add(recommend)

        val bookExtension = detailViewModel.bookExtension.hide()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(::showBookExtension)
        disposables.add(bookExtension)

        // Clicks before the book has loaded are ignored.
        val commentAll = binding.detailCommentAll.clicks().subscribe {
            book?.let {
                val intent = Intent(this, CommentActivity::class.java)
                intent.putExtra("book_id", it.id)
                startActivity(intent)
            }
        }
        disposables.add(commentAll)

        binding.bookDetailComment.setOnClickListener(BookDetailClickListener(this, 1))

        val bookList = detailViewModel.bookTopics.hide()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(::showBookTopic)
        disposables.add(bookList)

        val read = binding.bookDetailRead.clicks().subscribe {
            w_2.n(this, bookId, 0, "details", "2", 12)
        }
        disposables.add(read)

        // Whether this deletes or adds depends on inLibrary as the last result stream left it.
        val addOrDel = binding.bookDetailAdd.clicks().subscribe {
            if (inLibrary) {
                detailViewModel.deleteFromLibrary()
            } else {
                val cid = bookId.toString()
                com.bumptech.glide.c_2.b(cid)

                com.bumptech.glide.c_2.b.client.logEvent(null, "add_to_wishlist")
                AppsFlyerLib.getInstance().logEvent(com.bumptech.glide.c_2.c, "af_add_to_wishlist", null)

                detailViewModel.addToLibrary()
                // The success message is shown right away, before the add result arrives;
                // showAddLib handles what comes back.
                com.facebook.appevents.i_2.u(this, getString(R.string.add_book_to_shelf_success))

                // If the book has not loaded, (book?.status).toString() sends the string "null" as
                // the status.
                Analytics.trackAddToLibrary(bookId.toString(), (book?.status).toString(), "1", true)
            }
        }
        disposables.add(addOrDel)

        val commentEdit = binding.detailCommentItemEdit.clicks().subscribe {
            runIfLoggedIn {
                val sendCommentSheet = CommentDialog(this, 1)
                sendCommentSheet.bookId = bookId
                sendCommentSheet.chapterId = 0
                sendCommentSheet.show()
            }
        }
        disposables.add(commentEdit)

        // The filter drops the click when the user is not logged in, after showing a message and a
        // login prompt. A logged-in click opens a dialog only once the book has loaded. The
        // neutral and positive buttons both use BookDetailDialogClickListener, with modes 0 and 1.
        val download = binding.bookDetailDownload.clicks()
                .observeOn(AndroidSchedulers.mainThread())
                .filter {
                    if (!detailViewModel.isLoggedIn) {
                        showMessage(StringUtils.toMsgUpdate("请登录后再执行操作"))
                        LoginPrompt.show(supportFragmentManager, null)
                    }
                    detailViewModel.isLoggedIn
                }
                .doOnNext {
                    book?.let { book ->
                        val alertDialogBuilder = androidx.appcompat.app.AlertDialog.Builder(this)
                        alertDialogBuilder.setTitle(StringUtils.toMsgUpdate(getString(R.string.hint_text)))
                        alertDialogBuilder.setMessage(StringUtils.toMsgUpdate(getString(R.string.dialog_download_hint)))
                        alertDialogBuilder.setNegativeButton(StringUtils.toMsgUpdate(getString(R.string.cancel)), null)
                        alertDialogBuilder.setNeutralButton(StringUtils.toMsgUpdate(getString(R.string.dialog_button_download_lite)), BookDetailDialogClickListener(this, book, 0))
                        alertDialogBuilder.setPositiveButton(StringUtils.toMsgUpdate(getString(R.string.download)), BookDetailDialogClickListener(this, book, 1))
                        val alertDialog = alertDialogBuilder.create()
                        alertDialog.show()
                    }
                }
                .subscribe()
        disposables.add(download)

        // The inflater factory creates ExpandableTextView by its class name like any other view.
        getViewFactory().b()

        // observeSticky also delivers the last DetailEvent posted before this screen subscribed,
        // and the observer is tied to this activity's lifecycle.
        LiveEventBus.get(DetailEvent::class.java)
                .observeSticky(this, Observer<DetailEvent>(LocaleChangeObserver(this, 0)::onChanged))
    }

    /**
     * A success with null data clears book and leaves the state layout as it was. Non-null data is
     * tracked as "view_book_details", handed to the controller, and then the content is shown.
     */
    private fun setupBook(resource: ComponentResource<Book>) {
        when (val state = resource.state) {
            is Success -> {
                val data = resource.data
                book = data
                if (data != null) {
                    val bookIdText = bookId.toString()
                    val status = data.status.toString()
                    val properties = JSONObject()
                    properties.put("source_page", sourcePage)
                    properties.put("book_id", bookIdText)
                    properties.put("book_status", status)
                    properties.put("is_preview_page", false)
                    properties.put("is_reader_cover", false)
                    Analytics.track("view_book_details", properties)
                    controller.setBook(data)
                    AdUtils.refreshView(binding.bookDetailDownload)
                    binding.bookDetailRead.text = StringUtils.toMsgUpdate(binding.bookDetailRead.text.toString())
                    binding.bookDetailAdd.text = StringUtils.toMsgUpdate(binding.bookDetailAdd.text.toString())

                    AdUtils.refreshView(binding.detailCommentLayout)
                    binding.detailCommentAllText.text = StringUtils.toMsgUpdate(getString(R.string.expand_all_comment))

                    binding.bookDetailComment.visibility = View.VISIBLE
                    stateLayout?.showContent()
                }
            }
            is ResultFail -> {
                // A failure hides the comment button and shows an error message built from the
                // failure's message and code.
                binding.bookDetailComment.visibility = View.GONE
                stateLayout?.setErrorMessage(com.facebook.appevents.l_2.m(this, state.message, state.code))
                stateLayout?.showError()
            }
        }
    }

    /**
     * Only success marks the book as in the library. A failure leaves inLibrary unchanged: code -3
     * shows the built error message, and any other code calls v_2.e(bookId).
     */
    private fun showAddLib(resource: ComponentResource<*>) {
        when (val state = resource.state) {
            is Success -> {
                binding.bookDetailAdd.text = StringUtils.toMsgUpdate(getString(R.string.detail_already_detail))
                inLibrary = true
            }
            is ResultFail -> {
                val err = com.facebook.appevents.l_2.m(this, state.message, state.code)
                if (state.code == -3) {
                    com.facebook.appevents.i_2.u(this, err)
                } else {
                    v_2.e(bookId)
                }
            }
        }
    }

    /**
     * Success and failure both reset the button to "add" and clear inLibrary.
     */
    private fun showDeleteLib(resource: ComponentResource<*>) {
        when (resource.state) {
            is Success, is ResultFail -> {
                binding.bookDetailAdd.text = StringUtils.toMsgUpdate(getString(R.string.add_to_bookshelf))
                inLibrary = false
            }
        }
    }

    /**
     * A false value clears inLibrary but leaves the button text as it is.
     */
    private fun showBookShelfExtension(inShelf: Boolean) {
        if (inShelf) {
            binding.bookDetailAdd.text = StringUtils.toMsgUpdate(getString(R.string.detail_already_detail))
            inLibrary = true
        } else {
            inLibrary = false
        }
    }

    /**
     * A lastReadChapter of 0 means reading has not started, so the button shows start instead of
     * continue.
     */
    private fun showBookExtension(extension: BookExtension) {
        binding.bookDetailRead.text = StringUtils.toMsgUpdate(
                if (extension.lastReadChapter == 0) {
                    getString(R.string.start_reading)
                } else {
                    getString(R.string.continue_reading)
                }
        )
    }

    /**
     * Prefers the recommend tab (index 0) and falls back to the latest tab (index 1). When both
     * lists are empty, tab 0 is selected and the adapter keeps its current data.
     */
    private fun showComments(comments: CommentList) {
        val recommendComments = comments.recommendComment
        if (!recommendComments.isNullOrEmpty()) {
            binding.indicator.a(0)
            commentListFragment.adapter.setNewData(recommendComments)
        } else {
            val latestComments = comments.latestComment
            if (!latestComments.isNullOrEmpty()) {
                binding.indicator.a(1)
                commentListFragment.adapter.setNewData(latestComments)
            } else {
                binding.indicator.a(0)
            }
        }
    }

    private fun showRecommend(recommend: Recommend) {
        controller.setBookRecommendList(recommend)
    }

    private fun showAuthorOtherBook(books: List<SearchBook>) {
        controller.setAuthorOtherBook(books, StringUtils.toMsgUpdate(getString(R.string.book_author_other_books)))
    }

    private fun showBookTopic(topics: List<BookTopic>) {
        controller.setBookTopicList(
                topics,
                StringUtils.toMsgUpdate(getString(R.string.book_booklist_title)),
                StringUtils.toMsgUpdate(getString(R.string.book_booklist_more))
        )
    }

    /**
     * Scroll listeners are removed before super.onDestroy. Afterwards the subscriptions are
     * disposed and the controller's three listeners are cleared, so it no longer refers to this
     * activity.
     */
    override fun onDestroy() {
        binding.bookDetailList.clearOnScrollListeners()
        super.onDestroy()
        disposables.dispose()
        detailViewModel.clearDisposables()
        controller.setOnBookItemFullVisibleChangeListener(null)
        controller.setOnBookItemVisibleChangeListener(null)
        controller.setOnEpoxyItemClickedListener(null)
    }

    /**
     * The unbind pairs with the bindService call in onResume; unbinding a connection that was
     * never bound throws IllegalArgumentException.
     */
    override fun onPause() {
        super.onPause()
        downloadService?.removeListener(bookId, downloadServiceCallback)
        unbindService(serviceConnection)
        epoxyVisibilityTracker.detach(binding.bookDetailList)
    }

    /**
     * Binds on every resume, so service state is re-read each time the screen returns to the
     * foreground.
     */
    override fun onResume() {
        super.onResume()
        bindService(Intent(this, BookDownloadService::class.java), serviceConnection, Context.BIND_AUTO_CREATE)
        resetDownloadButton()

        binding.toolbarTitle.text = StringUtils.toMsgUpdate(binding.toolbarTitle.text.toString())
        // Subscription ids are requested only when v_2.H() returns a positive value.
        if (v_2.H() > 0) {
            detailViewModel.requestSubscriptionIds()
        }
        epoxyVisibilityTracker.attach(binding.bookDetailList)
        // The visibility check runs just before the next draw, once the list has been laid out.
        androidx.core.view.OneShotPreDrawListener.add(binding.root, Runnable { epoxyVisibilityTracker.requestVisibilityCheck() })
    }

    /**
     * Changes isClickable, whereas updateDownloadButton changes isEnabled.
     */
    fun resetDownloadButton() {
        binding.bookDetailDownload.isClickable = true
        binding.bookDetailDownload.setText(StringUtils.toMsgUpdate(getString(R.string.download)))
    }

    /**
     * Shows the text through the application context rather than this activity.
     */
    private fun showMessage(s: String) {
        com.facebook.appevents.i_2.u(applicationContext, StringUtils.toMsgUpdate(s))
    }
}
