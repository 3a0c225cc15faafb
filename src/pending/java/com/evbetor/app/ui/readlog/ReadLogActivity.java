/*
 * Shows the user's reading history as a list of books, with a back-arrow toolbar and an
 * empty-state view. Data comes from ReadLogViewModel. onCreate subscribes to the view model's
 * dataSubject, sends each emission to a FlipAnimationSubscriber wrapping the adapter and sends
 * errors to an ErrorConsumer, then asks the view model to load. Tapping a row records an analytics
 * event with the book id and opens the reader on that book. onDestroy disposes the subscription
 * and then the view model.
 */
package com.evbetor.app.ui.readlog;

import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import analytics.EventTracker;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.dorteno.app.ui.search.result.DiscountDetailsCloseListener;
import com.evbetor.app.BaseActivity;
import com.evbetor.app.R;
import com.evbetor.app.ui.RxUtils;
import com.evbetor.app.ui.premium.FlipAnimationSubscriber;
import com.evbetor.app.widget.EmptyView;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import config.AppConfig;

import group.deny.app.reader.ReaderActivity;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.internal.functions.Functions;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import model.Balance;

import rx.scheduler.SchedulerProvider;

import viewmodel.ReadLogViewModel;

public class ReadLogActivity extends BaseActivity {
  public static final int INITIAL_STATE = 0;

  @BindView(R.id.toolbar)
  public Toolbar mToolbar;

  /**
   * Created with the activity instance and backed by the repository from AppConfig.
   */
  public ReadLogViewModel viewModel = new ReadLogViewModel(AppConfig.repository());

  public ReadLogAdapter adapter;

  @BindView(R.id.layout)
  public SwipeRefreshLayout mLayout;
  @BindView(R.id.recyclerview)
  public RecyclerView mRecyclerView;

  /**
   * Holds the data subscription so that onDestroy can release it.
   */
  public CompositeDisposable disposables = new CompositeDisposable();

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    setContentView(R.layout.activity_readlog);
    // Binding must come before any use of mToolbar, mLayout or mRecyclerView, which stay null
    // until then.
    ButterKnife.bind(this, getWindow().getDecorView());

    mToolbar.setTitle(R.string.readlog_title);
    mToolbar.setNavigationIcon(R.drawable.ic_arrow_back);
    mToolbar.setNavigationOnClickListener(new DiscountDetailsCloseListener(this));

    statusbar.StatusBarHelper.setup(getWindow());

    // The adapter starts with an empty list; rows arrive through the subscription set up below.
    adapter = new ReadLogAdapter(new ArrayList<>());

    // Disabling the SwipeRefreshLayout turns off pull-to-refresh, so the layout only wraps the
    // list.
    mLayout.setEnabled(false);
    RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(this);
    mRecyclerView.addItemDecoration(new DividerItemDecoration(this, RecyclerView.VERTICAL));
    mRecyclerView.setLayoutManager(layoutManager);
    mRecyclerView.setHasFixedSize(true);
    mRecyclerView.setAdapter(adapter);

    EmptyView emptyView = new EmptyView(this, null, 0);
    emptyView.setStatus(EmptyView.Status.EMPTY, R.drawable.ic_no_readlog, getString(R.string.readlog_empty));
    // The adapter shows this view while it has no data, with the no-history image and the empty
    // message.
    adapter.setEmptyView(emptyView);

    OnItemClickListener onItemClickListener = new OnItemClickListener() {
      @Override
      public void onSimpleItemClick(BaseQuickAdapter baseQuickAdapter, View view, int i) {
        // ReadLogAdapter.getItemId returns the row's book id, so the value here is a book id, not
        // a list index.
        int id = (int) adapter.getItemId(i);

        Map<String, String> arg = new HashMap<>();
        arg.put("book_id", String.valueOf(id));
        // The event is recorded before the reader opens and is keyed by the current user id.
        EventTracker.track("recents_book", AppConfig.userId(), arg);

        ReaderActivity.Companion.open(ReadLogActivity.this, (int) baseQuickAdapter.getItemId(i), -1, true);
      }
    };
    // The click handling is registered as an item touch listener on the RecyclerView, not set on
    // the adapter.
    mRecyclerView.addOnItemTouchListener(onItemClickListener);

    io.reactivex.subjects.a_2<Balance> subject = viewModel.dataSubject;

    // Emissions pass through DefaultTransformer and then the scheduler from
    // SchedulerProvider.ui(). Completion goes to EmptyAction and the subscription callback to an
    // empty consumer.
    disposables.add(
        RxUtils.asObservable(subject, subject)
            .compose(transformer.DefaultTransformer.INSTANCE)
            .compose(SchedulerProvider.ui())
            .subscribe(new FlipAnimationSubscriber(adapter), new com.evbetor.app.ui.reader.dialog.ErrorConsumer(this),
                action.EmptyAction.INSTANCE, io.reactivex.internal.functions.Functions.emptyConsumer()));

    // This runs after subscribing, so any emission the request triggers already has a subscriber.
    viewModel.requestReadLogs();
  }

  @Override
  public void onDestroy() {
    super.onDestroy();

    // Disposing the subscription first stops callbacks into the adapter before the view model
    // shuts down.
    disposables.dispose();
    viewModel.dispose();
  }

  @Override
  @SensorsDataInstrumented
  public boolean onOptionsItemSelected(MenuItem item) {
    // The home (back arrow) item triggers onBackPressed. super still runs and the selection is
    // still tracked, and the method returns the result from super.
    switch (item.getItemId()) {
      case android.R.id.home:
        onBackPressed();
        break;
    }

    boolean handled = super.onOptionsItemSelected(item);
    SensorsDataAutoTrackHelper.trackMenuItem(this, item);
    return handled;
  }
}
