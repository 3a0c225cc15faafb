/*
 * Caches the cover and name views that BookAdapter finds once at creation, so each bind skips the
 * view lookup.
 */
package app.discount.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;

public final class BookViewHolder extends RecyclerView.ViewHolder {
    public AppCompatImageView coverView;
    public TextView nameView;

    public BookViewHolder(@NonNull View view) {
        super(view);
    }
}
