/*
 * Binds the book description block. bind looks up five child IDs under the given root in order and
 * throws a NullPointerException naming the first one whose c_2.f result is null. Otherwise it
 * keeps only the expandable description, the more-description layout and the root.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.bumptech.glide.c_2;
import com.evbetor.app.widget.FixedFontScaleTextView;
import com.mirotro.academy.R;

import a2.ViewBinding;
import elritix.io.component.widget.ExpandableTextView;

public final class BookDetailDescBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ExpandableTextView bookDetailDesc;

  @NonNull
  public final LinearLayout moreBookDetailDesc;

  public BookDetailDescBinding(@NonNull LinearLayout rootView,
      @NonNull ExpandableTextView bookDetailDesc, @NonNull LinearLayout moreBookDetailDesc) {
    this.rootView = rootView;
    this.bookDetailDesc = bookDetailDesc;
    this.moreBookDetailDesc = moreBookDetailDesc;
  }

  @Override
  @NonNull
  public final View b() {
    return rootView;
  }

  /**
   * book_detail_desc_arrow, book_detail_desc_tip and tv_disclaimer must exist and match their cast
   * types, yet only two of the child views reach the constructor.
   */
  @NonNull
  public static BookDetailDescBinding bind(@NonNull View view) {
    int id;
    missingId: {
      id = R.id.book_detail_desc;
      ExpandableTextView bookDetailDesc = (ExpandableTextView) c_2.f(id, view);
      if (bookDetailDesc == null) {
        break missingId;
      }

      id = R.id.book_detail_desc_arrow;
      ImageView bookDetailDescArrow = (ImageView) c_2.f(id, view);
      if (bookDetailDescArrow == null) {
        break missingId;
      }

      id = R.id.book_detail_desc_tip;
      TextView bookDetailDescTip = (TextView) c_2.f(id, view);
      if (bookDetailDescTip == null) {
        break missingId;
      }

      id = R.id.more_book_detail_desc;
      LinearLayout moreBookDetailDesc = (LinearLayout) c_2.f(id, view);
      if (moreBookDetailDesc == null) {
        break missingId;
      }

      id = R.id.tv_disclaimer;
      FixedFontScaleTextView tvDisclaimer = (FixedFontScaleTextView) c_2.f(id, view);
      if (tvDisclaimer == null) {
        break missingId;
      }

      // The root is cast to LinearLayout only after all five lookups succeed, so a missing child
      // is reported before a wrong root type.
      return new BookDetailDescBinding((LinearLayout) view, bookDetailDesc, moreBookDetailDesc);
    }
    // id holds the ID that failed; for example, it is R.id.tv_disclaimer when only the disclaimer
    // is absent.
    String missingId = view.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
