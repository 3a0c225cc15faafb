package com.dorteno.app.ui.search.result;

import android.content.DialogInterface;
import android.view.View;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;

import com.evbetor.app.view.ExitDialog;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

/**
 * Click listener shared by several screens under one merged name; the host decides the action.
 * ExitDialog's cancel button reports the negative button and closes; a dialog or dialog fragment
 * closes (RechargeSuccessDialog's OK, ReaderProgressFragment's negative button); any other fragment
 * goes back (BookshelfManagerFragment's toolbar arrow).
 */
public final class DiscountRuleCloseListener implements View.OnClickListener {
    public final Object host;

    public DiscountRuleCloseListener(Object host) {
        this.host = host;
    }

    @Override
    public void onClick(View view) {
        if (host instanceof ExitDialog) {
            ExitDialog dialog = (ExitDialog) host;
            if (dialog.onClickListener != null) {
                dialog.onClickListener.onClick(dialog, DialogInterface.BUTTON_NEGATIVE);
            }
            dialog.dismiss();
        } else if (host instanceof android.app.Dialog) {
            ((android.app.Dialog) host).dismiss();
        } else if (host instanceof DialogFragment) {
            ((DialogFragment) host).dismiss();
        } else {
            ((Fragment) host).requireActivity().onBackPressed();
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }
}
