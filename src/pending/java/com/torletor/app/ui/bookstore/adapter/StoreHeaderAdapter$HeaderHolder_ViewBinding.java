/*
 * Fills a HeaderHolder's bannerView field from its item view, looking the id up as a required view
 * and casting the result to BannerView.
 */
package com.torletor.app.ui.bookstore.adapter;

import android.view.View;

import binding.ViewBinder;

import butterknife.Unbinder;

import elritix.io.component.widget.BannerView;

public class StoreHeaderAdapter$HeaderHolder_ViewBinding implements Unbinder {
    public StoreHeaderAdapter$HeaderHolder_ViewBinding(StoreHeaderAdapter.HeaderHolder target, View source) {
        target.bannerView = ViewBinder.castView(
                ViewBinder.findRequiredView(source, 2131296615, "field 'bannerView'"), 2131296615, "field 'bannerView'",
                BannerView.class);
    }

    /**
     * Nothing is cleared here, so bannerView keeps its view after unbind.
     */
    @Override
    public void unbind() {
    }
}
