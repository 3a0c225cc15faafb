/*
 * Shows the free-books page inside the home screen as a three-column grid with pull-to-refresh and
 * paged loading. onAttach reads the section id from preferences and starts a view-model refresh
 * before any view exists. onViewCreated wires the list and subscribes to the view model's
 * freeData, messages and moreBooks streams on the UI scheduler. Those subscriptions live in
 * disposables and are cleared in onDestroyView, while the view model outlives recreated views
 * until onDetach disposes it. offset holds the paging position: onLoadMoreRequested advances it
 * and onRefresh resets it.
 */
package com.torletor.app.ui.bookstore.fragmnet

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import bus.LiveBus
import com.chad.library.adapter.base.BaseQuickAdapter
import com.dorteno.app.ui.search.result.FreeItemClickListener
import com.evbetor.app.BaseFragment
import com.evbetor.app.PageReporter
import com.evbetor.app.data.PreferenceManager
import com.evbetor.app.event.HomeEvent5
import com.evbetor.app.event.HomeFreePageDataEvent
import com.evbetor.app.ui.PageDataEventObserver
import com.evbetor.app.ui.RxUtils
import com.evbetor.app.ui.bookshelf.shelf.CatchErrorManager
import com.evbetor.app.ui.common.HomeEventObserver
import com.evbetor.app.ui.premium.FlipAnimationSubscriber
import com.evbetor.app.ui.reader.dialog.FreeBooksConsumer
import com.torletor.app.R
import com.torletor.app.ui.accountcernter.BatchClickListener
import com.torletor.app.ui.bookstores.HomeFragment
import com.torletor.app.ui.bookstores.adapter.FreeItemQuickAdapter
import com.torletor.app.ui.bookstores.bean.FreeHomeBean
import config.AppConfig
import consumer.FreeStateConsumer
import consumer.MessageConsumer
import databinding.ItemHomeFreeLayoutBinding
import errors.ErrorHandlers
import fallback.ErrorFallbacks
import io.reactivex.internal.functions.Functions
import androidx.room.LanguageHelper
import mapper.ResultMappers
import model.Book
import rx.SubjectUtils
import rx.scheduler.SchedulerProvider

class FreeFragment : BaseFragment(), SwipeRefreshLayout.OnRefreshListener, BaseQuickAdapter.RequestLoadMoreListener {
    /**
     * This is set in onViewCreated; reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var freeItemAdapter: FreeItemQuickAdapter
    override fun getPageName(): String = ""
    /**
     * Start of the next page to fetch: each load-more adds 10 and a refresh sets it back to 0.
     */
    var offset =  0
    /**
     * The binding is non-null only between onCreateView and onDestroyView; the !! accesses rely on
     * that window.
     */
    var binding: ItemHomeFreeLayoutBinding? = null
    /**
     * Holds subscriptions for the current view only; clear disposes them but leaves the container
     * usable for the next view.
     */
    val disposables = io.reactivex.disposables.CompositeDisposable()
    /**
     * Created lazily on first use, which is onAttach, and shared by every view this fragment
     * creates.
     */
    val viewModel: FreeViewModel by lazy { FreeViewModel(AppConfig.storeRepository(), AppConfig.bookRepository(), AppConfig.userRepository()) }
    var freeHomeBeans: kotlin.collections.MutableList<FreeHomeBean> = kotlin.collections.ArrayList()
    override fun onAttach(context: Context) {
        super.onAttach(context)
        // When no section id is stored, section 1 is used.
        sectionId = PreferenceManager.mPreferences.getInt("section_id", 1)
        viewModel.sectionId = sectionId.toString()
        viewModel.refresh()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = ItemHomeFreeLayoutBinding.bind(inflater.inflate(R.layout.item_home_free_layout, container, false))
        return binding!!.root
    }

    /**
     * The subscriptions are cleared before the adapter is detached, so no stream pushes into a
     * list that has been torn down; the binding is nulled last.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        loadingHelper = null
        disposables.clear()
        binding!!.recyclerView.setAdapter(null)
        binding?.root?.removeView(binding!!.root)
        binding = null
    }

    override fun onDetach() {
        super.onDetach()
        viewModel.dispose()
    }

    companion object {
        const val initialOffset = 0
    }

    var sectionId = 1
    var loadingHelper: LanguageHelper? = LanguageHelper(0)
    /**
     * Each bean's second argument is its index within this batch, not within the whole list, e.g.
     * a batch of 3 appended after 10 beans gets 0, 1, 2; a null list adds nothing.
     */
    fun appendBeans(books: List<Book>?) {
        if (books != null) {
            for (i in books.indices) {
                freeHomeBeans.add(FreeHomeBean(books[i], i, -1))
            }
        }
    }


