/*
 * Shows the selected-books list in the home screen as a vertical list with refresh, load-more and
 * an error retry. onAttach reads the section id from preferences and starts a view-model refresh.
 * onViewCreated wires the adapter and listeners, then subscribes selectedData on the UI scheduler
 * into disposables. The adapter is lazy and belongs to the fragment, so each new view reattaches
 * the same instance, and onDestroyView empties it first. Bus observers are added on the first
 * onResume only.
 */
package com.torletor.app.ui.bookstore.fragmnet

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import bus.LiveBus
import com.dorteno.app.ui.search.result.SelectedItemClickListener
import com.evbetor.app.data.PreferenceManager
import com.evbetor.app.event.HomeEvent2
import com.evbetor.app.event.HomeSelectPageDataEvent
import com.evbetor.app.ui.PageDataEventObserver
import com.evbetor.app.ui.RxUtils
import com.evbetor.app.ui.booktopic.SelectedRefreshListener
import com.evbetor.app.ui.common.HomeEventObserver
import com.torletor.app.R
import com.torletor.app.ui.bookstores.adapter.SelectedAdapter
import com.torletor.app.ui.bookstores.adapter.WrapContentLinearLayoutManager
import config.AppConfig
import databinding.ItemBookstoreSelectedLayoutBinding
import io.reactivex.internal.functions.Functions
import java.util.Locale
import listener.SignClickListener
import loadmore.SelectedLoadMoreListener
import androidx.room.LanguageHelper
import rx.scheduler.SchedulerProvider
import viewmodel.SelectedViewModel

class SelectedFragment : Fragment(){
    override fun onAttach(context: Context) {
        super.onAttach(context)
        // When no section id is stored, section 1 is used; the view model gets it as a string
        // before refreshing.
        sectionId = PreferenceManager.mPreferences.getInt("section_id", 1)
        viewModel.mSection = sectionId.toString()
        viewModel.refresh()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = ItemBookstoreSelectedLayoutBinding.bind(inflater.inflate(R.layout.item_bookstore_selected_layout, container, false))
        return binding!!.root
    }

    /**
     * The adapter is emptied and load-more turned off before it is detached, so a reattached view
     * starts with no stale rows or pending load.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        loadingHelper = null
        selectedAdapter.data.clear()
        selectedAdapter.setNewData(null)
        selectedAdapter.setEnableLoadMore(false)
        binding!!.recyclerView.setAdapter(null)
        disposables.clear()
        binding?.root?.removeView(binding!!.root)
        binding = null
    }

    /**
     * The view model lives until detach, so it spans every view this fragment creates.
     */
    override fun onDetach() {
        super.onDetach()
        viewModel.dispose()
    }

    companion object {
        const val DEFAULT_OFFSET = 0
    }

    var pageIndex = 0
    var binding: ItemBookstoreSelectedLayoutBinding? = null
    /**
     * There is one adapter per fragment instance, and it outlives view recreation.
     */
    val selectedAdapter by lazy { SelectedAdapter(R.layout.theme_item, arrayListOf()) }
    val disposables = io.reactivex.disposables.CompositeDisposable()
    val viewModel: SelectedViewModel by lazy { SelectedViewModel(AppConfig.homeRepository(), AppConfig.userRepository()) }
    var sectionId = 1
    var loadingHelper: LanguageHelper? = LanguageHelper(0)
    var locale: Locale? = Locale.TAIWAN


    /**
     * The flag keeps later resumes from registering the same bus observers again.
     */
    private var busObserversAdded = false

    override fun onResume() {
        super.onResume()
        if (!busObserversAdded) {
            busObserversAdded = true
            LiveBus.get(HomeEvent2::class.java.name, HomeEvent2::class.java).observe(this, HomeEventObserver(this))
            LiveBus.get(HomeSelectPageDataEvent::class.java.name, HomeSelectPageDataEvent::class.java).observe(this, PageDataEventObserver(this))
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding!!.statusLayout.setStatus(3)
        binding!!.recyclerView.layoutManager = WrapContentLinearLayoutManager(context)
        // The adapter is attached before the load-more listener, which is given this RecyclerView.
        binding!!.recyclerView.adapter = selectedAdapter
        binding!!.recyclerView.setHasFixedSize(true)
        binding!!.recyclerView.g(SelectedItemDecoration())
        selectedAdapter.setOnItemClickListener(SelectedItemClickListener(this))
        binding!!.refreshLayout.setOnRefreshListener(SelectedRefreshListener(this))
        selectedAdapter.setOnLoadMoreListener(SelectedLoadMoreListener(this), binding!!.recyclerView)
        binding!!.statusLayout.setErrorListener(SignClickListener(this))

        // selectedData is the only view-model stream subscribed here; SelectedDataConsumer handles
        // each result on the UI thread.
        RxUtils.toObservable(viewModel.selectedData, viewModel.selectedData)
            .observeOn(SchedulerProvider.ui())
            .subscribe(SelectedDataConsumer(this), Functions.e, Functions.c, Functions.d)
            .also { disposables.add(it) }

    }
}
