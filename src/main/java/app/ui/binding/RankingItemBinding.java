/*
 * Binds one ranking list entry: a ConstraintLayout root with a cover image, a rank number, name,
 * category and description texts, two texts bound to the book_words ids, and a mid view. bind
 * looks up ten child ids, including a guideline and a card view that the binding does not keep. It
 * fails with a NullPointerException naming the first id that comes back null. Only after all ten
 * pass does it cast the root and construct the object, whose b() returns that root.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;

import a2.ViewBinding;
import com.bumptech.glide.c_2;
import com.mirotro.academy.R;

public final class RankingItemBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final View midView;

  @NonNull
  public final TextView rankingItemBookCategory;

  @NonNull
  public final AppCompatImageView rankingItemBookCover;

  @NonNull
  public final TextView rankingItemBookDesc;

  @NonNull
  public final TextView rankingItemBookName;

  @NonNull
  public final TextView rankingItemBookRankNum;

  @NonNull
  public final TextView rankingItemBookWords;

  @NonNull
  public final TextView rankingItemBookWords2;

  public RankingItemBinding(@NonNull ConstraintLayout root, @NonNull View midView,
      @NonNull TextView rankingItemBookCategory, @NonNull AppCompatImageView rankingItemBookCover,
      @NonNull TextView rankingItemBookDesc, @NonNull TextView rankingItemBookName,
      @NonNull TextView rankingItemBookRankNum, @NonNull TextView rankingItemBookWords,
      @NonNull TextView rankingItemBookWords2) {
    this.root = root;
    this.midView = midView;
    this.rankingItemBookCategory = rankingItemBookCategory;
    this.rankingItemBookCover = rankingItemBookCover;
    this.rankingItemBookDesc = rankingItemBookDesc;
    this.rankingItemBookName = rankingItemBookName;
    this.rankingItemBookRankNum = rankingItemBookRankNum;
    this.rankingItemBookWords = rankingItemBookWords;
    this.rankingItemBookWords2 = rankingItemBookWords2;
  }

  @Override
  @NonNull
  public final View b() {
    return root;
  }

  @NonNull
  public static RankingItemBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the error.
    int id;
    // Checks run in the order listed, so the reported id is the earliest missing one. A layout
    // lacking both mid_view and the cover reports only mid_view.
    missingId: {
      id = R.id.mid_view;
      View midView = c_2.f(R.id.mid_view, rootView);
      if (midView == null) {
        break missingId;
      }

      // The guideline must exist for bind to succeed, even though it is held only in this local
      // and not passed to the constructor. Removing it from the layout makes every bind of this
      // item throw.
      id = R.id.ranking_item_2_guideline;
      Guideline ranking2Guideline = (Guideline) c_2.f(R.id.ranking_item_2_guideline, rootView);
      if (ranking2Guideline == null) {
        break missingId;
      }

      id = R.id.ranking_item_book_category;
      TextView rankingItemBookCategory = (TextView) c_2.f(R.id.ranking_item_book_category, rootView);
      if (rankingItemBookCategory == null) {
        break missingId;
      }

      id = R.id.ranking_item_book_cover;
      AppCompatImageView rankingItemBookCover = (AppCompatImageView) c_2.f(R.id.ranking_item_book_cover, rootView);
      if (rankingItemBookCover == null) {
        break missingId;
      }

      id = R.id.ranking_item_book_desc;
      TextView rankingItemBookDesc = (TextView) c_2.f(R.id.ranking_item_book_desc, rootView);
      if (rankingItemBookDesc == null) {
        break missingId;
      }

      id = R.id.ranking_item_book_name;
      TextView rankingItemBookName = (TextView) c_2.f(R.id.ranking_item_book_name, rootView);
      if (rankingItemBookName == null) {
        break missingId;
      }

      id = R.id.ranking_item_book_rank_num;
      TextView rankingItemBookRankNum = (TextView) c_2.f(R.id.ranking_item_book_rank_num, rootView);
      if (rankingItemBookRankNum == null) {
        break missingId;
      }

      id = R.id.ranking_item_book_words;
      TextView rankingItemBookWords = (TextView) c_2.f(R.id.ranking_item_book_words, rootView);
      if (rankingItemBookWords == null) {
        break missingId;
      }

      id = R.id.ranking_item_book_words2;
      TextView rankingItemBookWords2 = (TextView) c_2.f(R.id.ranking_item_book_words2, rootView);
      if (rankingItemBookWords2 == null) {
        break missingId;
      }

      // The card view under the id view is likewise required but kept only locally. Because it is
      // the last check, its absence is reported only when every earlier view was found.
      id = R.id.view;
      CardView cardView = (CardView) c_2.f(R.id.view, rootView);
      if (cardView == null) {
        break missingId;
      }

      // Of the ten children checked, nine reach the constructor along with the root. The
      // ConstraintLayout cast fails with ClassCastException for any other root type.
      return new RankingItemBinding((ConstraintLayout) rootView, midView,
          rankingItemBookCategory, rankingItemBookCover, rankingItemBookDesc, rankingItemBookName,
          rankingItemBookRankNum, rankingItemBookWords, rankingItemBookWords2);
    }
    // This line is reached only through a break, so the message always names the first absent
    // child.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
