/*
 * Binds each book row to a name and an auto-subscribe switch that shows as on only when
 * autoSubscribe equals 1. User toggles go to the one registered OnSwitchCheckedListener together
 * with the row's layout position, and convert delegates to bindItem so subclasses can override the
 * binding.
 */
package com.mirotro.academy.ui.mine.autosubscription;

import android.widget.CompoundButton;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.network.core.db.table.BookLocalTable;
import com.mirotro.academy.R;

import java.util.List;

public class AutoSubscribeAdapter extends BaseQuickAdapter<BookLocalTable, BaseViewHolder> {


    private OnSwitchCheckedListener switchListener;

    public AutoSubscribeAdapter(int layoutResId, List<BookLocalTable> data) {
        super(layoutResId, data);
    }


    @Override
    protected void convert(BaseViewHolder helper, BookLocalTable item) {
        bindItem(helper, item);
    }

    public void setSwitchListener(OnSwitchCheckedListener switchListener) {
        this.switchListener = switchListener;
    }

    protected void bindItem(BaseViewHolder helper, BookLocalTable item) {
        // The switch listener is cleared before setChecked so that restoring a recycled row's
        // state does not report a toggle for the row's previous book. The listener is attached
        // again only afterwards.
        helper.setText(R.id.auto_subscribe_name, item.getBook_name())
                .setOnCheckedChangeListener(R.id.auto_subscribe_switch, (CompoundButton.OnCheckedChangeListener) null)
                .setChecked(R.id.auto_subscribe_switch, item.autoSubscribe == 1)
                .setOnCheckedChangeListener(R.id.auto_subscribe_switch, (v, checked) -> onSwitchToggled(helper, v, checked));
    }

    private void onSwitchToggled(BaseViewHolder helper, CompoundButton v, boolean checked) {
        if (switchListener != null) {
            switchListener.onSwitchChecked(helper.getLayoutPosition(), checked);
        }
    }

    public interface OnSwitchCheckedListener {

        void onSwitchChecked(int layoutPosition, boolean checked);

    }
}
