/*
 * Binds RewardDialog's view fields. The constructor looks up each id in source through
 * ViewLookups.d, passing a field description and the expected class, and stores the result in the
 * matching field of target. RewardDialog must expose these fields to this package, and because
 * unbind() does nothing, the fields keep their views afterwards.
 */
package com.evbetor.app.ui.reader.dialog;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.core.widget.ContentLoadingProgressBar;

import butterknife.Unbinder;

import com.evbetor.app.widget.RewardValueView;
import com.mirotro.academy.R;

import v1.b.ViewLookups;

import elritix.io.component.widget.GridFlowLayout;

public class RewardDialog_ViewBinding implements Unbinder {
  /**
   * Each description string names the target field it fills, so renaming a field in RewardDialog
   * means changing both the assignment and its string.
   */
  @UiThread
  public RewardDialog_ViewBinding(RewardDialog target, View source) {
    target.mCover = ViewLookups.d(source, R.id.reward_book_cover, "field 'mCover'", ImageView.class);
    target.mSubject = ViewLookups.d(source, R.id.reward_subject, "field 'mSubject'", TextView.class);
    target.mSummery = ViewLookups.d(source, R.id.reward_summery, "field 'mSummery'", TextView.class);
    target.mValueView =
        ViewLookups.d(source, R.id.reward_value, "field 'mValueView'", GridFlowLayout.class);
    target.mProgressBar =
        ViewLookups.d(source, R.id.reward_progress, "field 'mProgressBar'", ContentLoadingProgressBar.class);
    // Each of the six reward-value views has its own id and field, and none of them is reached
    // through mValueView.
    target.m100 = ViewLookups.d(source, R.id.reward_value_100, "field 'm100'", RewardValueView.class);
    target.m200 = ViewLookups.d(source, R.id.reward_value_200, "field 'm200'", RewardValueView.class);
    target.m300 = ViewLookups.d(source, R.id.reward_value_300, "field 'm300'", RewardValueView.class);
    target.m5000 = ViewLookups.d(source, R.id.reward_value_5000, "field 'm5000'", RewardValueView.class);
    target.m10000 = ViewLookups.d(source, R.id.reward_value_10000, "field 'm10000'", RewardValueView.class);
    target.m20000 = ViewLookups.d(source, R.id.reward_value_20000, "field 'm20000'", RewardValueView.class);
  }

  @Override
  public void unbind() {
  }
}
