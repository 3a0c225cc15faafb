/*
 * Keeps the banner widget found in one inflated store header view, so the adapter can bind banner
 * data to it without a fresh lookup.
 */
package app.store.home;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.mirotro.academy.R;

import elritix.io.component.widget.BannerView;

public final class BannerViewHolder extends RecyclerView.ViewHolder {
    public final BannerView banner;

    public BannerViewHolder(View itemView) {
        super(itemView);
        banner = itemView.findViewById(R.id.book_store_banner);
    }
}
