/*
 * Caches the title row's views, which TitleAdapter finds once. ruleView is the clickable area and
 * ruleTextView holds its localized label.
 */
package app.discount.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.evbetor.app.ui.bookstore.widget.LimitChronometer;

public final class TitleViewHolder extends RecyclerView.ViewHolder {
    public LimitChronometer chronometer;
    public View leftPointView;
    public TextView ruleTextView;
    public View ruleView;
    public TextView titleView;

    public TitleViewHolder(@NonNull View view) {
        super(view);
    }
}
