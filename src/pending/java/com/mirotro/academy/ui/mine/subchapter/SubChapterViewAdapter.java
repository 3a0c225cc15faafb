/*
 * Fills each item_record_detail row from a BookSubChapterlog record: the chapter title, the record
 * time split into a date label and a time label, and the coin and premium amounts, each followed
 * by its unit string.
 */
package com.mirotro.academy.ui.mine.subchapter;

import android.content.Context;
import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.mirotro.academy.R;
import com.mirotro.academy.model.pojo.BookSubChapterlog;
import com.mirotro.academy.util.DateFormatter;

import java.util.List;

public class SubChapterViewAdapter extends BaseQuickAdapter<BookSubChapterlog, BaseViewHolder> {

    public SubChapterViewAdapter(int layoutResId, @Nullable List<BookSubChapterlog> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, BookSubChapterlog item) {
        convertChapter(helper,item);
    }

    protected void convertChapter(BaseViewHolder helper, BookSubChapterlog item) {
        helper.setText(R.id.item_record_detail_name,item.getChapter_title());
        Context context = helper.itemView.getContext();

        // The 1000L literal makes the product a long. Characters 5 to 10 of the formatted text go
        // to the date label and everything from index 11 to the time label, which needs that
        // string to be at least 11 characters long.
        helper.setText(R.id.item_record_time_date, DateFormatter.formatDateTime(item.getCost_time()*1000L).substring(5,11));
        helper.setText(R.id.item_record_time_second, DateFormatter.formatDateTime(item.getCost_time()*1000L).substring(11));
        helper.setText(R.id.item_record_detail_coin, item.getCoin()+context.getString(R.string.coin_unit));
        helper.setText(R.id.item_record_detail_premium, item.getPremium()+context.getString(R.string.premium_unit));
    }

}
