/*
 * Shows genres in a two-column swipe-to-refresh grid, backed by a GenrePresenter that is built and
 * started in onAttach and outlives each view. Every onCreateView subscribes renderState to the
 * presenter's mGenreType stream, and renderState sets the StatusLayout, the adapter data and the
 * refresh spinner from the status it receives. Both attaching and pulling to refresh call
 * mPresenter.load(), so all results come through renderState.
 */
package com.evbetor.app.ui.genre;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.core.app.ActivityCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import b2.b.c0.a;
import b2.b.c0.b;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.evbetor.app.ui.MainActivity;
import com.evbetor.app.widget.ScrollChildSwipeRefreshLayout;
import com.evbetor.app.widget.StatusLayout;
import com.mirotro.academy.R;

import i.m.a.c.e.m.v.AppHelpers;

import io.reactivex.internal.functions.Functions;

import java.util.ArrayList;
import java.util.List;

import lib.app.base.state.Resource2;
import lib.app.base.ui.genre.GenrePresenter;
import lib.app.base.ui.genre.GenreTouchListener;
import lib.app.base.util.AppUtils;
import app.model.Genre;

/**
 * Genre grid screen. The root view is inflated once and cached, so later onCreateView calls reuse
 * the same tree and adapter; the view state subscription is made again for each view.
 */
public class GenreFragment extends Fragment implements MainActivity.ScrollToTopListener {

  @BindView(R.id.genre_refresh) public ScrollChildSwipeRefreshLayout mViewRefresh;
  @BindView(R.id.genre_view) public RecyclerView mViewList;
  @BindView(R.id.genre_status) public StatusLayout mViewStatus;
  @BindView(R.id.toolbar) public Toolbar mViewToolbar;

  public a disposables;

  public GenrePresenter mPresenter;
  public GenreAdapter mAdapter;
  public View mRootView;

  @Override public void onAttach(Context context) {
    super.onAttach(context);

    // One holder per attachment: each onCreateView adds its view-state subscription to it, and
    // onDestroyView calls e() on it.
    disposables = new a();

    mPresenter = new GenrePresenter(AppUtils.getRepository());
    mPresenter.load();
  }

  @Nullable @Override
  public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
      @Nullable Bundle savedInstanceState) {
    if (mRootView == null) {

      mRootView = inflater.inflate(R.layout.genre_frag, container, false);
      ButterKnife.bind(this, mRootView);

      mViewToolbar.setTitle(getString(R.string.genre_toolbar_title));
      mViewToolbar.setNavigationIcon(R.drawable.ic_arrow_back_24dp);
      mViewToolbar.setNavigationOnClickListener(
          v -> ActivityCompat.finishAfterTransition(requireActivity()));

      mAdapter = new GenreAdapter();
      // With stable ids on, RecyclerView needs GenreAdapter to give each item a unique, unchanging
      // id.
      mAdapter.setHasStableIds(true);
      mAdapter.setEnableLoadMore(false);
      List<Genre> emptyData = new ArrayList<>();
      // A non-null empty list lets renderState's failed case read size 0 before any load has
      // succeeded.
      mAdapter.setNewData(emptyData);
      mViewList.setAdapter(mAdapter);
      mViewList.setLayoutManager(new GridLayoutManager(getContext(), 2));
      mViewList.addOnItemTouchListener(new GenreTouchListener(this));

      // Each refresh event calls load() again, and renderState later stops the spinner.
      AppHelpers.A1(mViewRefresh)
          .doOnNext(unit -> mPresenter.load())
          .subscribe();
      mViewRefresh.setScollUpChild(mViewList);
    }

    // render view state
    b d = i.d.c.a.a.f(mPresenter.mGenreType, "mGenreType.hide()")
        .m(b2.b.b0.b.a.b())
        .q(this::renderState, io.reactivex.internal.functions.Functions.ERROR_CONSUMER, io.reactivex.internal.functions.Functions.EMPTY_ACTION, io.reactivex.internal.functions.Functions.emptyConsumer());
    // This runs on every onCreateView, outside the cached block, because onDestroyView calls e()
    // on disposables whenever the view goes away.
    disposables.b(d);

    return mRootView;
  }

  @Override public void onDestroyView() {
    super.onDestroyView();

    // The next onCreateView returns this same view, and Android rejects adding a view that still
    // has a parent.
    ViewGroup parent = (ViewGroup) mRootView.getParent();
    if (parent != null) {
      parent.removeView(mRootView);
    }
    // Keeps a reused view from coming back with the spinner still on.
    mViewRefresh.setRefreshing(false);
    disposables.e();
  }

  @Override public void onDetach() {
    super.onDetach();

    // Pairs with onAttach, so presenter subscriptions end with the fragment rather than with each
    // view.
    mPresenter.disposables.e();
  }

  public final void renderState(Resource2<List<Genre>> viewState) {
    // Branches follow the status enum's declaration order (0 loading, 2 loaded, 1 failed, per the
    // case comments). Reordering that enum changes which branch runs, and any other ordinal does
    // nothing.
    switch (viewState.status.ordinal()) {
      case 0:
        // loading
        mViewStatus.setStatus(0);
        break;
      case 2:
        // loaded
        List<Genre> items = viewState.data;
        mViewStatus.setStatus(3);
        mAdapter.setNewData(items);
        mViewRefresh.setRefreshing(false);
        break;
      case 1:
        // failed: show the message, and the error state only when nothing is shown yet
        String message = viewState.message;
        AppHelpers.P1(getContext(), message);
        // Example: with 12 genres shown, a failed refresh keeps them and only stops the spinner.
        // If the first load fails, the size is 0 and status 2 is set.
        if (mAdapter.getData().size() == 0) {
          mViewStatus.setStatus(2);
        }
        mViewRefresh.setRefreshing(false);
        break;
    }
  }

  @Override public void scrollToTop() {
    mViewList.smoothScrollToPosition(0);
  }
}
