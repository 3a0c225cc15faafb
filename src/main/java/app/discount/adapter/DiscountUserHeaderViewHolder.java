/*
 * Holds the header card's views, which DiscountUserHeaderAdapter looks up once. The two plain View
 * fields are the clickable button areas, and the matching TextViews carry their labels.
 */
package app.discount.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import de.hdodenhof.circleimageview.CircleImageView;

public final class DiscountUserHeaderViewHolder extends RecyclerView.ViewHolder {
    public CircleImageView avatarView;
    public TextView checkDetailsText;
    public View checkDetailsView;
    public TextView nameView;
    public View renewNowView;
    public TextView renewNowText;
    public TextView saveTotalView;
    public TextView timeView;

    public DiscountUserHeaderViewHolder(@NonNull View view) {
        super(view);
    }
}
