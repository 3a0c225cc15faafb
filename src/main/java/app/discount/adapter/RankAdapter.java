/*
 * Lists discount ranks as one text row each in a vertical vlayout list. Binding builds the row as
 * the 1-based position, a dot, and the save hint filled with the user's nick and reduced coins. It
 * then colors the tail of the row through a span. The public ranks list is read directly, so it
 * must be set before the adapter is attached.
 */
package app.discount.adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;
import com.alibaba.android.vlayout.layout.LinearLayoutHelper;
import com.alibaba.android.vlayout.layout.MarginLayoutHelper;
import com.mirotro.academy.R;

import java.util.ArrayList;

import app.model.DiscountRank;

import util.StringUtils;

import app.util3.AppUtils;

public final class RankAdapter extends DelegateAdapter.Adapter<RankViewHolder> {
    public ArrayList<DiscountRank> ranks;

    public final int getItemCount() {
        return this.ranks.size();
    }

    public final int getItemViewType(int i) {
        return 3;
    }

    @Override
    public final void onBindViewHolder(@NonNull RankViewHolder rankViewHolder, int i) {
        Context context = rankViewHolder.itemView.getContext();
        // Position 0 is shown as "1.", so the numbering follows list order and not any field of
        // DiscountRank.
        StringBuilder e = new StringBuilder().append(i + 1).append(".");
        Object[] objArr = new Object[2];
        objArr[0] = this.ranks.get(i).getUserNick();
        objArr[1] = Integer.valueOf(this.ranks.get(i).getReductionCoin());
        String format = e.append(String.format(context.getString(R.string.discount_product_user_save_hint), objArr)).toString();
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(StringUtils.localize(format));
        // The span is measured from the end of format and covers the coin digits plus 2
        // characters. For 12 coins it covers the final 4 characters, whatever the row's position.
        spannableStringBuilder.setSpan(new ForegroundColorSpan(Color.parseColor("#FF5252")), format.length() - (String.valueOf(this.ranks.get(i).getReductionCoin()).length() + 2), format.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        rankViewHolder.titleView.setText(spannableStringBuilder);
    }

    @NonNull
    public final LayoutHelper onCreateLayoutHelper() {
        MarginLayoutHelper marginLayoutHelper = new LinearLayoutHelper();
        // The 12dp margin sits below the whole list block, not between the rows.
        marginLayoutHelper.setMarginBottom((int) AppUtils.dpToPxFloat(12.0f));
        return marginLayoutHelper;
    }

    @Override
    @NonNull
    public final RankViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_discount_user_rank, viewGroup, false);
        RankViewHolder rankViewHolder = new RankViewHolder(view);
        rankViewHolder.titleView = (TextView) view.findViewById(R.id.item_rank_title);
        return rankViewHolder;
    }
}
