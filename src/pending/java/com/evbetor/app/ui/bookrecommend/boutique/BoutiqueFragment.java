/*
 * Shows the boutique list with pull-to-refresh and load-more paging in a fragment whose presenter
 * is created and told to load in onAttach. Each onCreateView call inflates and binds a fresh
 * layout and builds a new adapter with its scroll and load-more listeners. It then subscribes the
 * item listener to presenter.boutiqueItems on the main thread, keeping that subscription in a
 * CompositeDisposable. onDestroyView stops the refresh spinner and clears the subscriptions, and
 * onDetach calls presenter.release. The remaining overrides report lifecycle and visibility
 * changes to the analytics helper.
 */
package com.evbetor.app.ui.bookrecommend.boutique;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.l0_2;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.evbetor.app.R;
import com.evbetor.app.ui.BoutiquePresenter;
import com.evbetor.app.ui.MainActivity;
import com.evbetor.app.ui.RefreshAction;
import com.evbetor.app.ui.RxUtils;
import com.evbetor.app.ui.accountcenter.record.subscribe.LoadMoreListener;
import com.evbetor.app.widget.ScrollChildSwipeRefreshLayout;
import com.evbetor.app.widget.StatusLayout;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.internal.functions.Functions;

import java.util.ArrayList;

import provider.AppConfig;

import rx.scheduler.SchedulerProvider;

import boutiquescroll.ScrollListener;
import boutiquescroll.LoadMoreScrollListener;

import boutiqueitems.BoutiqueItemListener;

public class BoutiqueFragment extends Fragment implements MainActivity.ScrollToTopListener {

    public static final int INITIAL_OFFSET = 0;
    /**
     * Created in onAttach, before onCreateView adds to it, and cleared rather than disposed in
     * onDestroyView so it can be reused by a recreated view.
     */
    public CompositeDisposable disposables;

    @BindView(R.id.boutique_refresh)
    public ScrollChildSwipeRefreshLayout mViewRefresh;
    @BindView(R.id.boutique_list)
    public RecyclerView mViewList;
    @BindView(R.id.boutique_status)
    public StatusLayout mViewStatus;

    public BoutiqueAdapter adapter;
    public BoutiquePresenter presenter;


    @Override
    public void scrollToTop() {
        // Animated scroll to adapter position 0 when the main screen asks this tab to return to
        // the top.
        mViewList.smoothScrollToPosition(0);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        disposables = new CompositeDisposable();
        // Loading starts before any view exists; the item subscription made in onCreateView
        // receives the data.
        presenter = new BoutiquePresenter(AppConfig.boutiqueRepository());
        presenter.loadBoutique();
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
        Bundle savedInstanceState) {
        // No caching here: every call inflates a new layout, so the adapter and all listeners
        // below are rebuilt for each view.
        View view = inflater.inflate(R.layout.fragment_boutique, container, false);
        ButterKnife.bind(this, view);
        adapter = new BoutiqueAdapter();
        adapter.setHasStableIds(true);
        // Starts with an empty list so the list can render before the first items arrive.
        adapter.setNewData(new ArrayList<>());
        mViewList.setAdapter(adapter);
        mViewList.setLayoutManager(new LinearLayoutManager(getContext()));
        mViewList.g(new ScrollListener(this));
        mViewList.q.add(new LoadMoreScrollListener(this));
        // The list is passed along with the listener so the adapter can start paging from that
        // list's scrolling.
        adapter.setOnLoadMoreListener(new LoadMoreListener(this), mViewList);
        // The refresh subscription is not added to the disposables
        l0_2.t(mViewRefresh)
            .subscribe(new RefreshAction(this), io.reactivex.internal.functions.Functions.ERROR_CONSUMER, io.reactivex.internal.functions.Functions.EMPTY_ACTION, io.reactivex.internal.functions.Functions.emptyConsumer());
        // Ties the refresh layout to the newly built list of this view.
        mViewRefresh.setScollUpChild(mViewList);
        // Item updates are observed on the main thread so the listener can touch the adapter and
        // views, and the subscription is kept in disposables so onDestroyView ends it.
        disposables.b(
            RxUtils.toObservable(presenter.boutiqueItems, presenter.boutiqueItems)
                .observeOn(SchedulerProvider.mainThread())
                .subscribe(new BoutiqueItemListener(this), io.reactivex.internal.functions.Functions.ERROR_CONSUMER, io.reactivex.internal.functions.Functions.EMPTY_ACTION, io.reactivex.internal.functions.Functions.emptyConsumer()));
        return view;
    }


    @Override
    public void onDestroyView() {
        // Stops the spinner before the view is torn down, then drops the item subscription.
        mViewRefresh.setRefreshing(false);
        disposables.clear();
        super.onDestroyView();
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // The presenter was made in onAttach, so a later attach creates a new one and starts a new
        // load.
        presenter.release();
    }

    @Override
    @SensorsDataInstrumented
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        SensorsDataAutoTrackHelper.trackOnHiddenChanged(this, hidden);
    }

    @Override
    @SensorsDataInstrumented
    public void onResume() {
        super.onResume();
        SensorsDataAutoTrackHelper.trackFragmentResume(this);
    }

    @Override
    @SensorsDataInstrumented
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        SensorsDataAutoTrackHelper.onFragmentViewCreated(this, view, savedInstanceState);
    }

    @Override
    @SensorsDataInstrumented
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        SensorsDataAutoTrackHelper.trackFragmentSetUserVisibleHint(this, isVisibleToUser);
    }
}
