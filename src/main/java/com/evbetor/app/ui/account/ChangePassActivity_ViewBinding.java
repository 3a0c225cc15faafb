/*
 * Binds the password-change screen's views to fields of a ChangePassActivity and wires the
 * password-visibility icon to its handler. Each lookup finds a view by id under a root view, casts
 * it to the field's widget type and assigns it straight into the target's field. The constructor
 * must therefore run after the layout is inflated and before the activity reads those fields. The
 * toggle icon is the only view given a click listener.
 */
package com.evbetor.app.ui.account;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;

import com.evbetor.app.R;
import com.evbetor.app.widget.CountDownChronometer;

import binding.ViewBinder;
import butterknife.internal.DebouncingOnClickListener;

public class ChangePassActivity_ViewBinding implements Unbinder {
    /**
     * Uses the window's decor view as the root, so ids are searched across the whole activity
     * layout, including the toolbar.
     */
    public ChangePassActivity_ViewBinding(ChangePassActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public ChangePassActivity_ViewBinding(final ChangePassActivity target, View source) {
        target.mPhone = ViewBinder.castView(ViewBinder.findRequiredView(source, R.id.change_password_phone, "field 'mPhone'"), R.id.change_password_phone, "field 'mPhone'", EditText.class);
        target.mPassw = ViewBinder.castView(ViewBinder.findRequiredView(source, R.id.change_password_passw, "field 'mPassw'"), R.id.change_password_passw, "field 'mPassw'", EditText.class);
        target.mCode = ViewBinder.castView(ViewBinder.findRequiredView(source, R.id.change_password_code, "field 'mCode'"), R.id.change_password_code, "field 'mCode'", EditText.class);
        View view;
        // This view is both stored in mPasswordToggle and given the click listener, so it is
        // looked up once and kept in a local for both uses.
        view = ViewBinder.findRequiredView(source, R.id.change_password_passw_toggle, "field 'mPasswordToggle' and method 'onPasswordToggle'");
        target.mPasswordToggle = ViewBinder.castView(view, R.id.change_password_passw_toggle, "field 'mPasswordToggle'", ImageView.class);
        passwordToggleView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onPasswordToggle(v);
            }
        });
        target.mChronometer = ViewBinder.castView(ViewBinder.findRequiredView(source, R.id.change_password_code_time, "field 'mChronometer'"), R.id.change_password_code_time, "field 'mChronometer'", CountDownChronometer.class);
        target.mButton = ViewBinder.castView(ViewBinder.findRequiredView(source, R.id.change_password_button, "field 'mButton'"), R.id.change_password_button, "field 'mButton'", Button.class);
        target.mToolbar = ViewBinder.castView(ViewBinder.findRequiredView(source, R.id.toolbar, "field 'mToolbar'"), R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    }


    public View passwordToggleView;

    @Override
    public void unbind() {
    }
}
