/*
 * Shows a paged list of Premium items. Loading starts in onAttach at offset 0, and results come
 * through the view model's stream, which onViewCreated subscribes to and setupPremiumList renders.
 * Pull-to-refresh clears the adapter and reloads from offset 0, while load-more asks for the next
 * page from the current item count. The view subscription ends in onDestroyView and the view
 * model's disposables in onDestroy.
 */
package com.evbetor.app.ui.payment.premium

import android.content.Context
import android.graphics.Rect
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.data.domain.model.Premium
import resource.ResourceResult as Resource
import com.evbetor.app.ext.dpToPixel
import com.evbetor.app.ext.handleError
import com.evbetor.app.ui.premium.PremiumListAdapter
import com.evbetor.app.util.AppUtils
import com.evbetor.app.widget.ScrollChildSwipeRefreshLayout
import com.evbetor.app.widget.StatusLayout
import com.mirotro.academy.R

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable

class PremiumListFragment : Fragment() {

    private val adapter: PremiumListAdapter = PremiumListAdapter()
    private val mViewModel by lazy { PremiumViewModel(AppUtils.provideRepository()) }
    private val disposables: CompositeDisposable = CompositeDisposable()

    /**
     * Each of these getters runs findViewById through requireView on every access, so they work
     * only between onCreateView and onDestroyView.
     */
    private val mViewRefresh: ScrollChildSwipeRefreshLayout
        get() = requireView().findViewById(R.id.premium_list_refresh)

    private val mViewList: RecyclerView
        get() = requireView().findViewById(R.id.premium_list_view)

    private val mViewStatus: StatusLayout
        get() = requireView().findViewById(R.id.premium_list_status)

    private val mViewToolbar: Toolbar
        get() = requireView().findViewById(R.id.toolbar)

    private val toolbar_title: TextView
        get() = requireView().findViewById(R.id.toolbar_title)

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // This asks for the first page before the view exists; its result is rendered only through
        // the subscription made in onViewCreated.
        mViewModel.loadPremiumList(0)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(R.layout.premium_list_frag, container, false)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Ends the list subscription together with the view.
        disposables.clear()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Ends the view model's work together with the fragment.
        mViewModel.disposables.dispose()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Results are moved to the main thread because setupPremiumList changes views.
        val disposable = mViewModel.mPremiumList.hide()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::setupPremiumList)
        disposables.add(disposable)

        toolbar_title.text = getString(R.string.premium_list_toolbar_title)
        mViewToolbar.setNavigationIcon(R.drawable.ic_arrow_back_24dp)
        mViewToolbar.setNavigationOnClickListener({ _ -> requireActivity().onBackPressed() })

        adapter.setNewData(ArrayList())

        mViewRefresh.setScollUpChild(mViewList)
        // The list is cleared first, and the spinner stays on until a result arrives, so
        // setupPremiumList replaces the data rather than appending it.
        mViewRefresh.setOnRefreshListener {
            adapter.setNewData(ArrayList())
            mViewModel.loadPremiumList(0)
        }

        with(mViewList) {
            adapter = this@PremiumListFragment.adapter
            layoutManager = LinearLayoutManager(requireContext())
            addItemDecoration(object : RecyclerView.ItemDecoration() {

                override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
                    super.getItemOffsets(outRect, view, parent, state)
                    // The first row gets a 15dp top gap and every later row 10dp, with 15dp on
                    // both sides.
                    val sp15 = dpToPixel(15)
                    if (parent.getChildAdapterPosition(view) == 0) {
                        outRect.top = sp15
                    } else {
                        outRect.top = dpToPixel(10)
                    }
                    outRect.left = sp15
                    outRect.right = sp15
                }
            })
        }
        // An error retry reloads from offset 0 but does not clear the rows already shown.
        mViewStatus.setErrorListener({ mViewModel.loadPremiumList(0) })

        // The offset is the number of rows already loaded, so with 20 rows shown the next call is
        // loadPremiumList(20).
        adapter.setOnLoadMoreListener({ mViewModel.loadPremiumList(adapter.data.size) }, mViewList)
    }

    private fun setupPremiumList(resource: Resource<List<Premium>>) {
        // This branches on the enum's declaration position, so reordering the status constants
        // would change which branch runs.
        when (resource.status.ordinal) {
            // loading
            0 -> {
                mViewStatus.setStatus(0)
            }
            // error
            1 -> {
                handleError(context, resource.message)
                adapter.loadMoreFail()
                mViewRefresh.setRefreshing(false)
                mViewStatus.setStatus(2)
            }
            // success
            2 -> {
                val the = resource.data
                if (the != null) {
                    adapter.loadMoreComplete()
                    // An empty page with no rows yet sets status 1. An empty page after earlier
                    // rows sets status 3 and tells the adapter there is nothing more to load.
                    if (the.isEmpty()) {
                        if (adapter.data.size == 0) {
                            mViewStatus.setStatus(1)
                        } else {
                            mViewStatus.setStatus(3)
                            adapter.loadMoreEnd()
                        }
                    } else {
                        mViewStatus.setStatus(3)
                        // An active refresh spinner means a fresh first page, so 10 items replace
                        // the list. Otherwise 10 more are appended, which makes 20 rows.
                        if (mViewRefresh.isRefreshing) {  //refresh
                            adapter.setNewData(the)
                        } else {                         //load more
                            adapter.addData(the)
                        }
                    }
                } else { //load more complete no data
                    // A success with null data also ends load-more.
                    adapter.loadMoreEnd()
                }
                mViewRefresh.setRefreshing(false)
            }
        }
    }

}
