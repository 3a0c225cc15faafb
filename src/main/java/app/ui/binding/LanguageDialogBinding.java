/*
 * Binds a CardView-rooted dialog layout to sixteen child views held as typed fields. bind walks
 * seventeen IDs in a fixed order, updating the shared id before each test, and stops at the first
 * null result to throw with that ID's resource name. The binding is built only after every check
 * passes, so a caller never receives a partly filled instance. b returns the CardView root.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;

import a2.ViewBinding;

import com.bumptech.glide.c_2;
import com.mirotro.academy.R;

import de.hdodenhof.circleimageview.CircleImageView;

public final class LanguageDialogBinding implements ViewBinding {
  @NonNull
  public final CardView rootView;

  /**
   * aim is typed only as View, and bind stores its c_2.f result without a cast, so callers must
   * cast it themselves to reach widget-specific methods.
   */
  @NonNull
  public final View aim;

  @NonNull
  public final TextView languageTitle;

  @NonNull
  public final TextView confirmButton;

  @NonNull
  public final TextView chineseText;

  @NonNull
  public final ConstraintLayout chineseHint;

  @NonNull
  public final TextView chineseHintText;

  @NonNull
  public final TextView traditionalText;

  @NonNull
  public final ConstraintLayout traditionalHint;

  @NonNull
  public final TextView traditionalHintText;

  /**
   * This field is typed as CircleImageView, so the view bound to pic_nansheng must be that class
   * or a subclass, or the cast in bind throws ClassCastException.
   */
  @NonNull
  public final CircleImageView maleAvatar;

  @NonNull
  public final ImageView maleCheck;

  @NonNull
  public final CircleImageView femaleAvatar;

  @NonNull
  public final ImageView femaleCheck;

  @NonNull
  public final TextView closeText;

  @NonNull
  public final TextView maleText;

  @NonNull
  public final TextView femaleText;

  /**
   * Each argument is stored as given, in the order bind passes them. Several parameters share the
   * TextView type, so swapping two would still compile while silently putting views in the wrong
   * fields.
   */
  public LanguageDialogBinding(@NonNull CardView rootView, @NonNull View aim,
      @NonNull TextView languageTitle, @NonNull TextView confirmButton,
      @NonNull TextView chineseText, @NonNull ConstraintLayout chineseHint,
      @NonNull TextView chineseHintText, @NonNull TextView traditionalText,
      @NonNull ConstraintLayout traditionalHint, @NonNull TextView traditionalHintText,
      @NonNull CircleImageView maleAvatar, @NonNull ImageView maleCheck,
      @NonNull CircleImageView femaleAvatar, @NonNull ImageView femaleCheck,
      @NonNull TextView closeText, @NonNull TextView maleText, @NonNull TextView femaleText) {
    this.rootView = rootView;
    this.aim = aim;
    this.languageTitle = languageTitle;
    this.confirmButton = confirmButton;
    this.chineseText = chineseText;
    this.chineseHint = chineseHint;
    this.chineseHintText = chineseHintText;
    this.traditionalText = traditionalText;
    this.traditionalHint = traditionalHint;
    this.traditionalHintText = traditionalHintText;
    this.maleAvatar = maleAvatar;
    this.maleCheck = maleCheck;
    this.femaleAvatar = femaleAvatar;
    this.femaleCheck = femaleCheck;
    this.closeText = closeText;
    this.maleText = maleText;
    this.femaleText = femaleText;
  }

  @Override
  @NonNull
  public View b() {
    return rootView;
  }

  @NonNull
  public static LanguageDialogBinding bind(@NonNull View rootView) {
    // A missing child view breaks out of the block so its ID can be reported.
    int id;
    // The checks run in the order written below. If the first nine views are present and
    // parent_constraintLayout gives null, the break leaves id at that ID and the message names it;
    // the later avatar views are never checked.
    missingId: {
      id = R.id.aim;
      // There is no cast here, so a view of any type satisfies this check.
      View aim = c_2.f(id, rootView);
      if (aim == null) {
        break missingId;
      }

      id = R.id.dialog_select_language_title;
      TextView languageTitle = (TextView) c_2.f(id, rootView);
      if (languageTitle == null) {
        break missingId;
      }

      id = R.id.dialog_sl_btn;
      TextView confirmButton = (TextView) c_2.f(id, rootView);
      if (confirmButton == null) {
        break missingId;
      }

      id = R.id.dialog_sl_cn;
      TextView chineseText = (TextView) c_2.f(id, rootView);
      if (chineseText == null) {
        break missingId;
      }

      id = R.id.dialog_sl_cn_hint;
      ConstraintLayout chineseHint = (ConstraintLayout) c_2.f(id, rootView);
      if (chineseHint == null) {
        break missingId;
      }

      id = R.id.dialog_sl_cn_hint_text;
      TextView chineseHintText = (TextView) c_2.f(id, rootView);
      if (chineseHintText == null) {
        break missingId;
      }

      id = R.id.dialog_sl_traditional;
      TextView traditionalText = (TextView) c_2.f(id, rootView);
      if (traditionalText == null) {
        break missingId;
      }

      id = R.id.dialog_sl_traditional_hint;
      ConstraintLayout traditionalHint = (ConstraintLayout) c_2.f(id, rootView);
      if (traditionalHint == null) {
        break missingId;
      }

      id = R.id.dialog_sl_traditional_hint_text;
      TextView traditionalHintText = (TextView) c_2.f(id, rootView);
      if (traditionalHintText == null) {
        break missingId;
      }

      // A null result here aborts binding with this ID, just as for the views that become fields.
      id = R.id.parent_constraintLayout;
      ConstraintLayout constraintLayout = (ConstraintLayout) c_2.f(id, rootView);
      if (constraintLayout == null) {
        break missingId;
      }

      id = R.id.pic_nansheng;
      CircleImageView maleAvatar = (CircleImageView) c_2.f(id, rootView);
      if (maleAvatar == null) {
        break missingId;
      }

      id = R.id.pic_nansheng_check_box;
      ImageView maleCheck = (ImageView) c_2.f(id, rootView);
      if (maleCheck == null) {
        break missingId;
      }

      id = R.id.pic_nvsheng;
      CircleImageView femaleAvatar = (CircleImageView) c_2.f(id, rootView);
      if (femaleAvatar == null) {
        break missingId;
      }

      id = R.id.pic_nvsheng_check_box;
      ImageView femaleCheck = (ImageView) c_2.f(id, rootView);
      if (femaleCheck == null) {
        break missingId;
      }

      id = R.id.selectlg_close;
      TextView closeText = (TextView) c_2.f(id, rootView);
      if (closeText == null) {
        break missingId;
      }

      id = R.id.tv_nansheng;
      TextView maleText = (TextView) c_2.f(id, rootView);
      if (maleText == null) {
        break missingId;
      }

      id = R.id.tv_nvsheng;
      TextView femaleText = (TextView) c_2.f(id, rootView);
      if (femaleText == null) {
        break missingId;
      }

      // The root cast requires rootView itself to be a CardView. Any other root type throws
      // ClassCastException here, after all child checks have already passed.
      return new LanguageDialogBinding((CardView) rootView, aim, languageTitle, confirmButton,
          chineseText, chineseHint, chineseHintText, traditionalText, traditionalHint,
          traditionalHintText, maleAvatar, maleCheck, femaleAvatar, femaleCheck, closeText, maleText,
          femaleText);
    }
    // getResourceName turns the numeric ID into a package:type/entry name, so the message names
    // the missing view rather than printing a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
