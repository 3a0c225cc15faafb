/*
 * Binds a ConstraintLayout message row that carries a book: cover, book title, score, message
 * title and description, hint, creation time and two menu icons. bind performs twelve lookups in a
 * fixed order. It passes ten of the found views plus the root to the constructor. The first null
 * lookup aborts with an exception naming that id, and b returns the root.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.bumptech.glide.c_2;
import com.evbetor.app.widget.FolderTextView;
import com.mirotro.academy.R;

import a2.ViewBinding;

public final class MessageBookItemBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView actionMore;

  @NonNull
  public final AppCompatTextView bookScore;

  @NonNull
  public final ConstraintLayout clContent;

  @NonNull
  public final FolderTextView itemMessageDesc;

  @NonNull
  public final AppCompatTextView itemMessageHint;

  @NonNull
  public final FolderTextView itemMessageTitle;

  @NonNull
  public final ImageView messageBookCover;

  @NonNull
  public final TextView messageBookTitle;

  @NonNull
  public final TextView messageCreateTime;

  @NonNull
  public final AppCompatImageView messageMore;

  public MessageBookItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView actionMore, @NonNull AppCompatTextView bookScore,
      @NonNull ConstraintLayout clContent, @NonNull FolderTextView itemMessageDesc,
      @NonNull AppCompatTextView itemMessageHint, @NonNull FolderTextView itemMessageTitle,
      @NonNull ImageView messageBookCover, @NonNull TextView messageBookTitle,
      @NonNull TextView messageCreateTime, @NonNull AppCompatImageView messageMore) {
    this.rootView = rootView;
    this.actionMore = actionMore;
    this.bookScore = bookScore;
    this.clContent = clContent;
    this.itemMessageDesc = itemMessageDesc;
    this.itemMessageHint = itemMessageHint;
    this.itemMessageTitle = itemMessageTitle;
    this.messageBookCover = messageBookCover;
    this.messageBookTitle = messageBookTitle;
    this.messageCreateTime = messageCreateTime;
    this.messageMore = messageMore;
  }

  @Override
  @NonNull
  public View b() {
    return rootView;
  }

  @NonNull
  public static MessageBookItemBinding bind(@NonNull View rootView) {
    int id;
    // id tracks the lookup in progress. If a layout lacks both book_score and message_more, only
    // book_score is reported, since it is checked first.
    missingId: {
      id = R.id.action_more;
      ImageView actionMore = (ImageView) c_2.f(R.id.action_more, rootView);
      if (actionMore == null) {
        break missingId;
      }

      id = R.id.book_score;
      AppCompatTextView bookScore = (AppCompatTextView) c_2.f(R.id.book_score, rootView);
      if (bookScore == null) {
        break missingId;
      }

      id = R.id.cl_content;
      ConstraintLayout clContent = (ConstraintLayout) c_2.f(R.id.cl_content, rootView);
      if (clContent == null) {
        break missingId;
      }

      id = R.id.item_book_info;
      // item_book_info and item_message_book_cv must exist and be a ConstraintLayout and a
      // CardView respectively, or bind fails, even though the binding stores neither.
      ConstraintLayout itemBookInfo = (ConstraintLayout) c_2.f(R.id.item_book_info, rootView);
      if (itemBookInfo == null) {
        break missingId;
      }

      id = R.id.item_message_book_cv;
      CardView itemMessageBookCv = (CardView) c_2.f(R.id.item_message_book_cv, rootView);
      if (itemMessageBookCv == null) {
        break missingId;
      }

      id = R.id.item_message_desc;
      // item_message_desc and item_message_title are cast to FolderTextView, so a view of another
      // type under either id throws ClassCastException instead of reaching the null check.
      FolderTextView itemMessageDesc = (FolderTextView) c_2.f(R.id.item_message_desc, rootView);
      if (itemMessageDesc == null) {
        break missingId;
      }

      id = R.id.item_message_hint;
      AppCompatTextView itemMessageHint = (AppCompatTextView) c_2.f(R.id.item_message_hint, rootView);
      if (itemMessageHint == null) {
        break missingId;
      }

      id = R.id.item_message_title;
      FolderTextView itemMessageTitle = (FolderTextView) c_2.f(R.id.item_message_title, rootView);
      if (itemMessageTitle == null) {
        break missingId;
      }

      id = R.id.message_book_cover;
      ImageView messageBookCover = (ImageView) c_2.f(R.id.message_book_cover, rootView);
      if (messageBookCover == null) {
        break missingId;
      }

      id = R.id.message_book_title;
      TextView messageBookTitle = (TextView) c_2.f(R.id.message_book_title, rootView);
      if (messageBookTitle == null) {
        break missingId;
      }

      id = R.id.message_create_time;
      TextView messageCreateTime = (TextView) c_2.f(R.id.message_create_time, rootView);
      if (messageCreateTime == null) {
        break missingId;
      }

      id = R.id.message_more;
      AppCompatImageView messageMore = (AppCompatImageView) c_2.f(R.id.message_more, rootView);
      if (messageMore == null) {
        break missingId;
      }

      // Argument order must match the constructor: bookScore comes second and clContent third,
      // unlike MessageItemBinding, where clContent follows actionMore directly.
      return new MessageBookItemBinding((ConstraintLayout) rootView, actionMore, bookScore,
          clContent, itemMessageDesc, itemMessageHint, itemMessageTitle, messageBookCover,
          messageBookTitle, messageCreateTime, messageMore);
    }
    // This is reached only through a break. getResourceName turns the stored id into its resource
    // name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
