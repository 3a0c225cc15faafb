/*
 * Fills a PrivilegesAdapter.Holder's image and title fields with views found by id in the inflated
 * cell. ButterKnife.bind in the holder's constructor locates this class by name and runs this
 * constructor.
 */
package com.evbetor.app.ui.discount.user.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;

import butterknife.Unbinder;

import binding.ViewBinder;

public class PrivilegesAdapter$Holder_ViewBinding implements Unbinder {
    public PrivilegesAdapter$Holder_ViewBinding(PrivilegesAdapter.Holder target, View source) {
        target.imageView = ViewBinder.castView(ViewBinder.findRequiredView(source, 2131297352, "field 'imageView'"), 2131297352, "field 'imageView'", AppCompatImageView.class);
        target.title = ViewBinder.castView(ViewBinder.findRequiredView(source, 2131297358, "field 'title'"), 2131297358, "field 'title'", TextView.class);
    }

    /**
     * unbind releases nothing, so the holder keeps both view references.
     */
    @Override
    public void unbind() {
    }
}
