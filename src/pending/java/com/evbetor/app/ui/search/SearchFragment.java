/*
 * Shows search results for a keyword in a list with a bold header and a status layout. onCreate
 * reads the keyword argument and builds the presenter from BookSource and the stored section id.
 * onCreateView builds the list once and subscribes to the presenter's results on the main thread,
 * and onViewCreated then runs the first search. Later keywords arrive as
 * SearchActivity.SearchEvent through the event dispatcher, and keywords beginning with "00" are
 * limited by counters kept on the application object.
 */
package com.evbetor.app.ui.search;

import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import event.EventHandler;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.evbetor.app.EvbetorApp;
import com.evbetor.app.data.PreferenceManager;
import com.evbetor.app.widget.StatusLayout;
import com.mirotro.academy.R;

import io.reactivex.internal.functions.Functions;

import cleanup.DisposableGroup;
import cleanup.DisposableHandle;

import com.evbetor.app.util.AppUtils;

import toast.ToastUtils;

import search.ErrorRetryListener;
import search.SearchItemDecoration;
import search.SearchPresenter;
import search.SearchScrollListener;

import repository.BookSource;

import bus.EventDispatcher;

import loadmore.LoadMoreListener;

import consumer.SearchResultConsumer;

import streams.StreamHelper;

import schedulers.UiSchedulers;

public class SearchFragment extends Fragment {

    /**
     * This status is set on mStatusLayout before a search starts; a refused search may set 1
     * instead.
     */
    public static final int DEFAULT_FLAG = 0;

    @BindView(R.id.search_result_list)
    public RecyclerView mSearchList;

    @BindView(R.id.search_result_status)
    public StatusLayout mStatusLayout;

    public int count = 0;
    /**
     * Holds the results subscription, and onDestroyView replaces it after disposing so the next
     * onCreateView has a fresh group to add to.
     */
    public DisposableGroup disposables;

    public SearchPresenter presenter;

    public SearchResultAdapter adapter;

    public String keyword;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle arg = getArguments();
        if (arg != null) {
            // A missing key yields an empty string rather than null.
            keyword = arg.getString("args_keyword", "");
        }
        disposables = new DisposableGroup();
        SharedPreferences sPreferences = PreferenceManager.mPreferences;
        // The section id defaults to 1 when nothing is stored, and PreferenceManager.mPreferences
        // must be ready before the fragment is created.
        int fromSectionId = sPreferences.getInt("section_id", 1);
        presenter = new SearchPresenter(BookSource.instance(), fromSectionId);
    }

    public View rootView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The view is built once and kept in rootView, so this setup runs only once per fragment
        // instance; running it again would add a second header and scroll listener. The results
        // subscription below is made for every view, as onDestroyView disposes it.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.sx_search_result_frag, container, false);
            ButterKnife.bind(this, rootView);

            LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
            mSearchList.setLayoutManager(layoutManager);
            adapter = new SearchResultAdapter();
            mSearchList.setAdapter(adapter);
            // setEmptyView with a layout id inflates against the bound RecyclerView, so binding
            // must come first.
            adapter.bindToRecyclerView(mSearchList);
            // Load more stays off, so the listener attached below does not fire until it is turned
            // on again.
            adapter.setEnableLoadMore(false);
            adapter.setEmptyView(R.layout.layout_empty_common);
            mSearchList.addItemDecoration(new SearchItemDecoration(this));
            if (adapter.getHeaderLayoutCount() <= 0) {
                TextView header = new TextView(requireContext());
                // Adds 15 dp of padding above and below the header, converted to pixels and
                // truncated to int.
                header.setPadding(0, (int) AppUtils.dpToPx(15f), 0, (int) AppUtils.dpToPx(15f));
                header.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18f);
                header.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                header.setTextColor(Color.parseColor("#1C1C1E"));
                header.setText(getString(R.string.hint_search_result));
                adapter.addHeaderView(header);
            }

            mStatusLayout.setErrorListener(new ErrorRetryListener(this));

            adapter.setOnLoadMoreListener(new LoadMoreListener(this), mSearchList);
            mSearchList.q.add(new SearchScrollListener(this));
        }

        // Both arguments are the presenter's searchResults, and SearchResultConsumer receives each
        // item on the main thread while the error and completion slots are no-ops.
        DisposableHandle disposable = StreamHelper.asStream(presenter.searchResults, presenter.searchResults).observeOn(UiSchedulers.main()).doOnEach(
                new SearchResultConsumer(this), io.reactivex.internal.functions.Functions.emptyConsumer(), io.reactivex.internal.functions.Functions.EMPTY_ACTION, io.reactivex.internal.functions.Functions.EMPTY_ACTION
        ).subscribe();
        // The subscription is kept here so onDestroyView can dispose it when the view goes.
        disposables.add(disposable);
        return rootView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        search(keyword);
    }

    /**
     * Returns true only when the limit refuses the search, and false whenever a search actually
     * runs.
     */
    public final boolean search(String keyword) {
        this.keyword = keyword;
        // For example, "harry" skips the limit entirely, while "007" goes through isSearchAllowed
        // and, if allowed, raises searchCount by one and stamps lastSearchTime.
        if (!keyword.startsWith("00")) {
            presenter.search(keyword);
            mStatusLayout.setStatus(DEFAULT_FLAG);
            return false;
        }
        // Keywords starting with "00" count against the app's search limit
        EvbetorApp app = (EvbetorApp) requireContext().getApplicationContext();
        if (app.isSearchAllowed()) {
            presenter.search(keyword);
            mStatusLayout.setStatus(DEFAULT_FLAG);
            app.searchCount++;
            app.lastSearchTime = System.currentTimeMillis();
            return false;
        } else {
            ToastUtils.show(requireContext(), getString(R.string.error_search_out_limit));
            // The status changes only when no results are shown, so earlier results stay visible
            // after a refused search.
            if (adapter.getData().isEmpty()) {
                mStatusLayout.setStatus(1);
            }
            return true;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The presenter and the results subscription stop with the view, while the fragment and
        // its kept rootView may live on.
        presenter.release();
        disposables.dispose();
        disposables = new DisposableGroup();
        // Clearing every child of the old parent detaches the kept rootView, so onCreateView can
        // return it again in a new container.
        ViewParent parent = rootView.getParent();
        if (parent != null) {
            ((ViewGroup) parent).removeAllViews();
        }
    }

    @EventHandler
    public void onReceiveKeyword(SearchActivity.SearchEvent event) {
        // An empty keyword is ignored and leaves the current results and status unchanged.
        if (event.getKeyword().isEmpty()) {
            return;
        }
        // This is set here too, so a refused "00" search still shows the default status unless the
        // list is empty.
        mStatusLayout.setStatus(DEFAULT_FLAG);
        search(event.getKeyword());
    }

    @Override
    public void onResume() {
        super.onResume();
        // Registration lasts only from onResume to onPause, so onReceiveKeyword is reached only
        // while the fragment is resumed.
        EventDispatcher.getDefault().register(this);
        presenter.resume();
    }

    @Override
    public void onPause() {
        super.onPause();
        EventDispatcher.getDefault().unregister(this);
    }
}
