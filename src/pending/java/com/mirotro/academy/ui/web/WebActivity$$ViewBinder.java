/*
 * Binds WebActivity's title view: bind looks up R.id.toolbar_title and fails if it is missing, and
 * unbind clears the field so the view is no longer held.
 */
package com.mirotro.academy.ui.web;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.mirotro.academy.R;

public class WebActivity$$ViewBinder<T extends WebActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        target.toolbar_title = finder.castView((View) finder.findRequiredView(source, R.id.toolbar_title, "field 'toolbar_title'"), R.id.toolbar_title, "field 'toolbar_title'");
    }

    @Override
    public void unbind(T target) {
        target.toolbar_title = null;
    }
}
