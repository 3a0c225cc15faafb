/*
 * Fills premium-grant log rows: convert passes each bean to fillLogItem, which writes its type, an
 * end date and a creation date through localized templates, and the coin count with a leading plus
 * sign; getItemId exposes each bean's id.
 */
package com.mirotro.academy.ui.mine.presentationlog;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.mirotro.academy.R;
import com.mirotro.academy.model.pojo.PresentationLogBean;
import com.mirotro.academy.util.DateFormatter;

import java.util.List;

public class PresentationAdapter extends BaseQuickAdapter<PresentationLogBean, BaseViewHolder> {

    public PresentationAdapter(int layoutResId, List<PresentationLogBean> data) {
        super(layoutResId, data);
    }

    protected void fillLogItem(BaseViewHolder helper, PresentationLogBean bean) {
        // Both times come in seconds and are scaled by 1000L into long milliseconds before
        // formatting; mContext, the adapter's context, supplies both templates.
        helper.setText(R.id.item_premium_title, bean.getType())

                .setText(R.id.item_premium_period,
                        String.format(mContext.getString(R.string.premium_list_deadline_hint),
                                DateFormatter.formatDate(bean.getPremium_end() * 1000L)))
                .setText(R.id.item_premium_create_time,
                        String.format(mContext.getString(R.string.premium_list_giving_time_hint),
                                DateFormatter.formatDate(bean.getPremium_create() * 1000L)))
                .setText(R.id.item_premium_num, String.format("+%s", bean.getPremium_coin()));
    }

    @Override
    protected void convert(BaseViewHolder helper, PresentationLogBean item) {
        fillLogItem(helper, item);
    }

    @Override
    public long getItemId(int position) {
        // Returns the bean's id in both branches, so an id of 0 simply stays 0.
        return getItem(position).getId() != 0 ? getItem(position).getId() : 0;
    }

}
