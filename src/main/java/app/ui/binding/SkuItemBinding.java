/*
 * Binds an item layout rooted at a LinearLayout with price, title, badge and prize text views.
 * bind checks six ids in order and casts the root to LinearLayout partway through. It then either
 * builds the binding or throws a NullPointerException naming the first missing id. b() returns
 * that LinearLayout root.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.Guideline;

import com.bumptech.glide.c_2;
import com.mirotro.academy.R;

import a2.ViewBinding;

public final class SkuItemBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;
    @NonNull
    public final TextView skuPrice;
    @NonNull
    public final TextView skuTitle;

    @NonNull
    public final TextView badge;
    @NonNull
    public final TextView prize;

    public SkuItemBinding(@NonNull LinearLayout rootView, @NonNull TextView skuPrice,
            @NonNull TextView skuTitle, @NonNull TextView badge, @NonNull TextView prize) {
        this.rootView = rootView;
        this.skuPrice = skuPrice;
        this.skuTitle = skuTitle;
        this.badge = badge;
        this.prize = prize;
    }

    @Override
    @NonNull
    public final View b() {

        return rootView;
    }

    /**
     * The result depends on both the order of the checks and the position of the root cast inside
     * them.
     */
    @NonNull
    public static SkuItemBinding bind(@NonNull View rootView) {
        int id;
        // A break from any check skips the return, and id keeps the value of the check that
        // failed. Example: if gp_sku_price is present and gp_sku_title is missing, the message
        // names gp_sku_title.
        missingId: {
        id = R.id.gp_sku_price;
        TextView skuPrice = (TextView) c_2.f(id, rootView);
        if (skuPrice == null) {
            break missingId;
        }

        // The root is cast here, after the first check and before the rest. A missing gp_sku_price
        // is therefore reported before a non-LinearLayout root throws ClassCastException.
        LinearLayout itemView = (LinearLayout) rootView;

        id = R.id.gp_sku_title;
        TextView skuTitle = (TextView) c_2.f(id, rootView);
        if (skuTitle == null) {
            break missingId;
        }

        id = R.id.gp_sku_title_group;
        LinearLayoutCompat gpSkuTitleGroup = (LinearLayoutCompat) c_2.f(id, rootView);
        if (gpSkuTitleGroup == null) {
            break missingId;
        }

        id = R.id.guideline_vertical;
        Guideline guidelineVertical = (Guideline) c_2.f(id, rootView);
        if (guidelineVertical == null) {
            break missingId;
        }

        id = R.id.item_product_badge;
        TextView badge = (TextView) c_2.f(id, rootView);
        if (badge == null) {
            break missingId;
        }

        id = R.id.item_product_prize;
        TextView prize = (TextView) c_2.f(id, rootView);
        if (prize == null) {
            break missingId;
        }

        // itemView is the same object as rootView, already cast, so the constructor receives the
        // root without a second cast.
        return new SkuItemBinding(itemView, skuPrice, skuTitle,
                badge, prize );
        }
        // The numeric id is turned into its resource name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
