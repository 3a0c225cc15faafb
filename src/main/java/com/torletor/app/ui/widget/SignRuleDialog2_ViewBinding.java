package com.torletor.app.ui.widget;

import android.view.View;

import butterknife.Unbinder;

import p1.ViewBinder;

/**
 * The only binding with a single-argument constructor, but neither constructor returns normally.
 */
public class SignRuleDialog2_ViewBinding implements Unbinder {
    // Always throws a NullPointerException.
    public SignRuleDialog2_ViewBinding(SignRuleDialog2 target) {
        throw null;
    }

    // Looks up the close view, then always throws a NullPointerException.
    public SignRuleDialog2_ViewBinding(SignRuleDialog2 target, View source) {
        ViewBinder.findRequiredView(source, 2131296908, "field 'mCloseView'");
        throw null;
    }

    public void unbind() {
    }
}
