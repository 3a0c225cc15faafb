/*
 * Binds a layout holding a LimitChronometer and a book name text. bind requires both child IDs,
 * throws a NullPointerException naming the first missing one, and otherwise wraps them together
 * with the root.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.bumptech.glide.c_2;
import com.mirotro.academy.R;
import com.torletor.app.ui.widget.LimitChronometer;

import a2.ViewBinding;

public final class LimitFreeBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView bookName;

  @NonNull
  public final LimitChronometer limitFreeChronometer;

  /**
   * The parameters run chronometer first, then book name, which is the reverse of the field
   * declarations; bind passes them in this order.
   */
  public LimitFreeBinding(@NonNull ConstraintLayout rootView,
      @NonNull LimitChronometer limitFreeChronometer, @NonNull AppCompatTextView bookName) {
    this.rootView = rootView;
    this.limitFreeChronometer = limitFreeChronometer;
    this.bookName = bookName;
  }

  @Override
  @NonNull
  public final View b() {
    return rootView;
  }

  @NonNull
  public static LimitFreeBinding bind(@NonNull View view) {
    int id;
    missingId: {
      id = R.id.limit_free;
      LimitChronometer limitFreeChronometer = (LimitChronometer) c_2.f(id, view);
      if (limitFreeChronometer == null) {
        break missingId;
      }

      id = R.id.tv_book_name;
      AppCompatTextView bookName = (AppCompatTextView) c_2.f(id, view);
      if (bookName == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, and the cast runs only after both children were
      // found.
      return new LimitFreeBinding((ConstraintLayout) view, limitFreeChronometer, bookName);
    }
    String missingId = view.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
