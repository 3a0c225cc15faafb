package com.mirotro.academy.ui.home.mine.adapter;

import android.support.v7.widget.SwitchCompat;
import android.view.View;
import android.widget.CompoundButton;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.mirotro.academy.R;
import com.mirotro.academy.app.AppConstants;
import com.mirotro.academy.model.entity.MineEntiy;
import com.mirotro.academy.widget.IconTextView;

import java.util.List;

/**
 * Binds a mixed list of MineEntiy rows. Type 1 is the night-mode row with a switch and type 2 is a
 * regular row. An entry whose getItemType returns any other value gets no binding in bindItem.
 */
public class MineAdapter extends BaseMultiItemQuickAdapter {
    private OnItemCheckedListener listener;

    public MineAdapter(List data) {
        super(data);

        // These type ids must match the values tested in bindItem.
        addItemType(1, R.layout.item_mine_night);
        addItemType(2, R.layout.item_mine);
    }

    /**
     * Every list entry is cast to MineEntiy, so the data list must hold only MineEntiy objects.
     */
    @Override
    protected void convert(BaseViewHolder baseViewHolder, Object item) {
        //绑定数据
        bindItem(baseViewHolder, (MineEntiy)item);
    }

    public void setListener(OnItemCheckedListener listener) {
        this.listener = listener;
    }

    /**
     * 绑定数据
     */
    protected void bindItem(BaseViewHolder holder, final MineEntiy mineItem) {
        int viewType = mineItem.getItemType();
        if (viewType == 1) {//切换模式
            //左图标
            IconTextView iconTextView = (IconTextView) holder.getView(R.id.itv_title);
            iconTextView.setText(mineItem.getTitle());
            iconTextView.setIcon(mineItem.getIcon());
            //绑定item右侧开关
            SwitchCompat switchCompat = (SwitchCompat) holder.getView(R.id.switch_night);
            // The checked state is set before this bind attaches its listener, so restoring the
            // state does not trigger the new listener.
            switchCompat.setChecked(mineItem.isNight());
            holder.setOnCheckedChangeListener(R.id.switch_night,
                    (switchCompat1, check) -> {
                        onNightCheckedChanged(holder, switchCompat1, check);
                    });
        } else if (viewType == 2) {
            //左图标
            IconTextView iconTextView = (IconTextView) holder.getView(R.id.itv_title);
            iconTextView.setText(mineItem.getTitle());
            iconTextView.setIcon(mineItem.getIcon());
            //添加条目下划线的显示与否
            holder.getView(R.id.view_line).setVisibility(mineItem.isShowLine() ? View.VISIBLE : View.GONE);
            //绑定条目点击
            holder.addOnClickListener(R.id.itv_title_item);
            //添加条目较厚下划线的显示与否
            holder.getView(R.id.view_line_blod).setVisibility(mineItem.getType() == 0 ? View.GONE : View.VISIBLE);

            //右边消息提示
            if (mineItem.getRightMsg() != null) {
                holder.setVisible(R.id.tv_right_message, true);
                holder.setText(R.id.tv_right_message, mineItem.getRightMsg());
            } else {
                holder.setGone(R.id.tv_right_message, false);
            }

            //未读消息数
            if (mineItem.getUnread_num() != 0) {
                // AppConstants.UNREAD_SHOW_DOT is a sentinel count: it shows a plain dot instead
                // of a number. Any other non-zero count is written out as text.
                if (mineItem.getUnread_num() == AppConstants.UNREAD_SHOW_DOT) {
                    holder.setVisible(R.id.account_center_message_view, true);
                    holder.setGone(R.id.account_center_message_hint_dot, false);
                    holder.setVisible(R.id.account_center_message_read_dot, true);
                } else {
                    holder.setVisible(R.id.account_center_message_view, true);
                    holder.setText(R.id.account_center_message_hint_dot, mineItem.getUnread_num() + "");
                    holder.setGone(R.id.account_center_message_read_dot, false);
                }
            } else {
                // A zero count hides the whole badge and the dot.
                holder.setGone(R.id.account_center_message_view, false);
                holder.setGone(R.id.account_center_message_read_dot, false);
            }
        }
    }

    private void onNightCheckedChanged(BaseViewHolder helper, CompoundButton buttonView,
                                       boolean isChecked) {
        if (listener != null) {
            // getLayoutPosition is read when the switch is toggled, so the position reflects the
            // row's place at that moment rather than at bind time. With no listener set, the
            // switch still flips but nothing is reported.
            listener.onItemChecked(helper.getLayoutPosition(), isChecked);
        }
    }

    public interface OnItemCheckedListener {
        void onItemChecked(int position, boolean state);
    }
}
