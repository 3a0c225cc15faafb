/*
 * Binds one subscription record. The cover image falls back to a default, the detail indicator
 * shows only for partial subscriptions, the count line names the whole book or the chapter count,
 * and the cost line joins coins and premium. The date is shown from a seconds timestamp.
 */
package com.mirotro.academy.ui.mine.subScription;

import android.support.annotation.Nullable;
import android.widget.ImageView;

import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.mirotro.academy.ImageLoader;
import com.mirotro.academy.R;
import com.mirotro.academy.model.pojo.BookSubscriptionLog;
import com.mirotro.academy.util.DateFormatter;

import java.util.List;

public class SubScriptionLogAdapter extends BaseQuickAdapter<BookSubscriptionLog, BaseViewHolder> {

    public SubScriptionLogAdapter(int layoutResId, @Nullable List<BookSubscriptionLog> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, BookSubscriptionLog item) {
        convertLogItem(helper, item);
    }

    protected void convertLogItem(BaseViewHolder helper, BookSubscriptionLog item) {
        // 封面
        String imgUrl = (item.getBook_cover() == null) ? "" : item.getBook_cover().getVert();
        ImageLoader.with(mContext).load(imgUrl)
                .transition(DrawableTransitionOptions.withCrossFade())
                .apply(new RequestOptions().placeholder(R.mipmap.default_img).error(R.mipmap.default_img))
                .into((ImageView) helper.getView(R.id.item_subscribe_record_cover));
        // 详情
        if (item.isWhole_subscribe())
            helper.setVisible(R.id.item_subscribe_record_detail, false);
        else
            helper.setVisible(R.id.item_subscribe_record_detail, true);
        // 订购信息
        String count = item.isWhole_subscribe() ? mContext.getString(R.string.subscribe_book_hint)
                : String.format(mContext.getString(R.string.subscribe_chapter_hint), item.getCost_num()) ;
        // 福利币
        String coin = "";
        // Zero coins or zero premium add nothing to the cost line. For example, 30 coins and 5
        // premium give 30 + coin unit + "+5" + premium unit. Zero coins with 5 premium give 5 +
        // premium unit with no plus, and both zero leave the line empty.
        if(item.getCoin() != 0) coin = item.getCoin() + mContext.getString(R.string.coin_unit);
        // 赠送
        String premium = "";
        if(item.getPremium() != 0)  premium = (coin.equals("")) ?
                item.getPremium() + mContext.getString(R.string.premium_unit)
                : "+" + item.getPremium()+ mContext.getString(R.string.premium_unit);
        // cost_time is in seconds and is multiplied by 1000L to get milliseconds, in long
        // arithmetic. Splitting on whitespace keeps only the first token of the formatted text.
        helper.setText(R.id.item_subscribe_record_title, item.getBook_name())
                .setText(R.id.item_subscribe_record_time, DateFormatter.format(item.getCost_time() * 1000L, "yyyy-MM-dd").split("\\s+")[0])
                .setText(R.id.item_subscribe_record_count, count)
                .setText(R.id.item_subscribe_record_coin, coin + premium);
    }
}
