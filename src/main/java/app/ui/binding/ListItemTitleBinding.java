/*
 * Binds a ConstraintLayout list-item header to two text views, a LinearLayoutCompat and a plain
 * View named top. bind checks five IDs in a row, tracking the current one in id, and throws naming
 * the first that yields null. The constructor then receives four of those views plus the root, and
 * b returns the root.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;

import a2.ViewBinding;

import com.bumptech.glide.c_2;
import com.mirotro.academy.R;

public final class ListItemTitleBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView listItemMoreText;

  @NonNull
  public final TextView listItemTitle;

  @NonNull
  public final LinearLayoutCompat listItemTitleMore;

  /**
   * top is held as a plain View, and bind applies no cast to it.
   */
  @NonNull
  public final View top;

  public ListItemTitleBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView listItemMoreText, @NonNull TextView listItemTitle,
      @NonNull LinearLayoutCompat listItemTitleMore, @NonNull View top) {
    this.rootView = rootView;
    this.listItemMoreText = listItemMoreText;
    this.listItemTitle = listItemTitle;
    this.listItemTitleMore = listItemTitleMore;
    this.top = top;
  }

  @Override
  @NonNull
  public View b() {
    return rootView;
  }

  @NonNull
  public static ListItemTitleBinding bind(@NonNull View rootView) {
    // A missing child view breaks out of the block so its ID can be reported.
    int id;
    missingId: {
      id = R.id.list_item_more_text;
      TextView listItemMoreText = (TextView) c_2.f(id, rootView);
      if (listItemMoreText == null) {
        break missingId;
      }

      id = R.id.list_item_title;
      TextView listItemTitle = (TextView) c_2.f(id, rootView);
      if (listItemTitle == null) {
        break missingId;
      }

      id = R.id.list_item_title_more;
      LinearLayoutCompat listItemTitleMore = (LinearLayoutCompat) c_2.f(id, rootView);
      if (listItemTitleMore == null) {
        break missingId;
      }

      // list_item_title_out must be present too; a null here stops binding before top is checked.
      id = R.id.list_item_title_out;
      LinearLayoutCompat linearLayoutCompat = (LinearLayoutCompat) c_2.f(id, rootView);
      if (linearLayoutCompat == null) {
        break missingId;
      }

      // The top ID is taken from the com.appsflyer R class rather than the imported R. Both the ID
      // that is checked and the name reported in the error come from that class.
      id = com.appsflyer.R.id.top;
      View top = c_2.f(id, rootView);
      if (top == null) {
        break missingId;
      }

      return new ListItemTitleBinding((ConstraintLayout) rootView, listItemMoreText, listItemTitle,
          listItemTitleMore, top);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