    /**
     * The current offset is requested and advanced by 10 first, so calls ask for 0, 10, 20 and so
     * on. A failed request maps to an empty fallback and its errors are ignored. The subscription
     * belongs to the view model, so it outlives the view until onDetach.
     */
    override fun onLoadMoreRequested() {
        val model = viewModel
        val offset = this.offset
        this.offset = offset + 10
        model.addDisposable(
            model.repository.getFreeBooks(model.sectionId.toInt(), offset, 10)
                .map(ResultMappers.PAGE)
                .onErrorReturn(ErrorFallbacks.EMPTY)
                .subscribe(FreeMoreConsumer(model), ErrorHandlers.IGNORE)
        )
    }

    override fun onResume() {
        super.onResume()
        // 仅拼接调试字符串，不输出
        ">>>>>>>>>>>setLimitedFreeData>>>>>>>onResume>1>${PreferenceManager.mPreferences.getInt("section_id", 1)}"
        ">>>>>>>>>>>setLimitedFreeData>>>>>>>onResume>2>${viewModel.pageState.current()}"
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Bus observers are registered once per fragment instance, with the fragment as lifecycle
        // owner.
        LiveBus.get(HomeEvent5::class.java.name, HomeEvent5::class.java).observe(this, HomeEventObserver(this))
        LiveBus.get(HomeFreePageDataEvent::class.java.name, HomeFreePageDataEvent::class.java).observe(this, PageDataEventObserver(this))
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding!!.statusLayout.setStatus(3)
        requireContext()
        freeItemAdapter = FreeItemQuickAdapter(null)
        // The grid has 3 columns, and FreeSpanSizeLookup decides how many columns each item takes.
        binding!!.recyclerView.layoutManager = CatchErrorManager(context, 3)
        binding!!.recyclerView.setHasFixedSize(true)
        binding!!.recyclerView.adapter = freeItemAdapter
        binding!!.refreshLayout.setOnRefreshListener(this)
        freeItemAdapter.setOnLoadMoreListener(this, binding!!.recyclerView)
        freeItemAdapter.setSpanSizeLookup(FreeSpanSizeLookup(this))
        freeItemAdapter.setOnItemClickListener(FreeItemClickListener(this))
        binding!!.statusLayout?.setErrorListener(BatchClickListener(this))

        // Each stream is observed on the UI scheduler and added to disposables; the first two only
        // run their consumer through doOnEach, and moreBooks also delivers items to
        // FreeBooksConsumer.
        RxUtils.toObservable(viewModel.freeData, viewModel.freeData)
            .observeOn(SchedulerProvider.ui())
            .doOnEach(FreeStateConsumer(this), Functions.d, Functions.c, Functions.c)
            .subscribe()
            .also { disposables.add(it) }

        SubjectUtils.toObservable(viewModel.messages, viewModel.messages)
            .observeOn(SchedulerProvider.ui())
            .doOnEach(MessageConsumer(this), Functions.d, Functions.c, Functions.c)
            .subscribe()
            .also { disposables.add(it) }

        RxUtils.toObservable(viewModel.moreBooks, viewModel.moreBooks)
            .observeOn(SchedulerProvider.ui())
            .doOnEach(FlipAnimationSubscriber(this), Functions.d, Functions.c, Functions.c)
            .subscribe(FreeBooksConsumer(this), Functions.e, Functions.c, Functions.d)
            .also { disposables.add(it) }
        // The page report "free" is sent only when this fragment is added and visible, its parent
        // is a HomeFragment whose pager shows item 3, and the activity is a PageReporter.
        if (isAdded && !isHidden && this.parentFragment is HomeFragment){
            val homeFragment = parentFragment as HomeFragment
            if (homeFragment.binding!!.viewPager.getCurrentItem() == 3) {
                if (requireActivity() is PageReporter){
                    val reporter = requireActivity() as PageReporter
                    reporter.reportPage("free")
                }
            }
        }

    }

    /**
     * Resetting offset makes the next load-more start again from the first page; the refresh
     * spinner is shown until the data arrives.
     */
    override fun onRefresh() {
        offset = 0
        binding!!.refreshLayout.isRefreshing = true
        viewModel.refresh()
        // 仅拼接调试字符串，不输出
        ">>>>>>>>onLoadMoreRequested>>>>onRefresh>>>>>>>>offset==$offset"
    }




}
