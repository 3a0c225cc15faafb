/*
 * Builds the binding for a book detail layout from an inflated root. bind checks nineteen ids in
 * order inside a labeled block, casting each non-null result from c_2.f to its expected type, and
 * jumps to one throw naming the id that failed. After all checks pass, the root is cast and
 * sixteen of the views go into final fields, with b() returning the root.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;

import a2.ViewBinding;
import com.bumptech.glide.c_2;
import com.mirotro.academy.R;

public final class BookDetailBinding implements ViewBinding {
  public final ConstraintLayout rootView;

  public final AppCompatImageView ageWarnIcon;

  public final TextView ageWarnText;

  public final TextView category;

  public final ImageView cover;

  public final LinearLayout praise;

  public final TextView rewardText;

  public final TextView shareText;

  /**
   * Typed as plain View because its lookup result is stored without a cast.
   */
  public final View line;

  public final TextView voteText;
  public final RatingBar rating;

  public final TextView ratingNumber;

  public final TextView readWord;

  public final LinearLayout reward;

  public final LinearLayout share;

  public final TextView title;

  public final TextView words;

  /**
   * Arguments follow lookup order rather than field declaration order, so bind's constructor call
   * must be kept in the same sequence when a view is added or removed.
   */
  public BookDetailBinding(ConstraintLayout rootView, TextView category,
      ImageView cover, LinearLayout praise, RatingBar rating,
      TextView ratingNumber, TextView readWord, LinearLayout reward,
      LinearLayout share, TextView title, TextView words,
      AppCompatImageView ageWarnIcon, TextView rewardText,
      TextView shareText, TextView ageWarnText, View line,
      TextView voteText) {
    this.rootView = rootView;
    this.category = category;
    this.cover = cover;
    this.praise = praise;
    this.rating = rating;
    this.ratingNumber = ratingNumber;
    this.readWord = readWord;
    this.reward = reward;
    this.share = share;
    this.title = title;
    this.words = words;
    this.ageWarnIcon = ageWarnIcon;
    this.rewardText = rewardText;
    this.shareText = shareText;
    this.ageWarnText = ageWarnText;
    this.line = line;
    this.voteText = voteText;
  }

  @Override
  public final View b() {
    return rootView;
  }

  @NonNull
  public static BookDetailBinding bind(@NonNull View rootView) {
    int id;
    // A break out of this block skips the return and reaches the throw with id still set to the
    // failing lookup, so the exception names the first absent view among the nineteen.
    missingId: {
      id = R.id.book_detail_category;
      TextView category = (TextView) c_2.f(id, rootView);
      if (category == null) {
        break missingId;
      }

      id = R.id.book_detail_click_view;
      // This, coverCard and ratingRoot are required by the checks but have no constructor
      // parameter, so removing any of them from the layout still makes bind throw.
      LinearLayoutCompat clickView = (LinearLayoutCompat) c_2.f(id, rootView);
      if (clickView == null) {
        break missingId;
      }

      id = R.id.book_detail_cover;
      ImageView cover = (ImageView) c_2.f(id, rootView);
      if (cover == null) {
        break missingId;
      }

      id = R.id.book_detail_cover_card;
      CardView coverCard = (CardView) c_2.f(id, rootView);
      if (coverCard == null) {
        break missingId;
      }

      id = R.id.book_detail_praise;
      LinearLayout praise = (LinearLayout) c_2.f(id, rootView);
      if (praise == null) {
        break missingId;
      }

      id = R.id.book_detail_rating;
      // A view with this id that is not a RatingBar throws ClassCastException at the cast; only a
      // null result leads to the missing-view exception.
      RatingBar rating = (RatingBar) c_2.f(id, rootView);
      if (rating == null) {
        break missingId;
      }

      id = R.id.book_detail_rating_number;
      TextView ratingNumber = (TextView) c_2.f(id, rootView);
      if (ratingNumber == null) {
        break missingId;
      }

      id = R.id.book_detail_rating_root;
      LinearLayout ratingRoot = (LinearLayout) c_2.f(id, rootView);
      if (ratingRoot == null) {
        break missingId;
      }

      id = R.id.book_detail_read_word;
      TextView readWord = (TextView) c_2.f(id, rootView);
      if (readWord == null) {
        break missingId;
      }

      id = R.id.book_detail_reward;
      LinearLayout reward = (LinearLayout) c_2.f(id, rootView);
      if (reward == null) {
        break missingId;
      }

      id = R.id.book_detail_share;
      LinearLayout share = (LinearLayout) c_2.f(id, rootView);
      if (share == null) {
        break missingId;
      }

      id = R.id.book_detail_title;
      TextView title = (TextView) c_2.f(id, rootView);
      if (title == null) {
        break missingId;
      }

      id = R.id.book_detail_words;
      TextView words = (TextView) c_2.f(id, rootView);
      if (words == null) {
        break missingId;
      }

      id = R.id.iv_age_warn;
      AppCompatImageView ageWarnIcon = (AppCompatImageView) c_2.f(id, rootView);
      if (ageWarnIcon == null) {
        break missingId;
      }

      id = R.id.reward_text;
      TextView rewardText = (TextView) c_2.f(id, rootView);
      if (rewardText == null) {
        break missingId;
      }

      id = R.id.share_text;
      TextView shareText = (TextView) c_2.f(id, rootView);
      if (shareText == null) {
        break missingId;
      }

      id = R.id.tv_age_warn;
      TextView ageWarnText = (TextView) c_2.f(id, rootView);
      if (ageWarnText == null) {
        break missingId;
      }

      id = R.id.view_line1;
      // No cast is applied, so any view type with this id passes, unlike the other lookups, which
      // throw ClassCastException on a type mismatch.
      View line = c_2.f(id, rootView);
      if (line == null) {
        break missingId;
      }

      id = R.id.vote_text;
      TextView voteText = (TextView) c_2.f(id, rootView);
      if (voteText == null) {
        break missingId;
      }

      // The root is cast only after all checks, so a root that is not a ConstraintLayout fails
      // with ClassCastException even when every id is present.
      return new BookDetailBinding((ConstraintLayout) rootView, category, cover, praise, rating,
          ratingNumber, readWord, reward, share, title, words, ageWarnIcon, rewardText, shareText,
          ageWarnText, line, voteText);
    }
    // id holds whichever of the nineteen ids failed, and its resource name becomes the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
