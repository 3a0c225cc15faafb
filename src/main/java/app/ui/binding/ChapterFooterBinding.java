/*
 * Binds a LinearLayout root to its two text views so callers get them as typed fields. bind checks
 * the two IDs in order and throws NullPointerException naming the first one whose c_2.f result is
 * null. b returns that root.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import a2.ViewBinding;

import com.bumptech.glide.c_2;
import com.mirotro.academy.R;

public final class ChapterFooterBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView indexLeft;

  @NonNull
  public final TextView latestChapter;

  public ChapterFooterBinding(@NonNull LinearLayout rootView, @NonNull TextView indexLeft,
      @NonNull TextView latestChapter) {
    this.rootView = rootView;
    this.indexLeft = indexLeft;
    this.latestChapter = latestChapter;
  }

  @Override
  @NonNull
  public View b() {
    return rootView;
  }

  @NonNull
  public static ChapterFooterBinding bind(@NonNull View rootView) {
    // A missing child view breaks out of the block so its ID can be reported.
    int id;
    missingId: {
      id = R.id.book_detail_index_left;
      TextView indexLeft = (TextView) c_2.f(id, rootView);
      if (indexLeft == null) {
        break missingId;
      }

      id = R.id.book_detail_latest_chapter;
      TextView latestChapter = (TextView) c_2.f(id, rootView);
      if (latestChapter == null) {
        break missingId;
      }

      // This line is reached only when both checks passed. The cast throws ClassCastException if
      // the root passed in is not a LinearLayout.
      return new ChapterFooterBinding((LinearLayout) rootView, indexLeft, latestChapter);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
