/*
 * Lets the user manage the bookshelf: tapping rows marks books, the delete label shows how many
 * are marked, and a throttled click stream on that label drives deletion. onCreateView inflates
 * the layout, binds the views and creates the view model and the disposable container.
 * onViewCreated relies on both to wire up the toolbar, the list, the fast scroller and the Rx
 * subscriptions. Book lists and messages from the view model reach the UI on the main scheduler.
 * onDestroyView clears the container and releases the view model.
 */
package com.evbetor.app.ui.bookshelf.manager;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.u0_2;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.dorteno.app.ui.search.result.BookshelfMenuItemListener;
import com.dorteno.app.ui.search.result.DeleteClickHandler;
import com.dorteno.app.ui.search.result.DiscountRuleCloseListener;
import com.evbetor.app.BenefitsLoadListener;
import com.evbetor.app.ui.RefreshAction;
import com.evbetor.app.ui.RxUtils;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.internal.functions.Functions;

import rx.scheduler.SchedulerProvider;

import java.util.concurrent.TimeUnit;

import shelfmanager.BookshelfManagerAdapter;
import shelfmanager.BookshelfViewModel;

import boutique.BoutiqueItemListener;

import config.AppConfig;

import elritix.io.component.widget.FastScroller;

import model.BookshelfItem;

import subscription.SubscriptionListener;

public class BookshelfManagerFragment extends Fragment {
    public static final int INITIAL_MODE = 0;
    public BookshelfManagerAdapter adapter;
    public CompositeDisposable disposables;
    public BookshelfViewModel presenter;
    @BindView(2131296636)
    public TextView mDelete;
    @BindView(2131297069)
    public FastScroller mFastScroller;
    @BindView(2131296637)
    public RecyclerView mRecyclerView;
    @BindView(2131298220)
    public Toolbar mToolbar;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Rejects any host that is not an AppCompatActivity, failing at attach time before any
        // view is created.
        if (!(context instanceof AppCompatActivity)) {
            throw new IllegalArgumentException("the host activity must be AppCompatActivity.");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(2131492934, container, false);
        ButterKnife.bind(this, v);

        // Created here, before onViewCreated adds subscriptions to it; a fresh container per view
        // matches the clear in onDestroyView.
        this.disposables = new CompositeDisposable();
        this.presenter = new BookshelfViewModel(AppConfig.provideRepository(), 0);
        this.presenter.load();
        return v;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clearing disposes the subscriptions added in onViewCreated so they stop delivering to
        // views being torn down, while the container itself stays reusable for the next view.
        this.disposables.clear();
        this.presenter.release();
    }

