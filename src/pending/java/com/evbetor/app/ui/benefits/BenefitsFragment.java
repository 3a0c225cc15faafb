/*
 * Shows a benefits list with pull-to-refresh in a fragment whose presenter is created and told to
 * load in onAttach, before any view exists. The layout, adapter and suggestion header are built
 * once and cached in rootView. Each onCreateView call then subscribes again to refresh events and
 * to the presenter's messages and benefits streams, observed on the main thread, and collects
 * those subscriptions in one CompositeDisposable. onDestroyView detaches the cached view from its
 * parent and clears the subscriptions, and onDetach calls presenter.detach. The remaining
 * overrides report lifecycle and visibility changes to the analytics helper.
 */
package com.evbetor.app.ui.benefits;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.l0_2;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.evbetor.app.BenefitsLoadListener;
import com.evbetor.app.R;
import com.evbetor.app.ui.MainActivity;
import com.evbetor.app.ui.RefreshAction;
import com.evbetor.app.ui.RxUtils;
import com.evbetor.app.widget.ScrollChildSwipeRefreshLayout;
import com.evbetor.app.widget.StatusLayout;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.internal.functions.Functions;

import java.util.ArrayList;

import provider.AppConfig;

import presentation.BenefitsPresenter;

import rx.scheduler.SchedulerProvider;

import navigation.BackClickListener;

import benefitsscroll.RecyclerScrollListener;

import subscription.SubscriptionListener;

public class BenefitsFragment extends Fragment implements MainActivity.ScrollToTopListener {

    /**
     * Compared with the adapter's header count, so the suggestion header is added only while the
     * adapter has no header yet.
     */
    public static final int INITIAL_OFFSET = 0;
    /**
     * Created in onAttach so it exists before onCreateView adds to it. onDestroyView clears it
     * rather than disposing it, which leaves it usable for the next view's subscriptions.
     */
    public CompositeDisposable disposables;
    /**
     * When true, onResume asks the presenter to load again. It defaults to false, so a first
     * resume relies only on the load started in onAttach.
     */
    public Boolean reloadOnResume = false;

    /**
     * Cached inflated layout, kept across onDestroyView so a returning fragment reuses the same
     * views, adapter and header instead of rebuilding them.
     */
    public View rootView;

    @BindView(R.id.view_toolbar)
    public Toolbar mViewToolbar;
    @BindView(R.id.view_refresh)
    public ScrollChildSwipeRefreshLayout mViewRefresh;
    @BindView(R.id.view_list)
    public RecyclerView mViewList;
    @BindView(R.id.view_status)
    public StatusLayout mViewStatus;

    public BenefitsAdapter adapter;
    public BenefitsPresenter presenter;



    @Override
    public void scrollToTop() {
        // Animated scroll to adapter position 0, used when the main screen asks this tab to return
        // to the top.
        mViewList.smoothScrollToPosition(0);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        disposables = new CompositeDisposable();
        // Loading starts here, before the view exists; onCreateView subscribes to
        // presenter.messages and presenter.benefits afterwards to receive the results.
        presenter = new BenefitsPresenter(AppConfig.benefitsRepository(), AppConfig.userRepository());
        presenter.loadBenefits();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
        Bundle savedInstanceState) {
        // The inflated view is cached and reused on later calls
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_benefits, container, false);
            ButterKnife.bind(this, rootView);
            mViewToolbar.setTitle(getString(R.string.main_tab_benefits));
            mViewToolbar.setNavigationIcon(R.drawable.ic_back_icon_selector);
            mViewToolbar.setNavigationOnClickListener(new BackClickListener(this));
            adapter = new BenefitsAdapter();
            // With stable ids, RecyclerView can keep item views across data changes, which
            // requires the adapter to give each item a distinct id.
            adapter.setHasStableIds(true);
            // An empty list lets the list render before the first benefits arrive.
            adapter.setNewData(new ArrayList<>());
            mViewList.setAdapter(adapter);
            mViewList.setLayoutManager(new LinearLayoutManager(getContext()));
            mViewList.q.add(new RecyclerScrollListener(this));
            // On the first build the header count is 0, which equals INITIAL_OFFSET, so the header
            // is inflated and added exactly once.
            if (adapter.getHeaderLayoutCount() == INITIAL_OFFSET) {
                // Inflated against the list's parent so it gets proper layout params, but not
                // attached, because the adapter places it as a header row.
                View header = LayoutInflater.from(requireContext())
                    .inflate(R.layout.suggestion_layout, (ViewGroup) mViewList.getParent(), false);
                adapter.addHeaderView(header);
            }
        }
        // update by refresh
        disposables.b(l0_2.t(mViewRefresh)
            .subscribe(new RefreshAction(this), io.reactivex.internal.functions.Functions.ERROR_CONSUMER, io.reactivex.internal.functions.Functions.EMPTY_ACTION,
                io.reactivex.internal.functions.Functions.emptyConsumer()));
        // Runs on every onCreateView call, but it always passes the same cached list instance.
        mViewRefresh.setScollUpChild(mViewList);
        // A fresh subscription is made on every onCreateView call. Because onDestroyView clears
        // the disposables, a recreated view holds one subscription per stream rather than piling
        // up duplicates.
        disposables.b(
            RxUtils.toObservable(presenter.messages, presenter.messages)
                .observeOn(SchedulerProvider.mainThread())
                .subscribe(new BenefitsLoadListener(this),
                    io.reactivex.internal.functions.Functions.ERROR_CONSUMER,
                    io.reactivex.internal.functions.Functions.EMPTY_ACTION,
                    io.reactivex.internal.functions.Functions.emptyConsumer()));
        // Benefit data is observed on the main thread so the listener can update the adapter and
        // views directly.
        disposables.b(
            RxUtils.toObservable(presenter.benefits, presenter.benefits)
                .observeOn(SchedulerProvider.mainThread())
                .subscribe(new SubscriptionListener(this),
                    io.reactivex.internal.functions.Functions.ERROR_CONSUMER,
                    io.reactivex.internal.functions.Functions.EMPTY_ACTION,
                    io.reactivex.internal.functions.Functions.emptyConsumer()));
        // Repeat calls return the same cached instance.
        return rootView;
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The cached view may still sit in its old container. It has to be removed there, or the
        // framework throws IllegalStateException when the fragment adds it to a new container
        // because the child already has a parent.
        ViewParent parent = rootView.getParent();
        if (parent != null) {
            ((ViewGroup) parent).removeView(rootView);
        }
        // Stops the spinner so a reused cached view does not reappear mid-refresh.
        mViewRefresh.setRefreshing(false);
        disposables.clear();
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // The presenter was made in onAttach, so a later attach builds a new presenter and starts
        // a new load.
        presenter.detach();
    }

    @Override
    @SensorsDataInstrumented
    public void onResume() {
        super.onResume();
        if (reloadOnResume) {
            presenter.loadBenefits();
        }
        // Reports the resume to the analytics SDK after the optional reload request.
        SensorsDataAutoTrackHelper.trackFragmentResume(this);
    }

    @Override
    @SensorsDataInstrumented
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        SensorsDataAutoTrackHelper.trackOnHiddenChanged(this, hidden);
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
