/*
 * Binds the two fields of a WelfareBannerAdapter.BannerHolder by looking each one up in the item
 * view by id, together with its expected class: AspectRatioLayout for headerRatio and ImageView
 * for headerImage. BannerHolder's constructor reaches this class through ButterKnife.bind, which
 * finds it by the holder's class name plus _ViewBinding, so both fields are set as soon as the
 * holder exists.
 */
package com.evbetor.app.ui.welfare.adapter;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.mirotro.academy.R;

import v1.b.ViewLookups;

import elritix.io.component.widget.AspectRatioLayout;

public class WelfareBannerAdapter$BannerHolder_ViewBinding implements Unbinder {

    @UiThread
    public WelfareBannerAdapter$BannerHolder_ViewBinding(WelfareBannerAdapter.BannerHolder target, View source) {
        target.headerRatio = ViewLookups.d(source, R.id.item_benefits_header_layout, "field 'headerRatio'", AspectRatioLayout.class);
        target.headerImage = ViewLookups.d(source, R.id.item_benefits_header_image, "field 'headerImage'", ImageView.class);
    }

    @Override
    public void unbind() {
    }
}
