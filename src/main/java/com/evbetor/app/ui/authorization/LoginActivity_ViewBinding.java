/*
 * Binds only the toolbar of a LoginActivity, looked up by id under a root view and cast to the
 * appcompat Toolbar type.
 */
package com.evbetor.app.ui.authorization;

import android.view.View;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;

import com.evbetor.app.R;

import binding.ViewBinder;

public class LoginActivity_ViewBinding implements Unbinder {
    /**
     * Passes the window's decor view as the root, covering the whole activity layout.
     */
    public LoginActivity_ViewBinding(LoginActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public LoginActivity_ViewBinding(LoginActivity target, View source) {
        target.mToolbar = ViewBinder.castView(ViewBinder.findRequiredView(source, R.id.toolbar, "field 'mToolbar'"), R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    }

    @Override
    public void unbind() {
    }
}
