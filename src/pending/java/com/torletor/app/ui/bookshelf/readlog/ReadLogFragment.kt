/*
 * Shows the read log in a RecyclerView that a view model keeps filled. onAttach builds the view
 * model and the view manager from AppConfig.bookRepository() and starts the model before any view
 * exists. onCreateView inflates and configures the list once and caches the root. onViewCreated
 * sends the model's readLogSubject to ReadLogListConsumer. Each onResume subscribes the
 * repository's readLogs stream into ReadLogConsumer again. The tap and long-press listener classes
 * read recyclerView and adapter back from this fragment, and setEditMode switches how they behave.
 */
package com.torletor.app.ui.bookshelf.readlog

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.ashokvarma.bottomnavigation.BottomNavigationBar
import com.evbetor.app.event.BookReadLogEvent
import com.evbetor.app.ui.MainActivity
import com.evbetor.app.ui.readlog.ReadLogConsumer
import com.evbetor.app.ui.readlog.ReadLogViewModel
import config.AppConfig
import com.evbetor.app.widget.EmptyView
import com.elritix.common.config.LanguageConfig
import com.mirotro.academy.R
import com.torletor.app.ui.bookshelf.manager.ViewManagerView

import i.m.a.c.e.m.v.AppHelpers

import io.reactivex.internal.functions.Functions

import java.util.Locale

class ReadLogFragment: Fragment(), MainActivity.TabScrollable, View.OnClickListener {

    lateinit var recyclerView: RecyclerView
    /**
     * The adapter is created with the fragment, not with the view. A freshly inflated list after
     * onDestroyView is therefore bound to the same adapter and its data.
     */
    val adapter: ReadLogAdapter? = ReadLogAdapter(null)

    private lateinit var viewManager: ViewManagerView
    private lateinit var emptyView: EmptyView
    private lateinit var layoutManager: RecyclerView.LayoutManager

    private var rootView: View? = null

    /**
     * The observer in onResume calls this through ?., so events that arrive while it is null do
     * nothing.
     */
    private  var languageHelper: a2.a.b.b?  = a2.a.b.b()

    /**
     * onResume runs repeatedly, so this flag registers the BookReadLogEvent observer only once per
     * fragment instance. Nothing resets it, not even onDestroyView.
     */
    private var readLogEventObserved = false
    /**
     * This keeps the previous onResume subscription, so the next resume can remove it from
     * viewModel.disposables before adding the new one.
     */
    private var readLogsDisposable: io.reactivex.disposables.Disposable? = null
    /**
     * The default is TAIWAN until a BookReadLogEvent picks the locale from
     * LanguageConfig.language.
     */
    private var locale:  Locale   = Locale.TAIWAN
    lateinit var  viewModel: ReadLogViewModel

    /**
     * This is created in onAttach so that it exists before onViewCreated adds to it.
     */
    private lateinit var subscriptions: b2.b.c0.a

    override fun onAttach(context: Context) {
        super.onAttach(context)

        subscriptions = b2.b.c0.a()

        viewModel = ReadLogViewModel(AppConfig.bookRepository())
        viewManager = ViewManagerView(AppConfig.bookRepository())

        viewModel.start()

    }

    /**
     * Only the empty view's action view registers this fragment as its click listener. With an
     * activity attached, the code casts it to MainActivity, calls prepareTabSwitch, and then calls
     * c(1, false, true, true) on the bottom navigation bar.
     */
    override fun onClick(v: View?) {
        if(activity != null){
            (activity as MainActivity).prepareTabSwitch()
            ((activity as MainActivity).findCachedViewById(R.id.main_home_navigation_2) as BottomNavigationBar).c(1,false,true,true)
        }
    }



    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        if (languageHelper == null) {
            languageHelper = a2.a.b.b()
        }
        // b() runs on every onCreateView, including those that return the cached root.
        languageHelper?.b()

