/*
 * Fills one item_message row per MessageDataBean with its title, formatted time and content, and
 * shows or hides a hint view depending on the message status. convert is the adapter's per-row
 * hook and only forwards to bindItem, which a subclass can override.
 */
package com.mirotro.academy.ui.mine.messagecenter;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.mirotro.academy.R;
import com.mirotro.academy.model.pojo.MessageDataBean;
import com.mirotro.academy.util.DateFormatter;

import java.util.List;

public class MessageCenterAdapter extends BaseQuickAdapter<MessageDataBean, BaseViewHolder> {

    public MessageCenterAdapter(int layoutResId, @Nullable List<MessageDataBean> data) {
        super(layoutResId, data);

    }

    @Override
    protected void convert(BaseViewHolder viewHolder, MessageDataBean item) {
        bindItem(viewHolder,item);
    }


    protected void bindItem(BaseViewHolder holder, MessageDataBean bean) {
        // add_time is multiplied by 1000L, so it is taken as seconds and passed on as
        // milliseconds; for example, 1500000000 becomes 1500000000000. The long literal keeps the
        // product from overflowing int. The hint is visible only when status_code equals "unread",
        // and a null status hides it.
        holder.setText(R.id.item_message_title, bean.getTitle())
                .setText(R.id.item_message_time_stamp,
                        DateFormatter.formatTime(bean.getAdd_time() * 1000L))
                .setText(R.id.item_message_desc, bean.getContent())
                .setGone(R.id.item_message_hint, "unread".equals(bean.getStatus_code()));
    }
}
