/*
 * Holds typed references to the views of a book card layout and builds them from an inflated root.
 * bind checks eight ids in a fixed order inside a labeled block, keeping the id under check in one
 * local so that any null result can jump to a single throw that names it. Only when every check
 * passes does it cast the root and construct the binding, whose final fields and b() then expose
 * the views and root.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;

import a2.ViewBinding;
import com.bumptech.glide.c_2;
import com.mirotro.academy.R;

public final class BookCardBinding implements ViewBinding {
  public final ConstraintLayout rootView;

  public final AppCompatTextView bookDesc;

  public final AppCompatTextView bookName;

  public final AppCompatImageView bookPic;

  public final AppCompatTextView bookStatus;

  public final AppCompatTextView bookType;

  public final AppCompatTextView bookWord;

  /**
   * Parameter order differs from field order, with bookPic second, and bind passes its arguments
   * in this order, so change both together or the views end up in the wrong fields.
   */
  public BookCardBinding(ConstraintLayout rootView, AppCompatImageView bookPic,
      AppCompatTextView bookDesc, AppCompatTextView bookName,
      AppCompatTextView bookStatus, AppCompatTextView bookType,
      AppCompatTextView bookWord) {
    this.rootView = rootView;
    this.bookDesc = bookDesc;
    this.bookName = bookName;
    this.bookPic = bookPic;
    this.bookStatus = bookStatus;
    this.bookType = bookType;
    this.bookWord = bookWord;
  }

  @Override
  public final View b() {
    return rootView;
  }

  @NonNull
  public static BookCardBinding bind(@NonNull View rootView) {
    int id;
    // Each break leaves id holding the id whose lookup just returned null, so the message after
    // the block names the first missing view in check order; the return inside the block is the
    // only successful exit.
    missingId: {
      id = R.id.cardview_case2;
      // Checked for presence only: no field or constructor argument keeps it, yet a layout lacking
      // this id still fails to bind.
      CardView cardviewCase2 = (CardView) c_2.f(id, rootView);
      if (cardviewCase2 == null) {
        break missingId;
      }

      // The root is cast after the first check, so a root that is not a ConstraintLayout throws
      // ClassCastException here rather than the missing-view exception.
      ConstraintLayout rootView1 = (ConstraintLayout) rootView;
      id = R.id.guideline;
      Guideline guideline = (Guideline) c_2.f(id, rootView);
      if (guideline == null) {
        break missingId;
      }

      id = R.id.image_book;
      AppCompatImageView bookPic = (AppCompatImageView) c_2.f(id, rootView);
      if (bookPic == null) {
        break missingId;
      }

      id = R.id.tv_book_desc;
      AppCompatTextView bookDesc = (AppCompatTextView) c_2.f(id, rootView);
      if (bookDesc == null) {
        break missingId;
      }

      id = R.id.tv_book_name;
      AppCompatTextView bookName = (AppCompatTextView) c_2.f(id, rootView);
      if (bookName == null) {
        break missingId;
      }

      id = R.id.tv_book_stuts;
      AppCompatTextView bookStatus = (AppCompatTextView) c_2.f(id, rootView);
      if (bookStatus == null) {
        break missingId;
      }

      id = R.id.tv_book_type;
      AppCompatTextView bookType = (AppCompatTextView) c_2.f(id, rootView);
      if (bookType == null) {
        break missingId;
      }

      id = R.id.tv_book_word;
      AppCompatTextView bookWord = (AppCompatTextView) c_2.f(id, rootView);
      if (bookWord == null) {
        break missingId;
      }

      return new BookCardBinding(rootView1, bookPic, bookDesc, bookName, bookStatus, bookType,
          bookWord);
    }
    // The local may share the label's name because Java keeps labels in a separate namespace;
    // getResourceName gives the full package:type/entry form, for example a name ending in
    // id/tv_book_name.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view is reported as a NullPointerException carrying that resource name, not as a
    // null return.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
