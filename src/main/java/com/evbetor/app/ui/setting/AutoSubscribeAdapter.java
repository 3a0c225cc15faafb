/*
 * List adapter that shows each book's localized name with a switch, which is on unless the book id
 * is in unsubscribedIds. unsubscribedIds must be assigned before the first bind, or convert throws
 * NullPointerException. Switch changes go to AutoSubscribeSwitchListener, which reads
 * clickListener.
 */
package com.evbetor.app.ui.setting;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.mirotro.academy.R;

import android.widget.CompoundButton;

import java.util.HashSet;
import java.util.List;

import model.Book;

import util.StringUtils;

public class AutoSubscribeAdapter extends BaseQuickAdapter<Book, BaseViewHolder> {
    public NetworkTestEmitter clickListener;
    public HashSet<Integer> unsubscribedIds;

    public AutoSubscribeAdapter(int i, List<Book> list) {
        super(i, list);
    }

    @Override
    public final void convert(BaseViewHolder baseViewHolder, Book book) {
        // The old listener is removed before setChecked, so a recycled row does not report the
        // programmatic state change as a user toggle.
        baseViewHolder.setOnCheckedChangeListener(R.id.auto_subscribe_switch, (CompoundButton.OnCheckedChangeListener) null);
        baseViewHolder.setText(R.id.auto_subscribe_name, StringUtils.localize(book.name)).setChecked(R.id.auto_subscribe_switch, !this.unsubscribedIds.contains(Integer.valueOf(book.id)));
        baseViewHolder.setOnCheckedChangeListener(R.id.auto_subscribe_switch, new AutoSubscribeSwitchListener(this, book));
    }

    @Override
    public final long getItemId(int i) {
        // Item ids come from book ids, with the int widened to long.
        return this.mData.get(i).id;
    }
}
