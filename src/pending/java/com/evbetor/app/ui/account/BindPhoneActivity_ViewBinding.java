/*
 * Assigns the five view fields of BindPhoneActivity, each from a ViewLookups.d call given a source
 * view, the view id, a field label and the field's class. The one-argument constructor passes the
 * decor view to the two-argument one, which does all the assignments.
 */
package com.evbetor.app.ui.account;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;

import com.evbetor.app.widget.CountDownChronometer;
import com.mirotro.academy.R;

import v1.b.ViewLookups;

public class BindPhoneActivity_ViewBinding implements Unbinder {
    @UiThread
    public BindPhoneActivity_ViewBinding(BindPhoneActivity target) {
        // Without an explicit source view, lookups run under the window's decor view.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public BindPhoneActivity_ViewBinding(BindPhoneActivity target, View source) {
        // Every field is set here, before any of BindPhoneActivity's later code reads them.
        target.mPhone = ViewLookups.d(source, R.id.bind_phone_number, "field 'mPhone'", EditText.class);
        target.mCode = ViewLookups.d(source, R.id.bind_code, "field 'mCode'", EditText.class);
        target.mChronometer = ViewLookups.d(source, R.id.bind_code_chronometer, "field 'mChronometer'", CountDownChronometer.class);
        target.mButton = ViewLookups.d(source, R.id.bind_submit, "field 'mButton'", Button.class);
        target.mToolbar = ViewLookups.d(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    }

    /**
     * The body is empty, so unbinding leaves all five fields assigned.
     */
    @Override
    public void unbind() {
    }
}
