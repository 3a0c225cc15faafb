/*
 * Binds a selectable channel card whose root is a CardView. The card holds a ConstraintLayout
 * container, a channel icon, a selected-state icon, an extra-discount label and a name label. bind
 * resolves each child by id in a fixed order and returns a populated instance. If a lookup gives
 * null, bind throws NullPointerException with that view's resource name. The root appears twice,
 * as rootView and as card.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.bumptech.glide.c_2;
import com.mirotro.academy.R;

import a2.ViewBinding;

public final class ChannelItemBinding implements ViewBinding {
  /**
   * Same object as card; both are the cast root.
   */
  @NonNull
  public final CardView rootView;

  @NonNull
  public final CardView card;

  @NonNull
  public final AppCompatImageView channelIcon;

  @NonNull
  public final AppCompatTextView channelName;

  @NonNull
  public final ConstraintLayout clContainer;

  @NonNull
  public final AppCompatTextView extraDiscount;

  @NonNull
  public final AppCompatImageView selectedIcon;

  /**
   * The parameter order (root, container, card, channel icon, selected icon, discount, name) does
   * not follow the field order. Two AppCompatImageView and two AppCompatTextView parameters can be
   * swapped without a compile error, so keep bind's argument order in step.
   */
  public ChannelItemBinding(@NonNull CardView rootView, @NonNull ConstraintLayout clContainer,
      @NonNull CardView card, @NonNull AppCompatImageView channelIcon,
      @NonNull AppCompatImageView selectedIcon, @NonNull AppCompatTextView extraDiscount,
      @NonNull AppCompatTextView channelName) {
    this.rootView = rootView;
    this.card = card;
    this.channelIcon = channelIcon;
    this.channelName = channelName;
    this.clContainer = clContainer;
    this.extraDiscount = extraDiscount;
    this.selectedIcon = selectedIcon;
  }

  /**
   * Returns the root CardView that bind received.
   */
  @Override
  @NonNull
  public final View b() {
    return rootView;
  }

  @NonNull
  public static ChannelItemBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id for the error message.
    int id;
    missingId: {
      id = R.id.cl_container;
      ConstraintLayout clContainer = (ConstraintLayout) c_2.f(id, rootView);
      if (clContainer == null) {
        break missingId;
      }

      // The root is cast to CardView, not searched for, so no null check is made. A root of
      // another type throws ClassCastException after the cl_container lookup has succeeded.
      CardView card = (CardView) rootView;

      id = R.id.iv_channel_icon;
      AppCompatImageView channelIcon = (AppCompatImageView) c_2.f(id, rootView);
      if (channelIcon == null) {
        break missingId;
      }

      id = R.id.iv_selected;
      AppCompatImageView selectedIcon = (AppCompatImageView) c_2.f(id, rootView);
      if (selectedIcon == null) {
        break missingId;
      }

      id = R.id.tv_channel_extra_discount;
      AppCompatTextView extraDiscount = (AppCompatTextView) c_2.f(id, rootView);
      if (extraDiscount == null) {
        break missingId;
      }

      id = R.id.tv_channel_name;
      AppCompatTextView channelName = (AppCompatTextView) c_2.f(id, rootView);
      if (channelName == null) {
        break missingId;
      }

      // The root is cast again for rootView, so rootView and card hold the same reference.
      return new ChannelItemBinding((CardView) rootView, clContainer, card, channelIcon, selectedIcon, extraDiscount, channelName);
    }
    // Builds the error text from the resource name of the id that failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
