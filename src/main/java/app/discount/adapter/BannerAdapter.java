/*
 * Shows one full-width banner image inside a vlayout DelegateAdapter. onCreateViewHolder inflates
 * the banner layout and attaches a click listener once per view, and onBindViewHolder loads the
 * image URL of bannerItem into it with Glide. The owner must set bannerItem, which is public,
 * before the first bind.
 */
package app.discount.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;
import com.alibaba.android.vlayout.layout.SingleLayoutHelper;
import com.evbetor.app.ui.bookdetail.epoxy_models.BookDetailClickListener;
import com.mirotro.academy.R;

import app.model.DialogRecommendBanner;
import image.ImageOptions;

public final class BannerAdapter extends DelegateAdapter.Adapter<BannerViewHolder> {
    /**
     * Read on every bind with no null check, so a bind before it is assigned throws.
     */
    public DialogRecommendBanner bannerItem;

    public final int getItemCount() {
        return 1;
    }

    public final int getItemViewType(int i) {
        // This fixed view type differs from the other adapters here, which use 1 to 6, so
        // RecyclerView keeps their recycled holders apart when these types are used directly.
        return 2;
    }

    @Override
    public final void onBindViewHolder(@NonNull BannerViewHolder bannerViewHolder, int i) {
        AppCompatImageView banner = (AppCompatImageView) bannerViewHolder.itemView.findViewById(R.id.discount_user_banner);
        com.bumptech.glide.Glide.with(banner.getContext()).load(this.bannerItem.getImageUrl()).transition(ImageOptions.defaults()).into(banner);
    }

    @NonNull
    public final LayoutHelper onCreateLayoutHelper() {
        return new SingleLayoutHelper();
    }

    @Override
    @NonNull
    public final BannerViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        Context context = viewGroup.getContext();
        View view = LayoutInflater.from(context).inflate(R.layout.item_discount_user_banner, viewGroup, false);
        view.setOnClickListener(new BookDetailClickListener(this, 8, context));
        BannerViewHolder bannerViewHolder = new BannerViewHolder(view);
        AppCompatImageView banner = (AppCompatImageView) view.findViewById(R.id.discount_user_banner);
        View container = view.findViewById(R.id.discount_user_banner_group);
        return bannerViewHolder;
    }
}
