/*
 * Binds a ConstraintLayout message row that ends in a view-more section. The row holds a title,
 * description, hint, creation time and a more icon. bind checks seven ids in order, keeps all
 * seven, and throws naming the first id whose lookup is null. b returns the root.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.bumptech.glide.c_2;
import com.mirotro.academy.R;

import a2.ViewBinding;

public final class MessageViewMoreBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView actionMore;

  @NonNull
  public final ConstraintLayout clContent;

  @NonNull
  public final TextView itemMessageDesc;

  @NonNull
  public final AppCompatTextView itemMessageHint;

  @NonNull
  public final TextView itemMessageTitle;

  @NonNull
  public final TextView messageCreateTime;

  @NonNull
  public final ConstraintLayout messageViewMore;

  public MessageViewMoreBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView actionMore, @NonNull ConstraintLayout clContent,
      @NonNull TextView itemMessageDesc, @NonNull AppCompatTextView itemMessageHint,
      @NonNull TextView itemMessageTitle, @NonNull TextView messageCreateTime,
      @NonNull ConstraintLayout messageViewMore) {
    this.rootView = rootView;
    this.actionMore = actionMore;
    this.clContent = clContent;
    this.itemMessageDesc = itemMessageDesc;
    this.itemMessageHint = itemMessageHint;
    this.itemMessageTitle = itemMessageTitle;
    this.messageCreateTime = messageCreateTime;
    this.messageViewMore = messageViewMore;
  }

  @Override
  @NonNull
  public View b() {
    return rootView;
  }

  @NonNull
  public static MessageViewMoreBinding bind(@NonNull View rootView) {
    int id;
    // The block is left either by the return below or by a break whose id marks the missing view.
    // For example, a layout without message_view_more ends in a message naming
    // id/message_view_more.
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
      // Here the description and title only need to be TextView instances, a looser type than the
      // FolderTextView casts in the other message rows.
      TextView itemMessageDesc = (TextView) c_2.f(R.id.item_message_desc, rootView);
      if (itemMessageDesc == null) {
        break missingId;
      }

      id = R.id.item_message_hint;
      AppCompatTextView itemMessageHint = (AppCompatTextView) c_2.f(R.id.item_message_hint, rootView);
      if (itemMessageHint == null) {
        break missingId;
      }

      id = R.id.item_message_title;
      TextView itemMessageTitle = (TextView) c_2.f(R.id.item_message_title, rootView);
      if (itemMessageTitle == null) {
        break missingId;
      }

      id = R.id.message_create_time;
      TextView messageCreateTime = (TextView) c_2.f(R.id.message_create_time, rootView);
      if (messageCreateTime == null) {
        break missingId;
      }

      id = R.id.message_view_more;
      ConstraintLayout messageViewMore = (ConstraintLayout) c_2.f(R.id.message_view_more, rootView);
      if (messageViewMore == null) {
        break missingId;
      }

      // clContent and messageViewMore are both ConstraintLayout, and description, title and
      // creation time are all TextView. Swapped arguments would therefore compile, so keep the
      // order matching the constructor.
      return new MessageViewMoreBinding((ConstraintLayout) rootView, actionMore, clContent,
          itemMessageDesc, itemMessageHint, itemMessageTitle, messageCreateTime, messageViewMore);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
