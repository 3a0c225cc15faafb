/*
 * A full-width dialog anchored at the bottom that shows three CheckedTextViews, checks the one
 * matching the FlipAnimation passed in and attaches a handler to each option. Each handler
 * receives the dialog itself, which holds the current value in animation.
 */
package com.evbetor.app.view;

import android.view.Gravity;
import android.view.ViewGroup;
import listener.DiscountClickListener;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.widget.CheckedTextView;

import androidx.lifecycle.u0_2;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dorteno.app.ui.search.result.DiscountDetailsCloseListener;
import com.evbetor.app.common.config.FlipAnimation;

import io.reactivex.internal.functions.Functions;

import rx.scheduler.SchedulerProvider;

public class FlipAnimationDialog extends Dialog {

  public FlipAnimation animation;

  public DialogInterface.OnClickListener onClickListener;

  @BindView(2131297107)
  public CheckedTextView mOverlay;

  @BindView(2131297108)
  public CheckedTextView mTranslation;

  @BindView(2131297109)
  public CheckedTextView mTranslationVertical;

  public FlipAnimationDialog(Context context, FlipAnimation flipAnimation) {
    super(context, 2131886320);
    animation = flipAnimation;
  }

  @Override
  public void onCreate(Bundle bundle) {
    super.onCreate(bundle);
    setContentView(2131493011);
    ButterKnife.bind(this, getWindow().getDecorView());
    getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    getWindow().setGravity(Gravity.BOTTOM);
    setCanceledOnTouchOutside(true);
    // At most one option is checked; any other value, or null, leaves all three unchecked.
    if (animation == FlipAnimation.OVERLAY) {
      mOverlay.setChecked(true);
    } else if (animation == FlipAnimation.TRANSLATION) {
      mTranslation.setChecked(true);
    } else if (animation == FlipAnimation.TRANSLATION_VERTICAL) {
      mTranslationVertical.setChecked(true);
    }
    // Overlay and translation use plain click listeners, while the vertical option is handled
    // through an Rx subscription.
    mOverlay.setOnClickListener(new DiscountClickListener(this));
    mTranslation.setOnClickListener(
        new DiscountDetailsCloseListener(this));
    // Items from u0_2.a(mTranslationVertical) are delivered on SchedulerProvider's scheduler to
    // FlipAnimationSubscriber. Errors go to ERROR_CONSUMER, which hands them to RxJavaPlugins'
    // global handler, and completion and subscription are ignored.
    u0_2
        .a(mTranslationVertical)
        .observeOn(SchedulerProvider.get())
        .subscribe(new FlipAnimationSubscriber(this), io.reactivex.internal.functions.Functions.ERROR_CONSUMER, io.reactivex.internal.functions.Functions.EMPTY_ACTION, io.reactivex.internal.functions.Functions.emptyConsumer());
  }
}
