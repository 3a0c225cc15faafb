/*
 * Holds typed references to the four text views of a dialog layout whose root is a
 * ConstraintLayout. The static bind method checks each child ID in turn, saving it in a shared
 * local before each test. It either builds the binding from all four views or throws
 * NullPointerException naming the first ID whose result is null. b hands back the root that bind
 * was given.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import a2.ViewBinding;

import com.bumptech.glide.c_2;
import com.appsflyer.R;

public final class AlertDialogBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView content;

  @NonNull
  public final TextView negative;

  @NonNull
  public final TextView positive;

  @NonNull
  public final TextView title;

  public AlertDialogBinding(@NonNull ConstraintLayout rootView, @NonNull TextView content,
      @NonNull TextView negative, @NonNull TextView positive, @NonNull TextView title) {
    this.rootView = rootView;
    this.content = content;
    this.negative = negative;
    this.positive = positive;
    this.title = title;
  }

  @Override
  @NonNull
  public View b() {
    return rootView;
  }

  @NonNull
  public static AlertDialogBinding bind(@NonNull View rootView) {
    // A missing child view breaks out of the block so its ID can be reported.
    int id;
    // Because id is updated before every test, the exit after the block always names the failed
    // one: with content and negative present but positive null, id still holds the positive ID.
    missingId: {
      id = R.id.content;
      TextView content = (TextView) c_2.f(id, rootView);
      if (content == null) {
        break missingId;
      }

      // The negative and positive IDs use a fully qualified R class, while content and title use
      // the imported R. getResourceName later reports whichever package each ID belongs to.
      id = com.mirotro.academy.R.id.negative;
      TextView negative = (TextView) c_2.f(id, rootView);
      if (negative == null) {
        break missingId;
      }

      id = com.mirotro.academy.R.id.positive;
      TextView positive = (TextView) c_2.f(id, rootView);
      if (positive == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = (TextView) c_2.f(id, rootView);
      if (title == null) {
        break missingId;
      }

      return new AlertDialogBinding((ConstraintLayout) rootView, content, negative, positive,
          title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
