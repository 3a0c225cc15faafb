/*
 * Implements Unbinder for RechargeSuccessDialog; the view-taking constructor calls ViewLookups.c
 * with the positive-button id and the description "field 'mPositive'", and unbind is empty.
 */
package com.evbetor.app.view;

import android.view.View;

import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.mirotro.academy.R;

import v1.b.ViewLookups;

public class RechargeSuccessDialog_ViewBinding implements Unbinder {

    @UiThread
    public RechargeSuccessDialog_ViewBinding(RechargeSuccessDialog target) {
        throw null;
    }

    @UiThread
    public RechargeSuccessDialog_ViewBinding(RechargeSuccessDialog target,
            View view) {
        ViewLookups.c(view, R.id.dialog_recharge_button_positive, "field 'mPositive'");
        throw null;
    }

    @Override
    public void unbind() {
    }
}
