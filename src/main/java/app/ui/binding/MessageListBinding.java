/*
 * Binds a CoordinatorLayout screen holding a header, an Epoxy recycler list, a swipe-refresh
 * wrapper, two NewStatusLayout views and a toolbar. bind checks seven IDs in order and binds the
 * header root through SystemMessageBinding.bind, producing a nested binding rather than a raw
 * view. The first null result ends the labelled block, and the ID held in id goes into the thrown
 * exception. b returns the coordinator root.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import a2.ViewBinding;

import com.airbnb.epoxy.EpoxyRecyclerView;
import com.bumptech.glide.c_2;
import com.google.android.material.appbar.AppBarLayout;
import com.evbetor.app.widget.NewStatusLayout;
import com.evbetor.app.widget.ScrollChildSwipeRefreshLayout;
import com.mirotro.academy.R;

public final class MessageListBinding implements ViewBinding {
  @NonNull
  public final CoordinatorLayout rootView;

  /**
   * This field is a nested binding built from the header_root view, not a view reference.
   */
  @NonNull
  public final SystemMessageBinding header;

  @NonNull
  public final EpoxyRecyclerView messageList;

  @NonNull
  public final ScrollChildSwipeRefreshLayout messageListRefresh;

  /**
   * messageListState and messagePageState share the NewStatusLayout type and sit next to each
   * other in the constructor, so only argument order keeps them apart.
   */
  @NonNull
  public final NewStatusLayout messageListState;

  @NonNull
  public final NewStatusLayout messagePageState;

  @NonNull
  public final Toolbar toolbar;

  public MessageListBinding(@NonNull CoordinatorLayout rootView, @NonNull SystemMessageBinding header,
      @NonNull EpoxyRecyclerView messageList,
      @NonNull ScrollChildSwipeRefreshLayout messageListRefresh,
      @NonNull NewStatusLayout messageListState, @NonNull NewStatusLayout messagePageState,
      @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.header = header;
    this.messageList = messageList;
    this.messageListRefresh = messageListRefresh;
    this.messageListState = messageListState;
    this.messagePageState = messagePageState;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public View b() {
    return rootView;
  }

  @NonNull
  public static MessageListBinding bind(@NonNull View rootView) {
    // A missing child view breaks out of the block so its ID can be reported.
    int id;
    missingId: {
      id = R.id.header_root;
      // The header view is checked here first, so a missing header_root reports its own ID; only
      // after that is it passed to the nested bind.
      View headerRoot = c_2.f(id, rootView);
      if (headerRoot == null) {
        break missingId;
      }
      // Anything SystemMessageBinding.bind throws passes straight out of this method; it is not
      // turned into the missing-ID message below.
      SystemMessageBinding header = SystemMessageBinding.bind(headerRoot);

      id = R.id.message_list;
      EpoxyRecyclerView messageList = (EpoxyRecyclerView) c_2.f(id, rootView);
      if (messageList == null) {
        break missingId;
      }

      id = R.id.message_list_refresh;
      ScrollChildSwipeRefreshLayout messageListRefresh =
          (ScrollChildSwipeRefreshLayout) c_2.f(id, rootView);
      if (messageListRefresh == null) {
        break missingId;
      }

      id = R.id.message_list_state;
      NewStatusLayout messageListState = (NewStatusLayout) c_2.f(id, rootView);
      if (messageListState == null) {
        break missingId;
      }

      id = R.id.message_page_state;
      NewStatusLayout messagePageState = (NewStatusLayout) c_2.f(id, rootView);
      if (messagePageState == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = (Toolbar) c_2.f(id, rootView);
      if (toolbar == null) {
        break missingId;
      }

      // topPanel comes from the com.appsflyer R class and is checked after toolbar. Its view must
      // be an AppBarLayout or the cast throws ClassCastException.
      id = com.appsflyer.R.id.topPanel;
      AppBarLayout appBarLayout = (AppBarLayout) c_2.f(id, rootView);
      if (appBarLayout == null) {
        break missingId;
      }

      return new MessageListBinding((CoordinatorLayout) rootView, header, messageList,
          messageListRefresh, messageListState, messagePageState, toolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
