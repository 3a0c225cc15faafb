/*
 * Binds SelectedItem rows for a BaseQuickAdapter list, one layout per item. Rows whose item type
 * equals bookType get a cover loaded through Glide, with one drawable as both placeholder and
 * error image. They also get the localized name, category, intro, read count, formatted word count
 * and a status text. Every other row is blanked, so a recycled view does not keep the cover or
 * texts of the item it showed before.
 */
package com.torletor.app.ui.bookstores.adapter;

import android.widget.ImageView;

import util.StringUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.evbetor.app.ui.accountcenter.record.subscribe.PlaceholderOptions;

import format.DurationFormatter;

import com.bumptech.glide.Glide;

import java.util.List;

import model.SelectedItem;

/**
 * Only items whose type equals bookType (default 1) are bound. Other items have the row's cover
 * and texts cleared.
 */
public class SelectedAdapter extends BaseQuickAdapter<SelectedItem, BaseViewHolder> {
    /**
     * Read only inside convert, so a change affects only the rows bound after it.
     */
    public int bookType = 1;

    public SelectedAdapter(int layoutResId, List data) {
        super(layoutResId, data);
    }

    @Override
    public void convert(BaseViewHolder helper, SelectedItem item) {
        if (item.type == bookType) {
            Glide.with(mContext).load(item.coverUrl+"")
                    .apply(PlaceholderOptions.placeholder(2131231029).error(2131231029))
                    .into((ImageView) helper.getView(2131297313));
            helper.setText(2131297314, StringUtils.localize(item.name.trim()))
                    .setText(2131296611, StringUtils.localize(item.category)).setText(2131297311, item.readCount+"")
                    .setText(2131296631, StringUtils.localize(item.intro));
            helper.setText(2131296632, StringUtils.localize(DurationFormatter.format(item.wordCount, mContext)));
            // Status 2 selects one string resource; every other status, including unexpected
            // values, selects the other.
            if (item.status == 2) {
                helper.setText(2131296614, StringUtils.localize(mContext.getString(2131820657)));
            } else helper.setText(2131296614, StringUtils.localize(mContext.getString(2131820659)));
            helper.getView(2131297312);
        } else {
            // Clearing the Glide request on the recycled view cancels a pending load, so an
            // earlier cover cannot arrive in a row that should be empty.
            Glide.with(mContext).clear((ImageView) helper.getView(2131297313));
            helper.setText(2131297314, "").setText(2131296611, "").setText(2131297311, "")
                    .setText(2131296631, "").setText(2131296632, "").setText(2131296614, "");
        }
    }
}
