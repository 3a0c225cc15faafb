/*
 * Binds a store section title row: a ConstraintLayout root with a LimitChronometer and hint, more
 * and name texts. bind resolves the four children in order and breaks to a shared error path at
 * the first null, which throws a NullPointerException carrying that id's resource name. When all
 * four are present, it casts the root and stores every view; b() returns the root.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.evbetor.app.ui.bookstore.widget.LimitChronometer;

import a2.ViewBinding;
import com.bumptech.glide.c_2;
import com.mirotro.academy.R;

public final class StoreItemTitleBinding2 implements ViewBinding {
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final LimitChronometer storeItemTitleChronometer;

  @NonNull
  public final TextView storeItemTitleHint;

  @NonNull
  public final TextView storeItemTitleMore;

  @NonNull
  public final TextView storeItemTitleName;

  public StoreItemTitleBinding2(@NonNull ConstraintLayout root,
      @NonNull LimitChronometer storeItemTitleChronometer, @NonNull TextView storeItemTitleHint,
      @NonNull TextView storeItemTitleMore, @NonNull TextView storeItemTitleName) {
    this.root = root;
    this.storeItemTitleChronometer = storeItemTitleChronometer;
    this.storeItemTitleHint = storeItemTitleHint;
    this.storeItemTitleMore = storeItemTitleMore;
    this.storeItemTitleName = storeItemTitleName;
  }

  @Override
  @NonNull
  public final View b() {
    return root;
  }

  @NonNull
  public static StoreItemTitleBinding2 bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the error.
    int id;
    // The chronometer is looked up first, so if it and the name are both missing, the message
    // names only the chronometer.
    missingId: {
      id = R.id.store_item_title_chronometer;
      LimitChronometer storeItemTitleChronometer = (LimitChronometer) c_2.f(R.id.store_item_title_chronometer, rootView);
      if (storeItemTitleChronometer == null) {
        break missingId;
      }

      id = R.id.store_item_title_hint;
      TextView storeItemTitleHint = (TextView) c_2.f(R.id.store_item_title_hint, rootView);
      if (storeItemTitleHint == null) {
        break missingId;
      }

      id = R.id.store_item_title_more;
      TextView storeItemTitleMore = (TextView) c_2.f(R.id.store_item_title_more, rootView);
      if (storeItemTitleMore == null) {
        break missingId;
      }

      id = R.id.store_item_title_name;
      TextView storeItemTitleName = (TextView) c_2.f(R.id.store_item_title_name, rootView);
      if (storeItemTitleName == null) {
        break missingId;
      }

      // Every view checked above is passed on, so the four child fields match the four lookups one
      // to one. The root cast throws ClassCastException for a root that is not a ConstraintLayout.
      return new StoreItemTitleBinding2((ConstraintLayout) rootView, storeItemTitleChronometer,
          storeItemTitleHint, storeItemTitleMore, storeItemTitleName);
    }
    // The failing id is turned into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
