/*
 * Shows the bookshelf in a RecyclerView and wires taps and long presses to book actions. The view
 * model is created and told to load when the fragment attaches. Items reach the list through a
 * subscription to bookshelfSubject, made in onViewCreated and observed on the main thread by
 * ShelfConsumer. The inflated root view is cached across view recreations: onCreateView builds it
 * once, onDestroyView detaches it from its parent and clears the view-scoped subscriptions, and
 * onDetach clears the view model's disposables.
 */
package com.evbetor.app.ui.bookshelf.shelf

import com.torletor.app.ui.widget.CatchErrorManager

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.chad.library.adapter.base.listener.OnItemLongClickListener
import com.evbetor.app.ui.bookshelf.BookInfoDialog
import com.evbetor.app.widget.EmptyView
import com.mirotro.academy.R

import common.app.core.ui.bookshelf.shelf.ShelfConsumer
import com.torletor.app.ui.bookshelf.shelf.ShelfViewModel
import common.app.core.tracking.events.BookshelfTracker
import common.app.core.injection.AppUtils
import common.data.domain.model.BookAndExtension
import com.elritix.analytics.event.Analytics
import i.m.a.c.e.m.v.AppHelpers
import support.ui.view.layout.dimension.convert.DimensionConverter

class ShelfFragment : Fragment() {

    private var rootView: View? = null
    private val firstTab = 1
    private val secondTab = 2
    private val thirdTab = 3

    private lateinit var emptyView: EmptyView
    private lateinit var adapter: ShelfAdapter
    private lateinit var recyclerView: RecyclerView
    /**
     * Holds subscriptions scoped to the view; cleared in onDestroyView and before the first build.
     */
    private val disposables = CompositeDisposable()

    private lateinit var viewModel: ShelfViewModel

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // A new view model is built on every attach, so re-attaching replaces the old one and
        // starts a fresh load.
        viewModel = ShelfViewModel(AppUtils.provideBookRepository(),
                AppUtils.provideUserRepository(), AppUtils.provideScheduler())
        viewModel.load()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // The root view is built once and reused whenever the fragment's view is recreated.
        if (rootView == null) {
            val root = inflater.inflate(R.layout.shelf_frag, container, false)
            // Drops any leftover subscriptions before the view is wired for the first time.
            disposables.clear()

            emptyView = EmptyView(requireContext())
            recyclerView = root.findViewById(R.id.shelf_list)
            adapter = ShelfAdapter()
            adapter.setEmptyView(emptyView)
            adapter.setHeaderViewAsFlow(true)
            recyclerView.layoutManager = CatchErrorManager(context,3)
            recyclerView.adapter = adapter
            adapter.openLoadAnimation()
            adapter.setHeaderAndEmpty(true)
            recyclerView.addItemDecoration(ShelfDecoration(DimensionConverter.dpToPx(16)))
            recyclerView.addOnItemTouchListener(object : OnItemClickListener() {
                override fun onSimpleItemClick(adapter: BaseQuickAdapter<*, *>,
                                               view: View,
                                               position: Int) {
                    // The cast assumes every data item is a BookAndExtension; any other item type
                    // throws ClassCastException.
                    val bookAndExtension = this@ShelfFragment.adapter.data[position] as BookAndExtension
                    val bookId = bookAndExtension.book.id
                    val map = hashMapOf("book_id" to bookId.toString())
                    Analytics.logEvent("favorite_book", AppUtils.userId(), map)

                    AppHelpers.R1(this@ShelfFragment.context, adapter.getItemId(position).toInt(), -1, true)

                }
            })
            recyclerView.addOnItemTouchListener(object : OnItemLongClickListener() {
                override fun onSimpleItemLongClick(adapter: BaseQuickAdapter<*, *>,
                                                   view: View,
                                                   position: Int) {
                    val dataList = adapter.data
                    // Ignores positions past the end of the data; for example, position 5 with 5
                    // items does nothing.
                    if (dataList.size > position) {
                        // context!! throws if the fragment is no longer attached when the long
                        // press arrives.
                        val dialog = BookInfoDialog(this@ShelfFragment.context!!)
                        dialog.showBook(dataList[position] as BookAndExtension,
                                object : BookInfoDialog.OnBookActionListener {
                                    override fun onBookRemoved(bookId: Int) {
                                        // The removed id is passed on as a one-element list.
                                        this@ShelfFragment.viewModel.removeBooks(listOf(bookId))
                                        BookshelfTracker.trackRemoved()
                                    }
                                })
                    }
                }
            })
            // Assigned only after setup finishes, so if setup throws, rootView stays null and the
            // next call rebuilds; trackShown likewise fires only on that first build.
            rootView = root
            BookshelfTracker.trackShown()
        }
        // Later calls return the cached view unchanged, with its adapter and listeners intact.
        return rootView
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Detach the cached root view so it can be attached again on the next onCreateView.
        val head = rootView?.parent
        // A view that was never attached has a null parent, so nothing is removed.
        if (head != null) {
            (head as ViewGroup).removeView(rootView)
        }
        disposables.clear()
    }

    override fun onDetach() {
        super.onDetach()
        // Clears the view model's own subscriptions; the next onAttach builds a new view model
        // anyway.
        viewModel.disposables.clear()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // hide() exposes the subject only as an Observable; each created view adds one
        // subscription, which onDestroyView clears again.
        val d = viewModel.bookshelfSubject.hide()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(ShelfConsumer(this))
        disposables.add(d)
    }
}
