/*
 * Binds the sign-in and registration form of an AuthorizationFragment: text inputs, a password
 * area, a register area, a code area and three clickable controls. Each view is found by id under
 * the passed root, cast where the field has a widget type, and assigned straight into the target.
 * The password toggle, the countdown chronometer and the submit button each get a debounced click
 * listener that forwards the clicked view to the matching fragment method. Each of those three
 * views is also kept in a public field here.
 */
package com.evbetor.app.ui.authorization;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;

import com.evbetor.app.R;
import com.evbetor.app.widget.CountDownChronometer;

import binding.ViewBinder;
import butterknife.internal.DebouncingOnClickListener;

public class AuthorizationFragment_ViewBinding implements Unbinder {
    public AuthorizationFragment_ViewBinding(final AuthorizationFragment target, View source) {
        target.mCode = ViewBinder.castView(ViewBinder.findRequiredView(source, R.id.authorization_kode, "field 'mCode'"), R.id.authorization_kode, "field 'mCode'", TextView.class);
        target.mNickname = ViewBinder.castView(ViewBinder.findRequiredView(source, R.id.authorization_nickname, "field 'mNickname'"), R.id.authorization_nickname, "field 'mNickname'", EditText.class);
        target.mPassword = ViewBinder.castView(ViewBinder.findRequiredView(source, R.id.authorization_password, "field 'mPassword'"), R.id.authorization_password, "field 'mPassword'", EditText.class);
        // mPasswordArea, mRegisterArea and mGetPassword are plain View fields, so no cast is
        // applied to them.
        target.mPasswordArea = ViewBinder.findRequiredView(source, R.id.authorization_password_area, "field 'mPasswordArea'");
        View view;
        view = ViewBinder.findRequiredView(source, R.id.authorization_password_toggle, "field 'mPasswordToggle' and method 'onPasswordToggle'");
        target.mPasswordToggle = ViewBinder.castView(view, R.id.authorization_password_toggle, "field 'mPasswordToggle'", ImageView.class);
        passwordToggleView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onPasswordToggle(v);
            }
        });
        target.mPhone = ViewBinder.castView(ViewBinder.findRequiredView(source, R.id.authorization_phone, "field 'mPhone'"), R.id.authorization_phone, "field 'mPhone'", EditText.class);
        target.mRegisterArea = ViewBinder.findRequiredView(source, R.id.authorization_register_area, "field 'mRegisterArea'");
        View view1;
        // The chronometer is bound as a CountDownChronometer field and also forwards clicks to
        // onChronometer, so one lookup serves both uses.
        view1 = ViewBinder.findRequiredView(source, R.id.authorization_chronometer, "field 'mChronometer' and method 'onChronometer'");
        target.mChronometer = ViewBinder.castView(view1, R.id.authorization_chronometer, "field 'mChronometer'", CountDownChronometer.class);
        chronometerView = view1;
        view1.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onChronometer(v);
            }
        });
        View view2;
        view2 = ViewBinder.findRequiredView(source, R.id.authorization_submit, "field 'mSubmit' and method 'onSubmit'");
        target.mSubmit = ViewBinder.castView(view2, R.id.authorization_submit, "field 'mSubmit'", Button.class);
        submitView = view2;
        // The debouncing listener drops repeat taps that arrive before the next frame, so a quick
        // double tap does not call onSubmit twice.
        view2.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onSubmit(v);
            }
        });
        target.mGetPassword = ViewBinder.findRequiredView(source, R.id.authorization_kode_area, "field 'mGetPassword'");
    }


    public View passwordToggleView;

    public View chronometerView;

    public View submitView;

    @Override
    public void unbind() {
    }
}
