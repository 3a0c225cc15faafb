package com.dorteno.app.ui.search.result;

import android.app.Activity;
import android.content.DialogInterface;
import android.view.View;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;

import com.evbetor.app.common.config.FlipAnimation;
import com.evbetor.app.view.ExitDialog;
import com.evbetor.app.view.FlipAnimationDialog;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

/**
 * Click listener shared by several screens under one merged name; the host decides the action.
 * ExitDialog's OK button reports the positive button and closes; FlipAnimationDialog's translation
 * option picks that animation, reports its position and closes; a dialog or dialog fragment closes
 * (PendingOrderFragment's continue, DiscountdetailsDialog's close); an activity finishes; any other
 * fragment goes back (toolbar back arrows).
 */
public final class DiscountDetailsCloseListener implements View.OnClickListener {
    public final Object host;

    public DiscountDetailsCloseListener(Object host) {
        this.host = host;
    }

    @Override
    public void onClick(View view) {
        if (host instanceof ExitDialog) {
            ExitDialog dialog = (ExitDialog) host;
            if (dialog.onClickListener != null) {
                dialog.onClickListener.onClick(dialog, DialogInterface.BUTTON_POSITIVE);
            }
            dialog.dismiss();
        } else if (host instanceof FlipAnimationDialog) {
            FlipAnimationDialog dialog = (FlipAnimationDialog) host;
            dialog.animation = FlipAnimation.TRANSLATION;
            dialog.mTranslation.setChecked(true);
            if (dialog.onClickListener != null) {
                dialog.onClickListener.onClick(dialog, FlipAnimation.TRANSLATION.ordinal());
            }
            dialog.dismiss();
        } else if (host instanceof android.app.Dialog) {
            ((android.app.Dialog) host).dismiss();
        } else if (host instanceof DialogFragment) {
            ((DialogFragment) host).dismiss();
        } else if (host instanceof Activity) {
            ((Activity) host).finish();
        } else {
            ((Fragment) host).requireActivity().onBackPressed();
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }
}
