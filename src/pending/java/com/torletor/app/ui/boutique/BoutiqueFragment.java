/*
 * Shows a paged list of BoutiqueItem entries in a RecyclerView, with pull-to-refresh, load-more
 * and a toolbar menu. onAttach creates the presenter and a CompositeDisposable and requests the
 * first page. onCreateView inflates and wires the view only once, keeps it across view
 * recreations, and then subscribes to the presenter's items subject on the UI scheduler.
 * onDestroyView detaches the kept view from its old parent and clears the subscriptions, and
 * onDetach detaches the presenter. The remaining lifecycle overrides call super and then report
 * the event to an analytics tracking helper.
 */
package com.torletor.app.ui.boutique;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.evbetor.app.ui.MainActivity;
import com.evbetor.app.ui.RxUtils;
import com.evbetor.app.widget.ScrollChildSwipeRefreshLayout;
import com.evbetor.app.widget.StatusLayout;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.torletor.app.ui.bookstore.fragmnet.BookStoreChangeListener;
import com.torletor.app.ui.bookstore.fragmnet.MenuItemClickListener;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.internal.functions.Functions;

import java.util.ArrayList;
import java.util.List;

import bookstore.BoutiquePresenter;
import bookstore.ListItemDecoration;
import bookstore.LoadMoreListener;
import bookstore.LoadMoreView;
import bookstore.RefreshListener;

import result.DataWrapper;

import model.BoutiqueItem;

import rx.scheduler.SchedulerProvider;

import provider.AppConfig;

public class BoutiqueFragment extends Fragment implements MainActivity.ScrollToTopListener, BoutiqueAdapter.MessageListener {

    /**
     * Page requested by onAttach before any view exists.
     */
    public static final int START_PAGE = 0;

    @BindView(2131296653)
    public StatusLayout mViewStatus;
    @BindView(2131296654)
    public RecyclerView mViewList;
    @BindView(2131297827)
    public ScrollChildSwipeRefreshLayout mViewRefresh;
    @BindView(2131298220)
    public Toolbar mToolbar;

    /**
     * Created together with rootView and kept for as long as rootView is kept.
     */
    public BoutiqueAdapter adapter;
    public BoutiquePresenter presenter;

    public View rootView;
    /**
     * Created in onAttach. onDestroyView clears it rather than disposing it, so it can still
     * accept the subscriptions a recreated view adds.
     */
    public CompositeDisposable disposables;

    @Override
    public void scrollToTop() {
        // Reached through MainActivity.ScrollToTopListener. It animates the list back to adapter
        // position 0.
        mViewList.smoothScrollToPosition(0);
    }

    /**
     * Each call adds one new subscription, with the presenter's subject passed as both arguments
     * to RxUtils.toObservable. Items arrive on the UI scheduler at a BookStoreChangeListener that
     * holds this fragment. Errors go to the stock error consumer, and completion goes to an empty
     * action.
     */
    public final void loadData(boolean check_update) {
        io.reactivex.subjects.a_2<DataWrapper<List<BoutiqueItem>>> itemsSubject = presenter.itemsSubject;
        Disposable disposable = RxUtils.toObservable(itemsSubject, itemsSubject).observeOn(SchedulerProvider.ui()).subscribe(new BookStoreChangeListener(BoutiqueFragment.this), io.reactivex.internal.functions.Functions.ERROR_CONSUMER, io.reactivex.internal.functions.Functions.EMPTY_ACTION, io.reactivex.internal.functions.Functions.emptyConsumer());
        // Tracked so onDestroyView can drop it together with the views it updates.
        disposables.add(disposable);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        disposables = new CompositeDisposable();
        presenter = new BoutiquePresenter(AppConfig.getApi(), AppConfig.getCache());
        // The request is made before any view exists. loadData subscribes to the presenter's
        // subject later.
        presenter.loadPage(START_PAGE);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The view is inflated and wired only on the first call. Later calls return the same tree,
        // so the menu, adapter, listeners and item decoration are never added twice.
        if (rootView == null) {
            rootView = inflater.inflate(2131493299, container, false);
            ButterKnife.bind(this, rootView);

            mToolbar.inflateMenu(2131558402);
            mToolbar.setOnMenuItemClickListener(new MenuItemClickListener(this));
            adapter = new BoutiqueAdapter(2131493315, new ArrayList<>());
            mViewRefresh.setOnRefreshListener(new RefreshListener(this));
            // 指定用于判断能否向上滚动的子视图
            mViewRefresh.setScollUpChild(mViewList);
            adapter.messageListener = new BoutiqueMessageListener(this);
            // Must be called before setAdapter, because RecyclerView refuses to change stable ids
            // once the adapter has observers.
            adapter.setHasStableIds(true);
            adapter.setOnLoadMoreListener(new LoadMoreListener(this), mViewList);
            adapter.setLoadMoreView(new LoadMoreView(this));
            mViewList.setAdapter(adapter);

            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
            mViewList.setLayoutManager(linearLayoutManager);
            mViewList.addItemDecoration(new ListItemDecoration(this));

            // The first creation passes false and a recreated view passes true. Either way a new
            // subscription is needed, because onDestroyView cleared the previous one.
            loadData(false);
        } else {
            loadData(true);
        }

        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // rootView is reused, so it must leave its old container before a new one can add it.
        // Adding a view that still has a parent throws.
        ViewParent parent = rootView.getParent();

        if (parent != null) {
            ((ViewGroup) parent).removeView(rootView);
        }

        // Stops item updates from reaching views that are no longer attached.
        disposables.clear();
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // The presenter lives from onAttach to onDetach, which is longer than any single view.
        presenter.detach();
    }

    @Override
    public void onMessage(String message) {
    }

    @Override
    @SensorsDataInstrumented
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Like the other tracked overrides, this calls super first and then reports the event.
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
