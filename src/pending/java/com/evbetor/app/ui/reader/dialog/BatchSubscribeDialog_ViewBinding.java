/*
 * Fills BatchSubscribeDialog's nine bound view fields from the source view, one batch_subscribe_
 * id per field. The submit, loading and result layouts go through a separate call that passes no
 * class, while every other field's call names the class it is assigned as.
 */
package com.evbetor.app.ui.reader.dialog;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.mirotro.academy.R;

import v1.b.ViewLookups;

public class BatchSubscribeDialog_ViewBinding implements Unbinder {
  @UiThread
  public BatchSubscribeDialog_ViewBinding(BatchSubscribeDialog target, View source) {
    target.mSubSum = ViewLookups.d(source, R.id.batch_subscribe_sum, "field 'mSubSum'", RadioGroup.class);
    // mConfirm and mButton are two distinct Button fields under separate ids,
    // batch_subscribe_confirm and batch_subscribe_button.
    target.mConfirm = ViewLookups.d(source, R.id.batch_subscribe_confirm, "field 'mConfirm'", Button.class);
    target.mSubmitLayout = ViewLookups.c(source, R.id.batch_subscribe_submit, "field 'mSubmitLayout'");
    target.mLoadingLayout = ViewLookups.c(source, R.id.batch_subscribe_loading, "field 'mLoadingLayout'");
    target.mResultLayout = ViewLookups.c(source, R.id.batch_subscribe_result, "field 'mResultLayout'");
    target.mDisplay = ViewLookups.d(source, R.id.batch_subscribe_display, "field 'mDisplay'", TextView.class);
    target.mButton = ViewLookups.d(source, R.id.batch_subscribe_button, "field 'mButton'", Button.class);
    target.mIcon = ViewLookups.d(source, R.id.batch_subscribe_icon, "field 'mIcon'", ImageView.class);
    // The label string names the field, so renaming mHintChapter means changing this label as well
    // as the assignment.
    target.mHintChapter = ViewLookups.d(source, R.id.batch_subscribe_hint_chapter, "field 'mHintChapter'",
        TextView.class);
  }

  /**
   * Empty, so target keeps its view references after unbind.
   */
  @Override
  public void unbind() {
  }
}
