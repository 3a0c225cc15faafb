/*
 * Binds a channel list header rooted in a ConstraintLayout, holding a close image and a title
 * text. bind looks up the close icon, then the title, and throws NullPointerException with the
 * resource name of the first one missing. Otherwise it returns an instance whose final fields
 * point at those views.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.bumptech.glide.c_2;
import com.mirotro.academy.R;

import a2.ViewBinding;

public final class ChannelTitleBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView channelTitleClose;

  @NonNull
  public final AppCompatTextView tvTitle;

  /**
   * The constructor only stores the given references. bind is the path that checks they exist.
   */
  public ChannelTitleBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView channelTitleClose, @NonNull AppCompatTextView tvTitle) {
    this.rootView = rootView;
    this.channelTitleClose = channelTitleClose;
    this.tvTitle = tvTitle;
  }

  /**
   * Returns the root ConstraintLayout passed to bind.
   */
  @Override
  @NonNull
  public final View b() {
    return rootView;
  }

  @NonNull
  public static ChannelTitleBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id for the error message.
    int id;
    missingId: {
      id = R.id.channel_title_close;
      AppCompatImageView channelTitleClose = (AppCompatImageView) c_2.f(id, rootView);
      if (channelTitleClose == null) {
        break missingId;
      }

      // This cast runs before tv_title is looked up. A root that is not a ConstraintLayout throws
      // ClassCastException even if the title is present.
      ConstraintLayout titleLayout = (ConstraintLayout) rootView;

      id = R.id.tv_title;
      AppCompatTextView tvTitle = (AppCompatTextView) c_2.f(id, rootView);
      if (tvTitle == null) {
        break missingId;
      }

      return new ChannelTitleBinding((ConstraintLayout) rootView, channelTitleClose, tvTitle);
    }
    // id holds channel_title_close or tv_title, whichever lookup returned null first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
