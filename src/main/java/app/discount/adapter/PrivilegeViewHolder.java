/*
 * Caches the image and title views that PrivilegeAdapter finds once per holder, so binding a
 * recycled cell needs no view lookup.
 */
package app.discount.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;

public final class PrivilegeViewHolder extends RecyclerView.ViewHolder {
    public AppCompatImageView coverView;
    public TextView titleView;

    public PrivilegeViewHolder(@NonNull View view) {
        super(view);
    }
}
