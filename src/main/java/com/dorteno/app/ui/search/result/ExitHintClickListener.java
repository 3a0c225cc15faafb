package com.dorteno.app.ui.search.result;

import android.content.DialogInterface;
import android.view.View;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;

import com.evbetor.app.ui.authorization.LoginHistoryDialog;
import com.evbetor.app.ui.authorization1.SocialSignInFragment;
import com.evbetor.app.view.ExitDialog;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

/**
 * Click listener shared by several screens under one merged name; the host decides the action.
 * ExitDialog's hint reports the neutral button and closes; SocialSignInFragment's "recent accounts"
 * link opens the login history dialog; a dialog fragment closes (ReaderProgressFragment's positive
 * button); any other fragment goes back (PremiumListFragment2's toolbar arrow).
 */
public final class ExitHintClickListener implements View.OnClickListener {
    public final Object host;

    public ExitHintClickListener(Object host) {
        this.host = host;
    }

    @Override
    public void onClick(View view) {
        if (host instanceof ExitDialog) {
            ExitDialog dialog = (ExitDialog) host;
            if (dialog.onClickListener != null) {
                dialog.onClickListener.onClick(dialog, DialogInterface.BUTTON_NEUTRAL);
            }
            dialog.dismiss();
        } else if (host instanceof SocialSignInFragment) {
            new LoginHistoryDialog().show(((SocialSignInFragment) host).getChildFragmentManager(), "LoginHistoryDialog");
        } else if (host instanceof DialogFragment) {
            ((DialogFragment) host).dismiss();
        } else {
            ((Fragment) host).requireActivity().onBackPressed();
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }
}
