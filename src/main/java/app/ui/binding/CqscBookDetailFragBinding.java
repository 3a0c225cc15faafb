/*
 * Binds the book detail screen's layout to typed view fields so callers reach each view without
 * looking it up again. bind() is the only builder shown: it fetches the seventeen child views by
 * id in a fixed order, stops at the first one that is missing, and either builds the binding from
 * all of them or throws naming the missing id. The constructor only stores what bind() found, and
 * b() hands back the root view the lookups were made from.
 */
package app.ui.binding;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.airbnb.epoxy.EpoxyRecyclerView;
import com.evbetor.app.widget.NewStatusLayout;
import com.google.android.material.appbar.AppBarLayout;
import com.mirotro.academy.R;

import a2.ViewBinding;
import net.lucode.hackware.magicindicator.MagicIndicator;

/**
 * Holds the views of the book detail screen layout (cqsc_book_detail_frag). Every field is
 * assigned once in the constructor and is never null after bind returns.
 */
public final class CqscBookDetailFragBinding implements ViewBinding {
  /**
   * The layout's outermost view, the same object bind() received as rootView, cast to
   * CoordinatorLayout.
   */
  @NonNull
  public final CoordinatorLayout root;

  @NonNull
  public final AppBarLayout appBar;

  @NonNull
  public final Button bookDetailAdd;

  @NonNull
  public final ImageView bookDetailComment;

  @NonNull
  public final TextView bookDetailDownload;

  @NonNull
  public final EpoxyRecyclerView bookDetailList;

  @NonNull
  public final Button bookDetailRead;

  @NonNull
  public final ConstraintLayout detailCommentAll;

  @NonNull
  public final TextView detailCommentAllText;

  @NonNull
  public final LinearLayoutCompat detailCommentItemEdit;

  /**
   * Kept as a plain View, so callers get no type-specific methods for the comment layout and no
   * cast can fail on it.
   */
  @NonNull
  public final View detailCommentLayout;

  @NonNull
  public final NewStatusLayout detailStatus;

  @NonNull
  public final MagicIndicator indicator;

  @NonNull
  public final ImageView rewardAnimImage;

  @NonNull
  public final FrameLayout rewardAnimLayout;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView toolbarTitle;

  /**
   * Filled from the view with id progressbar_download, so the field name and the layout id differ.
   */
  @NonNull
  public final ProgressBar progressBar;

  /**
   * Stores the given views as they are, without checking them for null; bind() passes only
   * non-null views, but a direct caller must keep that promise itself.
   */
  public CqscBookDetailFragBinding(@NonNull CoordinatorLayout root, @NonNull AppBarLayout appBar, @NonNull Button bookDetailAdd, @NonNull ImageView bookDetailComment, @NonNull TextView bookDetailDownload, @NonNull EpoxyRecyclerView bookDetailList, @NonNull Button bookDetailRead, @NonNull ConstraintLayout detailCommentAll, @NonNull TextView detailCommentAllText, @NonNull LinearLayoutCompat detailCommentItemEdit, @NonNull View detailCommentLayout, @NonNull NewStatusLayout detailStatus, @NonNull MagicIndicator indicator, @NonNull ImageView rewardAnimImage, @NonNull FrameLayout rewardAnimLayout, @NonNull Toolbar toolbar, @NonNull TextView toolbarTitle, @NonNull ProgressBar progressBar) {
    this.root = root;
    this.appBar = appBar;
    this.bookDetailAdd = bookDetailAdd;
    this.bookDetailComment = bookDetailComment;
    this.bookDetailDownload = bookDetailDownload;
    this.bookDetailList = bookDetailList;
    this.bookDetailRead = bookDetailRead;
    this.detailCommentAll = detailCommentAll;
    this.detailCommentAllText = detailCommentAllText;
    this.detailCommentItemEdit = detailCommentItemEdit;
    this.detailCommentLayout = detailCommentLayout;
    this.detailStatus = detailStatus;
    this.indicator = indicator;
    this.rewardAnimImage = rewardAnimImage;
    this.rewardAnimLayout = rewardAnimLayout;
    this.toolbar = toolbar;
    this.toolbarTitle = toolbarTitle;
    this.progressBar = progressBar;
  }

  /**
   * The binding's root view: the root field set in the constructor.
   */
  @Override
  @NonNull
  public final View b() {
    return root;
  }

