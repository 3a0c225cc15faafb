/*
 * Binds a LinearLayout label row and keeps its label text and a divider line. Before doing so,
 * bind checks that the row also holds an image and an inner linear layout. It walks four ids in
 * order and throws naming the first that cannot be found. b returns the root.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.bumptech.glide.c_2;
import com.mirotro.academy.R;

import a2.ViewBinding;

public final class LabelItemBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView tvLabel;

  @NonNull
  public final View viewLine2;

  public LabelItemBinding(@NonNull LinearLayout rootView, @NonNull TextView tvLabel,
      @NonNull View viewLine2) {
    this.rootView = rootView;
    this.tvLabel = tvLabel;
    this.viewLine2 = viewLine2;
  }

  @Override
  @NonNull
  public View b() {
    return rootView;
  }

  @NonNull
  public static LabelItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.img_label;
      // img_label is required here even though the binding keeps no field for it, so a layout
      // without it makes bind throw.
      ImageView imgLabel = (ImageView) c_2.f(R.id.img_label, rootView);
      if (imgLabel == null) {
        break missingId;
      }

      id = R.id.tv_label;
      TextView tvLabel = (TextView) c_2.f(R.id.tv_label, rootView);
      if (tvLabel == null) {
        break missingId;
      }

      id = R.id.tv_label_line;
      // The same rule holds for tv_label_line: its presence and LinearLayout type are checked, but
      // only tvLabel and viewLine2 reach the constructor.
      LinearLayout tvLabelLine = (LinearLayout) c_2.f(R.id.tv_label_line, rootView);
      if (tvLabelLine == null) {
        break missingId;
      }

      id = R.id.view_line2;
      View viewLine2 = c_2.f(R.id.view_line2, rootView);
      if (viewLine2 == null) {
        break missingId;
      }

      return new LabelItemBinding((LinearLayout) rootView, tvLabel, viewLine2);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
