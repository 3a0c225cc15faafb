/*
 * Renders one section title row whose content is fixed at construction: the title text, a
 * LimitChronometer when elapseTime is positive, and a rule button when styled is true.
 * onCreateViewHolder caches the views and hooks the rule button to ruleClickListener.
 * onBindViewHolder then sets visibilities and text from the final fields.
 */
package app.discount.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;
import com.alibaba.android.vlayout.layout.SingleLayoutHelper;
import com.evbetor.app.ui.bookstore.widget.LimitChronometer;
import com.mirotro.academy.R;

import util.StringUtils;

public final class TitleAdapter extends DelegateAdapter.Adapter<TitleViewHolder> {
    /**
     * Read only when a holder is created, so it must be assigned before the list first lays out.
     * If it is null, the rule button gets no listener.
     */
    public View.OnClickListener ruleClickListener;
    public final long elapseTime;
    public final boolean styled;
    public final String title;

    public TitleAdapter(String str, long j, boolean z) {
        this.styled = z;
        this.title = str;
        this.elapseTime = j;
    }

    public final int getItemCount() {
        return 1;
    }

    public final int getItemViewType(int i) {
        return 5;
    }

    @Override
    public final void onBindViewHolder(@NonNull TitleViewHolder titleViewHolder, int i) {
        TitleViewHolder titleViewHolder2 = titleViewHolder;
        Context context = titleViewHolder2.itemView.getContext();
        // An empty title hides the text with INVISIBLE, so the row keeps its height, and it also
        // hides the left point marker. Any other title shows both.
        titleViewHolder2.titleView.setVisibility(this.title.equals("") ? View.INVISIBLE : View.VISIBLE);
        titleViewHolder2.leftPointView.setVisibility(!this.title.equals("") ? View.VISIBLE : View.INVISIBLE);
        titleViewHolder2.titleView.setText(this.title);
        // A zero or negative elapseTime removes the chronometer with GONE, so it takes no space.
        // The style and time are pushed to the chronometer only in the positive case below.
        titleViewHolder2.chronometer.setVisibility(this.elapseTime > 0 ? View.VISIBLE : View.GONE);
        titleViewHolder2.ruleView.setVisibility(this.styled ? View.VISIBLE : View.GONE);
        titleViewHolder2.ruleTextView.setText(StringUtils.localize(context.getString(R.string.welfare_fuel_rule)));
        if (this.elapseTime > 0) {
            titleViewHolder2.chronometer.setStyled(true);
            titleViewHolder2.chronometer.setElapseTime(this.elapseTime);
        }
    }

    @NonNull
    public final LayoutHelper onCreateLayoutHelper() {
        return new SingleLayoutHelper();
    }

    @Override
    @NonNull
    public final TitleViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.discount_privilege_item_title, viewGroup, false);
        TitleViewHolder titleViewHolder = new TitleViewHolder(view);
        titleViewHolder.ruleView = view.findViewById(R.id.discount_title_user_rule);
        titleViewHolder.titleView = (TextView) view.findViewById(R.id.discount_title_user_title);
        titleViewHolder.chronometer = (LimitChronometer) view.findViewById(R.id.discount_title_user_chronometer);
        titleViewHolder.leftPointView = view.findViewById(R.id.left_point);
        titleViewHolder.ruleTextView = (TextView) view.findViewById(R.id.discount_title_user_rule_text);
        titleViewHolder.ruleView.setOnClickListener(this.ruleClickListener);
        return titleViewHolder;
    }
}
