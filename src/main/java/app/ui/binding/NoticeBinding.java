/*
 * Binds a notice layout with a check box, a close icon, a title, content text and a tips button
 * over a background view. bind looks up seven IDs in order and throws a NullPointerException
 * naming the first with no view. Otherwise it keeps six of those views plus the root, which b()
 * returns.
 */
package app.ui.binding;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.bumptech.glide.c_2;
import com.mirotro.academy.R;

import a2.ViewBinding;

public final class NoticeBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final CheckBox noticeCheck;

  /**
   * Filled from the ID notice_close_ic.
   */
  @NonNull
  public final ImageView noticeCloseIcon;

  @NonNull
  public final TextView noticeContent;

  /**
   * Kept as a plain View, so bind accepts a widget of any type for notice_tips_bg.
   */
  @NonNull
  public final View noticeTipsBg;

  @NonNull
  public final TextView noticeTipsBtn;

  @NonNull
  public final TextView noticeTitle;

  public NoticeBinding(@NonNull ConstraintLayout rootView, @NonNull CheckBox noticeCheck,
      @NonNull ImageView noticeCloseIcon, @NonNull TextView noticeContent,
      @NonNull View noticeTipsBg, @NonNull TextView noticeTipsBtn, @NonNull TextView noticeTitle) {
    this.rootView = rootView;
    this.noticeCheck = noticeCheck;
    this.noticeCloseIcon = noticeCloseIcon;
    this.noticeContent = noticeContent;
    this.noticeTipsBg = noticeTipsBg;
    this.noticeTipsBtn = noticeTipsBtn;
    this.noticeTitle = noticeTitle;
  }

  @Override
  @NonNull
  public final View b() {
    return rootView;
  }

  @NonNull
  public static NoticeBinding bind(@NonNull View view) {
    int id;
    missingId: {
      id = R.id.notice_check;
      CheckBox noticeCheck = (CheckBox) c_2.f(id, view);
      if (noticeCheck == null) {
        break missingId;
      }

      id = R.id.notice_close_ic;
      ImageView noticeCloseIc = (ImageView) c_2.f(id, view);
      if (noticeCloseIc == null) {
        break missingId;
      }

      id = R.id.notice_content;
      TextView noticeContent = (TextView) c_2.f(id, view);
      if (noticeContent == null) {
        break missingId;
      }

      id = R.id.notice_tips_bg;
      View noticeTipsBg = c_2.f(id, view);
      if (noticeTipsBg == null) {
        break missingId;
      }

      id = R.id.notice_tips_btn;
      TextView noticeTipsBtn = (TextView) c_2.f(id, view);
      if (noticeTipsBtn == null) {
        break missingId;
      }

      id = R.id.notice_title;
      TextView noticeTitle = (TextView) c_2.f(id, view);
      if (noticeTitle == null) {
        break missingId;
      }

      // notice_top_view must be present as a ConstraintLayout, but it is not passed to the
      // constructor.
      id = R.id.notice_top_view;
      ConstraintLayout noticeTopView = (ConstraintLayout) c_2.f(id, view);
      if (noticeTopView == null) {
        break missingId;
      }

      return new NoticeBinding((ConstraintLayout) view, noticeCheck, noticeCloseIc, noticeContent,
          noticeTipsBg, noticeTipsBtn, noticeTitle);
    }
    // id is the last ID tried; for example, it is R.id.notice_title when the title is the first
    // missing view.
    String missingId = view.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