        // The inflated view is kept and reused until onDestroyView
        if (rootView == null) {
            val view = inflater.inflate(R.layout.ts_readlog_frag, container, false)

            recyclerView = view.findViewById(R.id.shelf_list)
            layoutManager = LinearLayoutManager(context)
            emptyView = EmptyView(context)
            // If actionView is null, no click listener is set and onClick cannot fire.
            emptyView.actionView?.setOnClickListener(this)

            recyclerView.layoutManager = layoutManager
            adapter!!.setEmptyView(emptyView)

            // The list's own size is declared independent of adapter changes, so content updates
            // do not trigger a relayout of the RecyclerView itself.
            recyclerView.setHasFixedSize(true)
            recyclerView.itemAnimator = DefaultItemAnimator()
            recyclerView.adapter = adapter
            adapter!!.openLoadAnimation()
            adapter!!.setHeaderAndEmpty(true)

            recyclerView.addItemDecoration(ReadLogItemDecoration())
            // Both touch listeners receive this fragment and later read recyclerView and adapter
            // from it.
            recyclerView.addOnItemTouchListener(ReadLogItemClickListener(this))
            recyclerView.addOnItemTouchListener(
                ReadLogItemLongClickListener(
                    this
                )
            )
            rootView = view
        }

        return rootView
    }


    /**
     * Clearing rootView makes the next onCreateView inflate afresh. languageHelper is built again
     * in the next onCreateView.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        // e() is called on the view model both here and in onDetach, so a full teardown calls it
        // twice.
        viewModel.e()
        viewManager.disposables.e()
        languageHelper    = null
        subscriptions.e()
        rootView = null
    }

    override fun onDetach() {
        super.onDetach()
        viewModel.e()
    }

    override fun onResume() {
        super.onResume()
        // Subscribes again on every resume, releasing the previous resume's subscription first;
        // the disposable goes to the view model, handled in onDestroyView and onDetach.
        readLogsDisposable?.let { viewModel.disposables.remove(it) }
        // No scheduler is given, so ReadLogConsumer runs on whichever thread readLogs emits on.
        val disposable = viewModel.repository.readLogs()
            .subscribe(ReadLogConsumer(viewModel), Throwable::printStackTrace)
        readLogsDisposable = disposable
        viewModel.addDisposable(disposable)

        if (!readLogEventObserved) {
        readLogEventObserved = true
        // The observer is registered with this fragment as its owner through a(...). It runs only
        // while the fragment is added, because requireContext throws when it is not attached.
        AppHelpers.Z(
            BookReadLogEvent::class.java.name,
            BookReadLogEvent::class.java
        ).a(this, Observer<BookReadLogEvent> {
            if (isAdded){
                // "zh-cn" selects CHINA and any other language value selects TAIWAN. c runs only
                // when d returns a non-null result.
                if(   LanguageConfig.language == "zh-cn"){
                    locale = Locale.CHINA
                }else {
                    locale = Locale.TAIWAN
                }
                languageHelper?.d(locale, requireContext())?.let { it1 ->
                    languageHelper?.c(
                        it1
                    )
                }
            }
        })
        }

    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // hide() exposes the subject as a plain Observable, so subscribers cannot push values into
        // it.
        val disposable = viewModel
            .readLogSubject
            .hide()
            .m(b2.b.b0.b.a.b())
            .subscribe(
                ReadLogListConsumer(this),
                Functions.e,
                Functions.c,
                Functions.d
            )
        // Every view creation adds a new subscription here, and onDestroyView calls e() on this
        // container.
        subscriptions.b(disposable)

    }

    /**
     * The scroll happens only while the fragment is resumed and the adapter reports at least one
     * item.
     */
    override fun scrollToTop() {
        if (isResumed) {
            if (adapter!!.getItemCount()> 0)
                recyclerView.smoothScrollToPosition(0)
        }
    }

    /**
     * Both item listeners check editMode. While it is true, a tap or long press toggles selection
     * instead of opening the book or its info dialog.
     */
    fun setEditMode(editMode: Boolean) {
        adapter!!.editMode = editMode
        adapter!!.notifyEditModeChanged()
    }
}
