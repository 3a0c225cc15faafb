/*
 * Binds a ConstraintLayout message row with a shaped image, title and description, hint, time
 * stamp, creation time, a top section, a divider line and two icons. bind does eleven lookups in
 * order and keeps every view it finds. The first null result stops it, and it throws naming that
 * id. b returns the root.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.bumptech.glide.c_2;
import com.google.android.material.imageview.ShapeableImageView;
import com.evbetor.app.widget.FolderTextView;
import com.mirotro.academy.R;

import a2.ViewBinding;

public final class MessageItemBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView actionMore;

  @NonNull
  public final ConstraintLayout clContent;

  @NonNull
  public final FolderTextView itemMessageDesc;

  @NonNull
  public final AppCompatTextView itemMessageHint;

  @NonNull
  public final ShapeableImageView itemMessageImg;

  @NonNull
  public final View itemMessageLine;

  @NonNull
  public final AppCompatTextView itemMessageTimeStamp;

  @NonNull
  public final FolderTextView itemMessageTitle;

  @NonNull
  public final TextView messageCreateTime;

  @NonNull
  public final ConstraintLayout messageTop;

  @NonNull
  public final AppCompatImageView showMore;

  public MessageItemBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView actionMore,
      @NonNull ConstraintLayout clContent, @NonNull FolderTextView itemMessageDesc,
      @NonNull AppCompatTextView itemMessageHint, @NonNull ShapeableImageView itemMessageImg,
      @NonNull View itemMessageLine, @NonNull AppCompatTextView itemMessageTimeStamp,
      @NonNull FolderTextView itemMessageTitle, @NonNull TextView messageCreateTime,
      @NonNull ConstraintLayout messageTop, @NonNull AppCompatImageView showMore) {
    this.rootView = rootView;
    this.actionMore = actionMore;
    this.clContent = clContent;
    this.itemMessageDesc = itemMessageDesc;
    this.itemMessageHint = itemMessageHint;
    this.itemMessageImg = itemMessageImg;
    this.itemMessageLine = itemMessageLine;
    this.itemMessageTimeStamp = itemMessageTimeStamp;
    this.itemMessageTitle = itemMessageTitle;
    this.messageCreateTime = messageCreateTime;
    this.messageTop = messageTop;
    this.showMore = showMore;
  }

  @Override
  @NonNull
  public View b() {
    return rootView;
  }

  @NonNull
  public static MessageItemBinding bind(@NonNull View rootView) {
    int id;
    // Each step sets id before its lookup, so leaving this labeled block by break carries the
    // failed id to the exception below. The block never falls off its end, as it finishes with a
    // return.
    missingId: {
      id = R.id.action_more;
      ImageView actionMore = (ImageView) c_2.f(R.id.action_more, rootView);
      if (actionMore == null) {
        break missingId;
      }

      id = R.id.cl_content;
      ConstraintLayout clContent = (ConstraintLayout) c_2.f(R.id.cl_content, rootView);
      if (clContent == null) {
        break missingId;
      }

      id = R.id.item_message_desc;
      FolderTextView itemMessageDesc = (FolderTextView) c_2.f(R.id.item_message_desc, rootView);
      if (itemMessageDesc == null) {
        break missingId;
      }

      id = R.id.item_message_hint;
      AppCompatTextView itemMessageHint = (AppCompatTextView) c_2.f(R.id.item_message_hint, rootView);
      if (itemMessageHint == null) {
        break missingId;
      }

      id = R.id.item_message_img;
      // The image must be a ShapeableImageView here. MessageBookItemBinding casts its cover to
      // ImageView instead, so the two layouts are not interchangeable.
      ShapeableImageView itemMessageImg = (ShapeableImageView) c_2.f(R.id.item_message_img, rootView);
      if (itemMessageImg == null) {
        break missingId;
      }

      id = R.id.item_message_line;
      // The divider line is kept as a plain View, so any view type is accepted for this id and
      // only its absence fails.
      View itemMessageLine = c_2.f(R.id.item_message_line, rootView);
      if (itemMessageLine == null) {
        break missingId;
      }

      id = R.id.item_message_time_stamp;
      // itemMessageTimeStamp and messageCreateTime are separate views, an AppCompatTextView and a
      // TextView, and both are required.
      AppCompatTextView itemMessageTimeStamp = (AppCompatTextView) c_2.f(R.id.item_message_time_stamp, rootView);
      if (itemMessageTimeStamp == null) {
        break missingId;
      }

      id = R.id.item_message_title;
      FolderTextView itemMessageTitle = (FolderTextView) c_2.f(R.id.item_message_title, rootView);
      if (itemMessageTitle == null) {
        break missingId;
      }

      id = R.id.message_create_time;
      TextView messageCreateTime = (TextView) c_2.f(R.id.message_create_time, rootView);
      if (messageCreateTime == null) {
        break missingId;
      }

      id = R.id.message_top;
      ConstraintLayout messageTop = (ConstraintLayout) c_2.f(R.id.message_top, rootView);
      if (messageTop == null) {
        break missingId;
      }

      id = R.id.show_more;
      AppCompatImageView showMore = (AppCompatImageView) c_2.f(R.id.show_more, rootView);
      if (showMore == null) {
        break missingId;
      }

      // The root comes first among the twelve arguments. clContent and messageTop share a type,
      // and so do the two FolderTextViews, so a swap would still compile; keep the order matching
      // the constructor.
      return new MessageItemBinding((ConstraintLayout) rootView, actionMore, clContent,
          itemMessageDesc, itemMessageHint, itemMessageImg, itemMessageLine, itemMessageTimeStamp,
          itemMessageTitle, messageCreateTime, messageTop, showMore);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
