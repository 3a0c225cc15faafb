/*
 * Shows the read log as a list that opens a book on tap and offers deletion on long press.
 * onAttach creates the view model and feeds the repository's read-log stream into it.
 * onViewCreated subscribes a list observer to the view model's subject on the main thread. The
 * root view is built once and reused across view recreations. Subscriptions scoped to the view are
 * cleared in onDestroyView, and the view model's subscriptions are cleared in onDetach.
 */
package com.evbetor.app.ui.bookshelf.readlog

import android.content.Context
import android.graphics.Rect
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.chad.library.adapter.base.listener.OnItemLongClickListener
import com.elritix.analytics.event.Analytics
import com.core.domain.model.BookAndExtension
import com.evbetor.app.ui.bookshelf.BookInfoDialog
import com.evbetor.app.widget.EmptyView
import config.AppConfig
import com.evbetor.app.ui.readlog.ReadLogDeleteAction
import com.evbetor.app.ui.readlog.ReadLogConsumer
import com.evbetor.app.ui.readlog.ReadLogViewModel
import com.mirotro.academy.R

import i.m.a.c.e.m.v.AppHelpers

import io.reactivex.Completable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers

import units.Dimensions

import java.util.HashMap

class ReadLogFragment : Fragment() {

    /**
     * This holds the cached root and is non-null after the first onCreateView. onDestroyView
     * detaches it from its parent but keeps it, so later calls return the same view.
     */
    private var rootView: View? = null

    private lateinit var emptyView: EmptyView

    internal lateinit var recyclerView: RecyclerView

    internal lateinit var adapter: ReadLogAdapter

    /**
     * This holds subscriptions tied to the view's lifetime, which are cleared when the view is
     * destroyed.
     */
    private val disposables = CompositeDisposable()

    private val firstViewType = 0x01

    private val secondViewType = 0x02

    private val thirdViewType = 0x03

    /**
     * This is set in onAttach, which runs before onViewCreated and before any delete action reads
     * it.
     */
    internal lateinit var viewModel: ReadLogViewModel

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // A fresh view model is made on each attach. Its readLogs subscription lives in the view
        // model's disposables, which onDetach clears, so each attach is matched by a detach.
        viewModel = ReadLogViewModel(AppConfig.provideBookRepository())
        viewModel.addDisposable(
            viewModel.repository.readLogs().subscribe(
                ReadLogConsumer(viewModel),
                RequestReadLogListErrorHandler
            )
        )
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // The inflated view is kept and reused when the fragment's view is created again.
        if (rootView == null) {
            val root = inflater.inflate(R.layout.readlog_frag, container, false)
            // Clearing here runs before onViewCreated adds the new subscription, so only leftovers
            // from an earlier view are dropped.
            disposables.clear()
            emptyView = EmptyView(requireContext())
            recyclerView = root.findViewById(R.id.readlog_list)
            adapter = ReadLogAdapter()
            adapter.setEmptyView(emptyView)
            recyclerView.layoutManager = LinearLayoutManager(context)
            recyclerView.adapter = adapter
            adapter.openLoadAnimation()
            adapter.setHeaderAndEmpty(true)
            recyclerView.addItemDecoration(object : RecyclerView.ItemDecoration() {
                override fun getItemOffsets(
                    outRect: Rect,
                    view: View,
                    parent: RecyclerView,
                    state: RecyclerView.State
                ) {
                    super.getItemOffsets(outRect, view, parent, state)
                    // A view that is not bound to an adapter item yields NO_POSITION (-1), so it
                    // gets no offset.
                    val index = parent.getChildAdapterPosition(view)
                    if (index == 0) {
                        // Only the first item gets a 13dp top gap, converted to pixels.
                        outRect.top = Dimensions.dpToPx(13)
                    }
                }
            })
            recyclerView.addOnItemTouchListener(object : OnItemClickListener() {
                override fun onSimpleItemClick(
                    adapter: BaseQuickAdapter<*, *>,
                    view: View,
                    position: Int
                ) {
                    val id = this@ReadLogFragment.adapter.getItemId(position)
                    val map = HashMap<String, String>()
                    // The item id is stored as text, so id 42 becomes "42".
                    map["book_id"] = "" + id
                    Analytics.logEvent("recents_book", AppConfig.userId(), map)
                    AppHelpers.R1(this@ReadLogFragment.context, adapter.getItemId(position).toInt(), -1, true)
                }
            })
            recyclerView.addOnItemTouchListener(object : OnItemLongClickListener() {
                override fun onSimpleItemLongClick(
                    adapter: BaseQuickAdapter<*, *>,
                    view: View,
                    position: Int
                ) {
                    // This guard prevents an out-of-range read: with 3 items, position 3 returns
                    // without showing a dialog.
                    if (adapter.data.size <= position) return
                    val dialog = BookInfoDialog(requireContext())
                    dialog.showBook(adapter.data[position] as BookAndExtension, object :
                        BookInfoDialog.OnBookActionListener {
                        override fun onDeleteBooks(bookId: Int) {
                            // Each id runs its own delete on the io scheduler, and errors are only
                            // printed. The disposable goes to the view model, so a pending delete
                            // ends at detach rather than at view destruction.
                            listOf(bookId).forEach {
                                Completable.fromAction(ReadLogDeleteAction(viewModel, it))
                                    .subscribeOn(Schedulers.io())
                                    .subscribe({}, { error -> error.printStackTrace() })
                                    .also { disposable ->
                                        viewModel.addDisposable(disposable)
                                    }
                            }
                        }
                    })
                }
            })
            // The root is cached only after all setup has run.
            rootView = root
        }
        return rootView
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // A view can have only one parent, so the cached root is removed from its old container
        // before a later onCreateView returns it.
        rootView?.parent?.let {
            (it as ViewGroup).removeView(rootView)
        }
        disposables.clear()
    }

    override fun onDetach() {
        super.onDetach()
        // This ends the readLogs subscription and any pending deletes added since onAttach.
        viewModel.disposables.clear()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The subscription goes into the view-scoped disposables, so it lasts only until
        // onDestroyView.
        disposables.add(
            viewModel.readLogSubject.hide()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(ReadLogListObserver(this))
        )
    }
}
