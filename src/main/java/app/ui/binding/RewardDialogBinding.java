/*
 * Holds the views of a reward dialog rooted in a ConstraintLayout: a close icon, a commit button,
 * a reward list, and the root again as contentLayout. bind checks five ids through c_2.f,
 * including success-image and title views that it does not keep, and throws with the first missing
 * id's name. b returns the root.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.mirotro.academy.R;

import a2.ViewBinding;

public final class RewardDialogBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView closeButton;

  @NonNull
  public final AppCompatTextView commitButton;

  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final RecyclerView rewardList;

  /**
   * The list comes before contentLayout in the parameters, though the fields declare contentLayout
   * first. bind passes dialogRewardRv and then contentLayout to match.
   */
  public RewardDialogBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView closeButton, @NonNull AppCompatTextView commitButton,
      @NonNull RecyclerView rewardList, @NonNull ConstraintLayout contentLayout) {
    this.rootView = rootView;
    this.closeButton = closeButton;
    this.commitButton = commitButton;
    this.contentLayout = contentLayout;
    this.rewardList = rewardList;
  }

  @Override
  @NonNull
  public final View b() {
    return rootView;
  }

  @NonNull
  public static RewardDialogBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Lookups run close, commit, rv, success, title, and each reassigns id, so the exception
      // below names the first view that is null.
      id = R.id.dialog_reward_close;
      AppCompatImageView dialogRewardClose = (AppCompatImageView) com.bumptech.glide.c_2.f(R.id.dialog_reward_close, rootView);
      if (dialogRewardClose == null) {
        break missingId;
      }

      id = R.id.dialog_reward_commit;
      AppCompatTextView dialogRewardCommit = (AppCompatTextView) com.bumptech.glide.c_2.f(R.id.dialog_reward_commit, rootView);
      if (dialogRewardCommit == null) {
        break missingId;
      }

      id = R.id.dialog_reward_rv;
      RecyclerView dialogRewardRv = (RecyclerView) com.bumptech.glide.c_2.f(R.id.dialog_reward_rv, rootView);
      if (dialogRewardRv == null) {
        break missingId;
      }

      id = R.id.dialog_reward_success;
      AppCompatImageView dialogRewardSuccess = (AppCompatImageView) com.bumptech.glide.c_2.f(R.id.dialog_reward_success, rootView);
      if (dialogRewardSuccess == null) {
        break missingId;
      }

      id = R.id.dialog_reward_title;
      AppCompatTextView dialogRewardTitle = (AppCompatTextView) com.bumptech.glide.c_2.f(R.id.dialog_reward_title, rootView);
      if (dialogRewardTitle == null) {
        break missingId;
      }

      // contentLayout is the root itself, not a child, so rootView and contentLayout refer to the
      // same view. The cast runs only after all five checks pass.
      ConstraintLayout contentLayout = (ConstraintLayout) rootView;

      return new RewardDialogBinding((ConstraintLayout) rootView, dialogRewardClose, dialogRewardCommit, dialogRewardRv, contentLayout);
    }
    // The resource name is built inline here; a missing dialog_reward_title, for example, yields a
    // message ending id/dialog_reward_title.
    throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
  }
}
