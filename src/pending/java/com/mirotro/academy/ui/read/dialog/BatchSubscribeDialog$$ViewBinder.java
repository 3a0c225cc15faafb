/*
 * Connects BatchSubscribeDialog's nine annotated view fields to views found under source, and
 * clears them again in unbind. Six fields are cast to their declared widget types through
 * castView. The submit, loading and result containers are stored as plain View with no cast. Each
 * lookup uses findRequiredView, which fails with the quoted field description if the id is
 * missing, so every id must exist in the layout being bound.
 */
package com.mirotro.academy.ui.read.dialog;

import android.view.View;

import butterknife.ButterKnife;

import com.mirotro.academy.R;

public class BatchSubscribeDialog$$ViewBinder<T extends com.mirotro.academy.ui.read.dialog.BatchSubscribeDialog> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.batch_subscribe_sum, "field 'mSubSum'");
    target.mSubSum = finder.castView(view, R.id.batch_subscribe_sum, "field 'mSubSum'");
    view = finder.findRequiredView(source, R.id.batch_subscribe_confirm, "field 'mConfirm'");
    target.mConfirm = finder.castView(view, R.id.batch_subscribe_confirm, "field 'mConfirm'");
    view = finder.findRequiredView(source, R.id.batch_subscribe_submit, "field 'mSubmitLayout'");
    // No castView call is needed here because the container fields are declared as View.
    target.mSubmitLayout = view;
    view = finder.findRequiredView(source, R.id.batch_subscribe_loading, "field 'mLoadingLayout'");
    target.mLoadingLayout = view;
    view = finder.findRequiredView(source, R.id.batch_subscribe_result, "field 'mResultLayout'");
    target.mResultLayout = view;
    view = finder.findRequiredView(source, R.id.batch_subscribe_display, "field 'mDisplay'");
    target.mDisplay = finder.castView(view, R.id.batch_subscribe_display, "field 'mDisplay'");
    view = finder.findRequiredView(source, R.id.batch_subscribe_button, "field 'mButton'");
    target.mButton = finder.castView(view, R.id.batch_subscribe_button, "field 'mButton'");
    view = finder.findRequiredView(source, R.id.batch_subscribe_icon, "field 'mIcon'");
    target.mIcon = finder.castView(view, R.id.batch_subscribe_icon, "field 'mIcon'");
    view = finder.findRequiredView(source, R.id.batch_subscribe_hint_chapter, "field 'mHintChapter'");
    target.mHintChapter = finder.castView(view, R.id.batch_subscribe_hint_chapter, "field 'mHintChapter'");
  }

  @Override
  public void unbind(T target) {
    // After unbind all nine fields are null, so the dialog's presenter callbacks must not touch
    // them until bind runs again.
    target.mSubSum = null;
    target.mConfirm = null;
    target.mSubmitLayout = null;
    target.mLoadingLayout = null;
    target.mResultLayout = null;
    target.mDisplay = null;
    target.mButton = null;
    target.mIcon = null;
    target.mHintChapter = null;
  }
}
