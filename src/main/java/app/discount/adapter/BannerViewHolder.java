/*
 * Plain holder for the banner item; the adapter looks up its image from itemView on each bind.
 */
package app.discount.adapter;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

public final class BannerViewHolder extends RecyclerView.ViewHolder {
    public BannerViewHolder(@NonNull View view) {
        super(view);
    }
}
