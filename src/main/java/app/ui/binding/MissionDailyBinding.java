/*
 * Holds the views of a daily mission row: a plain View under the id line, a button made of a
 * frame, an image and a label, name and description texts, and a progress bar with its hint. bind
 * resolves eight child ids in sequence and stops at the first that yields null. It then formats
 * that id's resource name into a NullPointerException. The root ConstraintLayout is stored twice,
 * as root and as missionDailyLayout, so both fields refer to one object; b() returns root.
 */
package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import a2.ViewBinding;
import com.bumptech.glide.c_2;
import com.mirotro.academy.R;

public final class MissionDailyBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final View line;

  @NonNull
  public final FrameLayout missionDailyButton;

  @NonNull
  public final ImageView missionDailyButtonImage;

  @NonNull
  public final TextView missionDailyButtonText;

  @NonNull
  public final TextView missionDailyDesc;

  @NonNull
  public final ConstraintLayout missionDailyLayout;

  @NonNull
  public final TextView missionDailyName;

  @NonNull
  public final ProgressBar missionDailyProgress;

  @NonNull
  public final TextView missionDailyProgressHint;

  public MissionDailyBinding(@NonNull ConstraintLayout root, @NonNull View line,
      @NonNull FrameLayout missionDailyButton, @NonNull ImageView missionDailyButtonImage,
      @NonNull TextView missionDailyButtonText, @NonNull TextView missionDailyDesc,
      @NonNull ConstraintLayout missionDailyLayout, @NonNull TextView missionDailyName,
      @NonNull ProgressBar missionDailyProgress, @NonNull TextView missionDailyProgressHint) {
    this.root = root;
    this.line = line;
    this.missionDailyButton = missionDailyButton;
    this.missionDailyButtonImage = missionDailyButtonImage;
    this.missionDailyButtonText = missionDailyButtonText;
    this.missionDailyDesc = missionDailyDesc;
    this.missionDailyLayout = missionDailyLayout;
    this.missionDailyName = missionDailyName;
    this.missionDailyProgress = missionDailyProgress;
    this.missionDailyProgressHint = missionDailyProgressHint;
  }

  @Override
  @NonNull
  public final View b() {
    return root;
  }

  @NonNull
  public static MissionDailyBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the error.
    int id;
    // Because the throw after the block reads id, the message names the view whose check failed.
    // For example, a missing mission_daily_button_text reports that id even though the button
    // frame and image before it were found.
    missingId: {
      id = R.id.line;
      // No cast is needed because the field is typed as plain View, so any view type under this id
      // is accepted.
      View line = c_2.f(R.id.line, rootView);
      if (line == null) {
        break missingId;
      }

      id = R.id.mission_daily_button;
      FrameLayout missionDailyButton = (FrameLayout) c_2.f(R.id.mission_daily_button, rootView);
      if (missionDailyButton == null) {
        break missingId;
      }

      id = R.id.mission_daily_button_image;
      ImageView missionDailyButtonImage = (ImageView) c_2.f(R.id.mission_daily_button_image, rootView);
      if (missionDailyButtonImage == null) {
        break missingId;
      }

      id = R.id.mission_daily_button_text;
      TextView missionDailyButtonText = (TextView) c_2.f(R.id.mission_daily_button_text, rootView);
      if (missionDailyButtonText == null) {
        break missingId;
      }

      id = R.id.mission_daily_desc;
      TextView missionDailyDesc = (TextView) c_2.f(R.id.mission_daily_desc, rootView);
      if (missionDailyDesc == null) {
        break missingId;
      }

      // The layout field is the root itself rather than a child, so it gets no lookup or null
      // check, and id keeps its previous value, mission_daily_desc. The next lookup overwrites id
      // before it can fail, so the message stays accurate. A root that is not a ConstraintLayout
      // throws ClassCastException here, before the remaining three lookups run.
      ConstraintLayout missionDailyLayout = (ConstraintLayout) rootView;

      id = R.id.mission_daily_name;
      TextView missionDailyName = (TextView) c_2.f(R.id.mission_daily_name, rootView);
      if (missionDailyName == null) {
        break missingId;
      }

      id = R.id.mission_daily_progress;
      ProgressBar missionDailyProgress = (ProgressBar) c_2.f(R.id.mission_daily_progress, rootView);
      if (missionDailyProgress == null) {
        break missingId;
      }

      id = R.id.mission_daily_progress_hint;
      TextView missionDailyProgressHint = (TextView) c_2.f(R.id.mission_daily_progress_hint, rootView);
      if (missionDailyProgressHint == null) {
        break missingId;
      }

      // rootView is cast to ConstraintLayout a second time for the root field. Since the earlier
      // cast already succeeded, this one cannot fail.
      return new MissionDailyBinding((ConstraintLayout) rootView, line, missionDailyButton,
          missionDailyButtonImage, missionDailyButtonText, missionDailyDesc, missionDailyLayout,
          missionDailyName, missionDailyProgress, missionDailyProgressHint);
    }
    // This line is reached only through a break, with id naming the first absent view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
