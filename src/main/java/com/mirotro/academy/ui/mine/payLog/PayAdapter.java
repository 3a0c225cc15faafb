/*
 * Fills recharge log rows: convert passes each bean to fillLogItem, which writes coins, currency
 * and fee, time and an optional bonus remark.
 */
package com.mirotro.academy.ui.mine.payLog;

import android.text.TextUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.mirotro.academy.R;
import com.mirotro.academy.model.pojo.RechargeLogBean;
import com.mirotro.academy.util.DateFormatter;

import java.util.List;

public class PayAdapter extends BaseQuickAdapter<RechargeLogBean, BaseViewHolder> {

    public PayAdapter(int layoutResId, List<RechargeLogBean> data) {
        super(layoutResId, data);
    }

    protected void fillLogItem(BaseViewHolder helper, RechargeLogBean bean) {
        String premium = String.valueOf(bean.getOrder_premium());
        // Bonus only when the premium text parses to a nonzero integer: premium 50 fills the
        // remark with "50", premium 0 leaves it blank.
        boolean isGiven = !TextUtils.isEmpty(premium) && Integer.parseInt(premium) != 0;
        // Seconds to milliseconds; the long literal makes the multiplication happen in long, so
        // large second values don't wrap as int math would.
        String orderAt = DateFormatter.formatDate(bean.getOrder_modify() * 1000L);
        bean.getCurrency_code();
        // The blank remark is set explicitly so a recycled row drops the prior item's text.
        helper.setText(R.id.item_payment_coin, String.format("+%s", bean.getOrder_coin()))
                .setText(R.id.item_payment_cny, String.format("%s %s", bean.getCurrency_code(), bean.getOrder_fee()))
                .setText(R.id.item_payment_time, orderAt)
                .setText(R.id.item_payment_remark,
                        isGiven ? String.format(helper.itemView.getContext().getString(R.string.pay_log_text), premium) : "");
    }

    @Override
    protected void convert(BaseViewHolder helper, RechargeLogBean item) {
        fillLogItem(helper, item);
    }

}
