/*
 * Holds the single text view into which RankAdapter writes each rank row.
 */
package app.discount.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

public final class RankViewHolder extends RecyclerView.ViewHolder {
    public TextView titleView;

    public RankViewHolder(@NonNull View view) {
        super(view);
    }
}