  /**
   * Looks up every child view of the layout and fails on the first one that is absent, so a layout
   * that lacks any view never yields a half-filled binding.
   */
  @NonNull
  public static CqscBookDetailFragBinding bind(@NonNull View rootView) {
    // Holds the id being looked up at each moment, so that after a break it still names the view
    // that was not found.
    int id;
    // Every failed lookup breaks out of this labeled block; only when all seventeen views are
    // found does the return inside it run, and any break falls through to the exception below.
    missingId: {
      id = R.id.app_bar;
      // A view that exists under this id but is of another type fails here with a
      // ClassCastException, not with the missing-view error; the same holds for each cast below.
      AppBarLayout appBar = (AppBarLayout) com.bumptech.glide.c_2.f(R.id.app_bar, rootView);
      if (appBar == null) {
        break missingId;
      }

      id = R.id.book_detail_add;
      Button bookDetailAdd = (Button) com.bumptech.glide.c_2.f(R.id.book_detail_add, rootView);
      if (bookDetailAdd == null) {
        break missingId;
      }

      id = R.id.book_detail_comment;
      ImageView bookDetailComment = (ImageView) com.bumptech.glide.c_2.f(R.id.book_detail_comment, rootView);
      if (bookDetailComment == null) {
        break missingId;
      }

      id = R.id.book_detail_download;
      TextView bookDetailDownload = (TextView) com.bumptech.glide.c_2.f(R.id.book_detail_download, rootView);
      if (bookDetailDownload == null) {
        break missingId;
      }

      id = R.id.book_detail_list;
      EpoxyRecyclerView bookDetailList = (EpoxyRecyclerView) com.bumptech.glide.c_2.f(R.id.book_detail_list, rootView);
      if (bookDetailList == null) {
        break missingId;
      }

      id = R.id.book_detail_read;
      Button bookDetailRead = (Button) com.bumptech.glide.c_2.f(R.id.book_detail_read, rootView);
      if (bookDetailRead == null) {
        break missingId;
      }

      id = R.id.detail_comment_all;
      ConstraintLayout detailCommentAll = (ConstraintLayout) com.bumptech.glide.c_2.f(R.id.detail_comment_all, rootView);
      if (detailCommentAll == null) {
        break missingId;
      }

      id = R.id.detail_comment_all_text;
      TextView detailCommentAllText = (TextView) com.bumptech.glide.c_2.f(R.id.detail_comment_all_text, rootView);
      if (detailCommentAllText == null) {
        break missingId;
      }

      id = R.id.detail_comment_item_edit;
      LinearLayoutCompat detailCommentItemEdit = (LinearLayoutCompat) com.bumptech.glide.c_2.f(R.id.detail_comment_item_edit, rootView);
      if (detailCommentItemEdit == null) {
        break missingId;
      }

      id = R.id.detail_comment_layout;
      // No cast here, since the field is typed View and any view found under this id fits.
      View detailCommentLayout = com.bumptech.glide.c_2.f(R.id.detail_comment_layout, rootView);
      if (detailCommentLayout == null) {
        break missingId;
      }

      id = R.id.detail_status;
      NewStatusLayout detailStatus = (NewStatusLayout) com.bumptech.glide.c_2.f(R.id.detail_status, rootView);
      if (detailStatus == null) {
        break missingId;
      }

      id = R.id.indicator;
      MagicIndicator indicator = (MagicIndicator) com.bumptech.glide.c_2.f(R.id.indicator, rootView);
      if (indicator == null) {
        break missingId;
      }

      id = R.id.reward_anim_image;
      ImageView rewardAnimImage = (ImageView) com.bumptech.glide.c_2.f(R.id.reward_anim_image, rootView);
      if (rewardAnimImage == null) {
        break missingId;
      }

      id = R.id.reward_anim_layout;
      FrameLayout rewardAnimLayout = (FrameLayout) com.bumptech.glide.c_2.f(R.id.reward_anim_layout, rootView);
      if (rewardAnimLayout == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = (Toolbar) com.bumptech.glide.c_2.f(R.id.toolbar, rootView);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.toolbar_title;
      TextView toolbarTitle = (TextView) com.bumptech.glide.c_2.f(R.id.toolbar_title, rootView);
      if (toolbarTitle == null) {
        break missingId;
      }

      // The last lookup; reaching the return below means all seventeen ids were found in rootView.
      id = R.id.progressbar_download;
      ProgressBar progressBar = (ProgressBar) com.bumptech.glide.c_2.f(R.id.progressbar_download, rootView);
      if (progressBar == null) {
        break missingId;
      }

      // rootView itself becomes the root field, so it must be a CoordinatorLayout or this cast
      // throws.
      return new CqscBookDetailFragBinding((CoordinatorLayout) rootView, appBar, bookDetailAdd, bookDetailComment, bookDetailDownload, bookDetailList, bookDetailRead, detailCommentAll, detailCommentAllText, detailCommentItemEdit, detailCommentLayout, detailStatus, indicator, rewardAnimImage, rewardAnimLayout, toolbar, toolbarTitle, progressBar);
    }
    // Turns the id left by the last lookup into its resource name for the message; for example, if
    // book_detail_read is missing, id still holds R.id.book_detail_read and the thrown message
    // ends with that view's resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
