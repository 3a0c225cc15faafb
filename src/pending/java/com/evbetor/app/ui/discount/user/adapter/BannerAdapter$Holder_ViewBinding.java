/*
 * Binds BannerAdapter.Holder's image and its second view field by id. ButterKnife.bind in the
 * holder's constructor runs this constructor. target.itemView here is the Holder's own field, not
 * the root view held by RecyclerView.ViewHolder.
 */
package com.evbetor.app.ui.discount.user.adapter;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;

import butterknife.Unbinder;

import binding.ViewBinder;

public class BannerAdapter$Holder_ViewBinding implements Unbinder {
    public BannerAdapter$Holder_ViewBinding(BannerAdapter.Holder target, View source) {
        target.imageView = ViewBinder.castView(ViewBinder.findRequiredView(source, 2131296959, "field 'imageView'"), 2131296959, "field 'imageView'", AppCompatImageView.class);
        target.itemView = ViewBinder.findRequiredView(source, 2131296960, "field 'itemView'");
    }

    @Override
    public void unbind() {
    }
}
