/*
 * Binding for RechargeSuccessDialogDiscount: the two-argument constructor looks up the required
 * view R.id.dia_common_i_know under the source view, and no field on the target is assigned.
 */
package com.evbetor.app.view;

import android.view.View;

import butterknife.Unbinder;

import binding.ViewBinder;

import com.evbetor.app.R;

public class RechargeSuccessDialogDiscount_ViewBinding implements Unbinder {
    public RechargeSuccessDialogDiscount_ViewBinding(RechargeSuccessDialogDiscount target) {
        throw null;
    }

    public RechargeSuccessDialogDiscount_ViewBinding(RechargeSuccessDialogDiscount target, View source) {
        ViewBinder.findRequiredView(source, R.id.dia_common_i_know, "field 'mPositive'");
        throw null;
    }

    @Override
    public void unbind() {
    }
}
