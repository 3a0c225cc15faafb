/*
 * Binds the login activity's toolbar field to its view, looking it up by resource id under the
 * window's decor view when no root view is given.
 */
package com.evbetor.app.ui.authorization1;

import android.view.View;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;

import com.evbetor.app.ui.authorization.LoginActivity;

import binding.ViewBinder;

public class LoginActivity_ViewBinding implements Unbinder {
    public LoginActivity_ViewBinding(LoginActivity loginActivity) {
        this(loginActivity, loginActivity.getWindow().getDecorView());
    }

    public LoginActivity_ViewBinding(LoginActivity loginActivity, View view) {
        loginActivity.mToolbar = ViewBinder.castView(ViewBinder.findRequiredView(view, 2131298220, "field 'mToolbar'"), 2131298220, "field 'mToolbar'", Toolbar.class);
    }

    /**
     * Nothing is cleared here, so mToolbar keeps its view after unbind.
     */
    @Override
    public void unbind() {
    }
}