    @Override
    @SensorsDataInstrumented
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        this.mToolbar.setNavigationOnClickListener(new com.dorteno.app.ui.search.result.DiscountRuleCloseListener(this));
        this.mToolbar.inflateMenu(2131558403);
        com.dorteno.app.ui.search.result.ToolbarUtils.updateMenuItem(this.mToolbar, 1, false);
        this.mToolbar.setOnMenuItemClickListener(new BookshelfMenuItemListener(this));
        this.adapter = new BookshelfManagerAdapter();
        this.mRecyclerView.setHasFixedSize(true);
        this.mRecyclerView.setItemAnimator(new DefaultItemAnimator());
        this.mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        this.mRecyclerView.setAdapter(this.adapter);
        this.mRecyclerView.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter baseQuickAdapter, View view, int position) {
                BookshelfManagerAdapter bookshelfManagerAdapter = BookshelfManagerFragment.this.adapter;
                BookshelfItem bookshelfItem = (BookshelfItem) bookshelfManagerAdapter.getItem(position);
                // Toggle the selection of the clicked book
                if (bookshelfManagerAdapter.selectedIds.contains(bookshelfItem.book.id)) {
                    bookshelfManagerAdapter.selectedIds.remove(bookshelfItem.book.id);
                } else {
                    bookshelfManagerAdapter.selectedIds.add(bookshelfItem.book.id);
                }
                // Refreshes only the clicked row, passing its position as a non-null payload
                // instead of rebinding the whole list.
                bookshelfManagerAdapter.notifyItemChanged(position, Integer.valueOf(position));
                // Puts the new count into the delete label; for example, a third selected book
                // formats the string resource with 3.
                mDelete.setText(String.format(BookshelfManagerFragment.this.getString(2131821079), BookshelfManagerFragment.this.adapter.getSelectedCount()));
            }
        });
        // Attach the fast scroller to the list and follow the data changes of its adapter
        RecyclerView previousRecyclerView = this.mFastScroller.recyclerView;
        // Detaching from a previously attached list first keeps the scroller from following the
        // scroll events of two lists.
        if (previousRecyclerView != null) {
            previousRecyclerView.removeOnScrollListener(this.mFastScroller.scrollListener);
        }
        this.mFastScroller.recyclerView = this.mRecyclerView;
        this.mRecyclerView.addOnScrollListener(this.mFastScroller.scrollListener);
        RecyclerView.Adapter previousAdapter = this.mFastScroller.adapter;
        if (previousAdapter != null) {
            previousAdapter.unregisterAdapterDataObserver(this.mFastScroller.dataObserver);
        }
        // Reads the adapter back from the list, so this must stay after setAdapter above; moved
        // earlier, it would be null and no data observer would be registered.
        RecyclerView.Adapter newAdapter = this.mFastScroller.recyclerView.getAdapter();
        if (newAdapter != null) {
            newAdapter.registerAdapterDataObserver(this.mFastScroller.dataObserver);
        }
        this.mFastScroller.adapter = newAdapter;
        // Clicks on the delete label pass through throttleFirst: clicks at 0, 100 and 350 ms emit
        // only the ones at 0 and 350 ms, so a burst of taps fires once. Later stages run on the UI
        // scheduler, and errors go to the library's default error consumer.
        u0_2.a(this.mDelete).throttleFirst(300L, TimeUnit.MILLISECONDS).observeOn(SchedulerProvider.ui()).c(new DeleteClickHandler(this)).doOnNext(new RefreshAction(this)).subscribe(new BenefitsLoadListener(this), io.reactivex.internal.functions.Functions.ERROR_CONSUMER, io.reactivex.internal.functions.Functions.EMPTY_ACTION, io.reactivex.internal.functions.Functions.emptyConsumer());
        // Each book list the view model publishes is delivered on the UI scheduler to
        // SubscriptionListener; the subscription is kept in the container so onDestroyView
        // disposes it.
        this.disposables.add(RxUtils.asObservable(this.presenter.booksSubject, this.presenter.booksSubject).observeOn(SchedulerProvider.ui()).subscribe(new SubscriptionListener(this), io.reactivex.internal.functions.Functions.ERROR_CONSUMER, io.reactivex.internal.functions.Functions.EMPTY_ACTION, io.reactivex.internal.functions.Functions.emptyConsumer()));
        // Messages from the view model take the same path to BoutiqueItemListener.
        this.disposables.add(RxUtils.asObservable(this.presenter.messageSubject, this.presenter.messageSubject).observeOn(SchedulerProvider.ui()).subscribe(new BoutiqueItemListener(this), io.reactivex.internal.functions.Functions.ERROR_CONSUMER, io.reactivex.internal.functions.Functions.EMPTY_ACTION, io.reactivex.internal.functions.Functions.emptyConsumer()));
        // Reports the created view to the SensorsData analytics helper after the rest of the
        // setup.
        SensorsDataAutoTrackHelper.onFragmentViewCreated(this, view, savedInstanceState);
    }

    @Override
    @SensorsDataInstrumented
    public void onResume() {
        super.onResume();
        // This hook and the next two call super first and then report the same event to the
        // analytics helper.
        SensorsDataAutoTrackHelper.trackFragmentResume(this);
    }

    @Override
    @SensorsDataInstrumented
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        SensorsDataAutoTrackHelper.trackFragmentSetUserVisibleHint(this, isVisibleToUser);
    }

    @Override
    @SensorsDataInstrumented
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        SensorsDataAutoTrackHelper.trackOnHiddenChanged(this, hidden);
    }
}
