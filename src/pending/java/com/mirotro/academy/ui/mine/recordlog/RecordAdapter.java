/*
 * Adapts spending records to list rows with name, date, time, coin and premium amounts. A
 * year-month header is shown above a row when its record's time starts a new group, judged by
 * comparing it with the record just before it in the adapter's data.
 */
package com.mirotro.academy.ui.mine.recordlog;

import android.support.annotation.Nullable;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.mirotro.academy.R;
import com.mirotro.academy.model.pojo.RewardLogBean;
import com.mirotro.academy.util.DateFormatter;

import java.util.List;

public class RecordAdapter extends BaseQuickAdapter<RewardLogBean, BaseViewHolder> {


    public RecordAdapter(int layoutResId, @Nullable List<RewardLogBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, RewardLogBean item) {
        bindRecord(helper,item);
    }

    protected void bindRecord(BaseViewHolder helper,RewardLogBean record) {
        // Cost time is stored in seconds and scaled to milliseconds for DateFormatter; a value of
        // zero means no time, so the header is hidden.
        long costTime = record.getCost_time() * 1000l;
        TextView tv_tag = helper.getView(R.id.tv_tag);
        if (costTime != 0l) {
            // The layout position picks the neighbour from mData, so it must match the record's
            // index in the data list.
            int position = helper.getLayoutPosition();
            Integer[] costTimeArray = DateFormatter.getYearMonth(costTime);
            // The first row always gets a header when it has a time.
            if (position == 0) {
                tv_tag.setVisibility(View.VISIBLE);
                helper.setText(R.id.tv_tag, costTimeArray[0] + "年" + costTimeArray[1] + "月");
            } else {
                RewardLogBean lastRecord = mData.get(position - 1);
                long lastCostTime = lastRecord.getCost_time() * 1000l;
                if (lastCostTime != 0l) {
                    Integer[] lastCostTimeArray = DateFormatter.getYearMonth(lastCostTime);
                    // Example: previous row in month 5 and this row in month 4 of the same year
                    // shows a header; both in month 4 hides it.
                    if (lastCostTimeArray[0] > costTimeArray[0]) {
                        tv_tag.setVisibility(View.VISIBLE);
                        helper.setText(R.id.tv_tag, costTimeArray[0] + "年" + costTimeArray[1] + "月");
                    } else if (lastCostTimeArray[1] > costTimeArray[1]) {
                        //看  另外的时间不同:年月不同那么才显示
                        tv_tag.setVisibility(View.VISIBLE);
                        helper.setText(R.id.tv_tag, costTimeArray[0] + "年" + costTimeArray[1] + "月");
                    } else {
                        tv_tag.setVisibility(View.GONE);
                    }
                }else {
                    // Without a time on the previous record no boundary can be detected, so the
                    // header stays hidden.
                    tv_tag.setVisibility(View.GONE);
                }

            }
        } else {
            tv_tag.setVisibility(View.GONE);
        }
        helper.setText(R.id.item_record_detail_name, record.getBook_name());
        // Both lines cut the same formatted string: characters 5 to 10 go to the date view and the
        // rest from 11 on to the time view, so that string must be at least 11 characters long.
        helper.setText(R.id.item_record_time_date, DateFormatter.formatDateTime(record.getCost_time()*1000l).substring(5, 11));
        helper.setText(R.id.item_record_time_second, DateFormatter.formatDateTime(record.getCost_time()*1000l).substring(11));
        helper.setText(R.id.item_record_detail_coin, record.getCost_coin() + mContext.getString(R.string.coin_unit));
        helper.setText(R.id.item_record_detail_premium, record.getCost_premium() + mContext.getString(R.string.premium_unit));
    }

}
