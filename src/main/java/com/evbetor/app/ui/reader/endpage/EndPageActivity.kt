/*
 * Shows the end page for one book, whose id comes from the intent, and fills the header, chapter
 * list and cover when the view model reports a successful load. The view model pushes its results
 * through several subjects. onCreate subscribes to each of them on the UI scheduler, and every
 * subscription goes into one CompositeDisposable that onDestroy disposes. Binding a book stores it
 * in endPageData and then requests the shelf. The shelf reply then sets the add-shelf button text
 * according to whether that book is already shelved. The clicks of six controls go to
 * EndPageClickListener, which gets a separate integer for each control.
 */
package com.evbetor.app.ui.reader.endpage

import android.os.Bundle
import android.util.ArraySet
import android.view.View
import androidx.credentials.v_2
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.room.LanguageHelper
import com.bumptech.glide.Glide
import com.facebook.appevents.i_2
import com.google.android.play.core.appupdate.HeaderValues
import com.evbetor.app.BaseActivity
import com.evbetor.app.ad.AdUtils
import com.evbetor.app.ui.account.email.threepart.AccountViewModelFactory
import com.evbetor.app.ui.accountcenter.record.subscribe.SpacingItemDecoration
import com.sensorsdata.analytics.android.sdk.ScreenAutoTracker
import com.mirotro.academy.R
import com.torletor.app.ui.model_helpers.SensorsAnalyticsViewModel
import app.ui.binding.EndPageBinding
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import transition.CoverTransitionFactory
import app.model.ExtendBookShelf
import app.model.EndPageChapterContent
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.internal.functions.Functions
import io.reactivex.internal.operators.observable.k_2
import app.model.EndPageBook
import org.json.JSONException
import org.json.JSONObject
import rx.scheduler.RxSchedulers
import util.StringUtils
import java.util.Locale

class EndPageActivity : BaseActivity(), ScreenAutoTracker {

    companion object {
        const val DEFAULT_BOOK_ID = 0
    }

    lateinit var binding: EndPageBinding

    private val activityViewModel: SensorsAnalyticsViewModel by lazy {
        ViewModelProvider(this, AccountViewModelFactory(5))[SensorsAnalyticsViewModel::class.java]
    }

    private val viewFactory = LanguageHelper(1)

    override fun getViewFactory(): LanguageHelper = viewFactory

    /**
     * Created lazily, so the constructor reads bookId only on first access. onCreate must assign
     * bookId from the intent before its first getViewModel() call, or the model is built with
     * DEFAULT_BOOK_ID.
     */
    private val endPageViewModel: EndPageViewModel2 by lazy {
        EndPageViewModel2(v_2.r0(), bookId, v_2.p(), v_2.d0(), v_2.q())
    }
    var bookId = DEFAULT_BOOK_ID

    private val disposables7 = CompositeDisposable()
    /**
     * Receives every successfully loaded end-page book in arrival order. A book emitted twice is
     * added twice.
     */
    val chosenBooks = ArrayList<EndPageBook>()

    /**
     * Set by bindEndPageData and null until a valid book arrives. While it is null, the shelf
     * reply leaves the button text unchanged.
     */
    var endPageData: EndPageBook? = null

    private val contentAdapter: EndPageContentListAdapter by lazy {
        EndPageContentListAdapter(R.layout.item_end_page_content)
    }

    var pendingCount: Int = 0

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = EndPageBinding.bind(layoutInflater.inflate(R.layout.end_page_act, null, false))
        setContentView(binding.rootView)
        // A missing extra yields -1, and that is the id the view model is built with.
        bookId = intent.getIntExtra("book_id", -1)
        getViewModel().loadEndPage()
        binding.bookContentList.layoutManager = LinearLayoutManager(this)
        binding.bookContentList.isFocusable = false
        binding.bookContentList.isNestedScrollingEnabled = false
        binding.bookContentList.addItemDecoration(SpacingItemDecoration(6))
        binding.bookContentList.adapter = contentAdapter
        // All six controls share one listener class, told apart by the integers 0 to 5.
        binding.toolbar.setNavigationOnClickListener(EndPageClickListener(this, 0))
        binding.comment.setOnClickListener(EndPageClickListener(this, 1))
        binding.toStore.setOnClickListener(EndPageClickListener(this, 2))
        binding.addShelf.setOnClickListener(EndPageClickListener(this, 3))
        binding.changeLayout.setOnClickListener(EndPageClickListener(this, 4))
        binding.listStatus.setErrorListener(EndPageClickListener(this, 5))

        // book info
        disposables7.add(
            getViewModel().fetchBookSubject.hide().observeOn(RxSchedulers.getScheduler())
                .subscribe({
                    binding.toolbarTitle.text = StringUtils.toMsgUpdate(it.name)
                    binding.bookStatus.text = StringUtils.toMsgUpdate(
                        getString(if (it.status == 2) R.string.text_book_completed else R.string.text_book_in_progress)
                    )
                }, Functions.ON_ERROR_MISSING, Functions.EMPTY_ACTION)
        )

