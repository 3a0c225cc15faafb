/*
 * Binds a SubscribeRecordActivity's toolbar and its title text to the activity's fields by id
 * lookup under a root view; no listeners are attached.
 */
package com.evbetor.app.ui.accountcenter.record.subscribe;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;

import com.evbetor.app.R;

import binding.ViewBinder;

public class SubscribeRecordActivity_ViewBinding implements Unbinder {
    /**
     * Defaults the root to the activity window's decor view, so the layout must already be set
     * when this runs.
     */
    public SubscribeRecordActivity_ViewBinding(SubscribeRecordActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public SubscribeRecordActivity_ViewBinding(SubscribeRecordActivity target, View source) {
        target.mToolbar = ViewBinder.castView(ViewBinder.findRequiredView(source, R.id.toolbar, "field 'mToolbar'"), R.id.toolbar, "field 'mToolbar'", Toolbar.class);
        target.toolbar_title = ViewBinder.castView(ViewBinder.findRequiredView(source, R.id.toolbar_title, "field 'toolbar_title'"), R.id.toolbar_title, "field 'toolbar_title'", TextView.class);
    }

    @Override
    public void unbind() {
    }
}
