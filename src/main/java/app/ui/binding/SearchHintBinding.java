/*
 * Binds a search-hint layout rooted at a NestedScrollView and keeps eight of its child views as
 * final fields. bind runs c_2.f for twelve IDs in a fixed order, and the first null result ends
 * the lookups with a NullPointerException naming that ID. Four of the checked views
 * (history_search, hot_search, hot_search_next_change and search_hint_recommend_title) are not
 * stored, but a layout without them still fails to bind. Only when all twelve lookups succeed is
 * the root cast and the constructor called.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import a2.ViewBinding;
import com.bumptech.glide.c_2;
import com.mirotro.academy.R;

import elritix.io.component.widget.FlowLayout;

public final class SearchHintBinding implements ViewBinding {
  @NonNull
  public final NestedScrollView rootView;

  /**
   * Holds the view that bind finds under hot_search_next_view.
   */
  @NonNull
  public final LinearLayoutCompat historyTagsLayout;

  @NonNull
  public final AppCompatImageView deleteHistoryIcon;

  @NonNull
  public final LinearLayout historyHint;

  @NonNull
  public final LinearLayout hotHint;

  @NonNull
  public final FlowLayout hotContainer;

  @NonNull
  public final LinearLayout recommendHint;

  @NonNull
  public final RecyclerView recommendList;

  @NonNull
  public final FlowLayout historyContainer;

  /**
   * The arguments are stored exactly as given with no null checks, so a caller other than bind
   * must supply non-null views itself.
   */
  public SearchHintBinding(@NonNull NestedScrollView rootView,
      @NonNull LinearLayoutCompat historyTagsLayout,
      @NonNull AppCompatImageView deleteHistoryIcon, @NonNull LinearLayout historyHint,
      @NonNull LinearLayout hotHint, @NonNull FlowLayout hotContainer,
      @NonNull LinearLayout recommendHint, @NonNull RecyclerView recommendList,
      @NonNull FlowLayout historyContainer) {
    this.rootView = rootView;
    this.historyTagsLayout = historyTagsLayout;
    this.deleteHistoryIcon = deleteHistoryIcon;
    this.historyHint = historyHint;
    this.hotHint = hotHint;
    this.hotContainer = hotContainer;
    this.recommendHint = recommendHint;
    this.recommendList = recommendList;
    this.historyContainer = historyContainer;
  }

  @Override
  public final View b() {
    return rootView;
  }

  @NonNull
  public static SearchHintBinding bind(@NonNull View rootView) {
    // On a missing view, id holds the ID that failed to resolve.
    int id;
    missingId: {
      // This lookup and the next two only test for presence: their results are dropped once the
      // null check passes.
      id = R.id.history_search;
      TextView historySearch = (TextView) c_2.f(id, rootView);
      if (historySearch == null) {
        break missingId;
      }

      id = R.id.hot_search;
      TextView hotSearch = (TextView) c_2.f(id, rootView);
      if (hotSearch == null) {
        break missingId;
      }

      id = R.id.hot_search_next_change;
      AppCompatImageView hotSearchNextChange = (AppCompatImageView) c_2.f(id, rootView);
      if (hotSearchNextChange == null) {
        break missingId;
      }

      // The view under this ID is the one passed on and stored as historyTagsLayout.
      id = R.id.hot_search_next_view;
      LinearLayoutCompat historyTagsLayout = (LinearLayoutCompat) c_2.f(id, rootView);
      if (historyTagsLayout == null) {
        break missingId;
      }

      id = R.id.iv_del_history;
      AppCompatImageView deleteHistoryIcon = (AppCompatImageView) c_2.f(id, rootView);
      if (deleteHistoryIcon == null) {
        break missingId;
      }

      id = R.id.search_hint_history;
      LinearLayout historyHint = (LinearLayout) c_2.f(id, rootView);
      if (historyHint == null) {
        break missingId;
      }

      id = R.id.search_hint_hot;
      LinearLayout hotHint = (LinearLayout) c_2.f(id, rootView);
      if (hotHint == null) {
        break missingId;
      }

      id = R.id.search_hint_hot_container;
      FlowLayout hotContainer = (FlowLayout) c_2.f(id, rootView);
      if (hotContainer == null) {
        break missingId;
      }

      id = R.id.search_hint_recommend;
      LinearLayout recommendHint = (LinearLayout) c_2.f(id, rootView);
      if (recommendHint == null) {
        break missingId;
      }

      id = R.id.search_hint_recommend_list;
      RecyclerView recommendList = (RecyclerView) c_2.f(id, rootView);
      if (recommendList == null) {
        break missingId;
      }

      // If every earlier ID resolves but this title returns null, id still holds
      // search_hint_recommend_title and the exception names it, even though the binding would
      // never keep the title.
      id = R.id.search_hint_recommend_title;
      TextView searchHintRecommendTitle = (TextView) c_2.f(id, rootView);
      if (searchHintRecommendTitle == null) {
        break missingId;
      }

      id = R.id.search_history_container;
      FlowLayout historyContainer = (FlowLayout) c_2.f(id, rootView);
      if (historyContainer == null) {
        break missingId;
      }

      // The root is cast, not looked up, so a root that is not a NestedScrollView throws
      // ClassCastException only after all twelve lookups succeed.
      return new SearchHintBinding((NestedScrollView) rootView, historyTagsLayout,
          deleteHistoryIcon, historyHint, hotHint, hotContainer, recommendHint, recommendList,
          historyContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