        // end_page
        disposables7.add(
            getViewModel().endPageBookSubject.hide()
                .observeOn(RxSchedulers.getScheduler())
                .subscribe({
                    // A non-positive id counts as no book: bookId 0 hides the add-shelf button and
                    // sets status 1 without binding anything. Any result that is not Success hides
                    // the button and sets status 2.
                    if(it is Success){
                        if(it.data.bookId <= 0){
                            binding.addShelf.visibility = View.GONE
                            binding.listStatus.setStatus(1)
                        } else {
                            binding.listStatus.setStatus(3)
                            chosenBooks.add(it.data)
                            bindEndPageData(it.data)
                        }
                    } else {
                        binding.addShelf.visibility = View.GONE
                        binding.listStatus.setStatus(2)
                    }
                }, Functions.ON_ERROR_MISSING, Functions.EMPTY_ACTION)
        )

        disposables7.add(
            getViewModel().priseErrorSubject.hide()
                .observeOn(RxSchedulers.getScheduler()).subscribe({
                    i_2.u(this, it)
                }, Functions.ON_ERROR_MISSING, Functions.EMPTY_ACTION)
        )

        // shelf contents decide the text of the add-shelf button
        disposables7.add(
            k_2(
                getViewModel().bookShelfSubject.hide().observeOn(RxSchedulers.getScheduler()),
                { list ->
                    val newSet = ArraySet<Int>()
                    // Collects the shelved book ids, for example {12, 40}. If the bound book has
                    // id 40 the button shows continue_reading, otherwise it shows the add-to-shelf
                    // text. A null list changes nothing.
                    if (list != null) {
                        (list as List<ExtendBookShelf>).forEach { item ->
                            newSet.add(item.bookShelf.bookId)
                        }
                        endPageData?.let { endPageData->
                            binding.addShelf.text = if (endPageData.bookId in newSet) StringUtils.toMsgUpdate(getText(R.string.continue_reading).toString()) else StringUtils.toMsgUpdate(getText(R.string.end_page_add_book_shelf).toString())
                        }
                    }
                },
                Functions.emptyConsumer<Any>(),
                Functions.EMPTY_ACTION
            ).e()
        )
    }

    fun bindEndPageData(book: EndPageBook) {
        activityViewModel.trackRecommendShow(0,"10001",true,"reader_end")
        // The layout switch appears only when there is more than one row: totalRows 1 hides it, 2
        // shows it.
        binding.changeLayout.visibility = if (book.totalRows <= 1) View.GONE else View.VISIBLE
        binding.changeImage.clearAnimation()
        // Stored before getBookShelf() is called below, so that the shelf reply has this book to
        // compare against.
        endPageData = book
        binding.addShelf.isEnabled = true
        @Suppress("UNCHECKED_CAST")
        contentAdapter.setNewData(book.chapters as List<EndPageChapterContent>)
        // readNumber is put into the resource text by String.format, so the resource needs a
        // matching placeholder.
        binding.bookReadNum.text = getString(R.string.end_page_read_num).format(book.readNumber)
        binding.bookName.text = StringUtils.toMsgUpdate(book.name)
        binding.bookSubclass.text = StringUtils.toMsgUpdate(book.subclassName)
        binding.recommendText.text = StringUtils.toMsgUpdate(book.recommendText)

        // An empty badge text hides the badge, and any other text is shown.
        book.badgeText.run {
            if (isEmpty()) {
                binding.bookBadge.visibility = View.GONE
            } else {
                binding.bookBadge.text = this
                binding.bookBadge.visibility = View.VISIBLE
            }
        }

        // The placeholder and the error image are the same drawable, so a cover that is missing or
        // failed looks the same as one still loading.
        Glide.with(this)
            .load(book.cover?.vert)
            .placeholder(R.drawable.place_holder_cover)
            .error(R.drawable.place_holder_cover)
            .transition(DrawableTransitionOptions.with(CoverTransitionFactory()))
            .into(binding.bookCover)

        // Requested last, once endPageData is set, because the reply decides the add-shelf button
        // text.
        getViewModel().getBookShelf()
    }

    /**
     * Gives the analytics SDK its screen name through ScreenAutoTracker. The title property below
     * uses the same reader_end value.
     */
    override fun getScreenUrl(): String {
        return "reader_end"
    }

    @Throws(JSONException::class)
    override fun getTrackProperties(): JSONObject {
        return JSONObject().put("\$title", "reader_end")
    }

    override fun onDestroy() {
        super.onDestroy()
        getViewModel().e()
        // Disposing the shared container stops every subscription, so none of them touches the
        // binding after the activity is gone.
        disposables7.dispose()
    }

    fun getViewModel(): EndPageViewModel2 {
        return endPageViewModel
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, so the locale is applied again each time the screen comes back.
        // The locale is China only when HeaderValues.f equals "zh-cn", and Taiwan for any other
        // value.
        viewFactory.e(if (HeaderValues.f == "zh-cn") Locale.CHINA else Locale.TAIWAN, this)
        viewFactory.d(this)
        AdUtils.setConvertedText(binding.toStore)
        AdUtils.setConvertedText(binding.comment)
        AdUtils.setConvertedText(binding.changeText)
    }
}
