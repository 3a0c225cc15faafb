/*
 * Binding class for WelfareSignRuleDialog that pairs the dialog with its close view, looked up in
 * the source view by R.id.dialog_rule_close.
 */
package com.evbetor.app.ui.welfare;

import android.view.View;

import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.mirotro.academy.R;

import v1.b.ViewLookups;

public class WelfareSignRuleDialog_ViewBinding implements Unbinder {

    @UiThread
    public WelfareSignRuleDialog_ViewBinding(WelfareSignRuleDialog target) {
        throw null;
    }

    @UiThread
    public WelfareSignRuleDialog_ViewBinding(WelfareSignRuleDialog target, View source) {
        // The label passed with the id names the target field mCloseView.
        View view = ViewLookups.c(source, R.id.dialog_rule_close, "field 'mCloseView'");
        throw null;
    }

    @Override
    public void unbind() {
    }
}
