/*
 * Renders shelf rows in one of two layouts chosen by viewMode, which sets the view type, the
 * inflated layout and the branch taken in convert. Mode 2 shows the cover, the name, an update
 * marker and reading progress. Any other mode adds a status badge and a relative time, taken
 * either from the book update or from the last read.
 */
package com.evbetor.app.ui.bookshelf.shelf;

import android.graphics.drawable.Drawable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.format.DateUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.evbetor.app.ui.accountcenter.record.subscribe.PlaceholderOptions;

import java.util.ArrayList;
import java.util.List;

import image.ImageOptions;

import com.bumptech.glide.Glide;

import spans.BadgeSpan;

import com.bumptech.glide.RequestBuilder;

import model.Book;
import model.BookshelfItem;

public class ShelfAdapter extends BaseQuickAdapter<BookshelfItem, BaseViewHolder> {
    /**
     * Starts at 2; every row gets this value as its view type, so all rows share one mode at a
     * time.
     */
    public int viewMode = 2;

    public ShelfAdapter() {
        super(new ArrayList());
    }

    @Override
    public void setNewData(List<BookshelfItem> newData) {
        // Copies the given list so later edits to the caller's list do not reach the adapter; null
        // becomes an empty list.
        this.mData = newData == null ? new ArrayList<>() : new ArrayList<>(newData);
        notifyDataSetChanged();
    }

    @Override
    public BookshelfItem getItem(int position) {
        // Positions count headers first, so with one header, position 1 maps to data index 0.
        return mData.get(position - getHeaderLayoutCount());
    }

    @Override
    public void onBindViewHolder(BaseViewHolder viewHolder, int position, List<Object> payloads) {
        int type = getItemViewType(position);
        // Only the three row types are bound and payloads are ignored, so a partial refresh still
        // re-runs convert in full; other view types are left untouched.
        if (type == 0 || type == 1 || type == 2) {
            convert(viewHolder, getItem(position));
        }
    }

    @Override
    public int getDefItemViewType(int position) {
        return this.viewMode;
    }

    @Override
    public BaseViewHolder onCreateDefViewHolder(ViewGroup parent, int viewType) {
        int mode = this.viewMode;
        // The condition reduces to mode == 1: mode 1 takes the first layout, while 2 or any other
        // value takes the second.
        return createBaseViewHolder(parent, mode != 2 && mode == 1 ? 2131492926 : 2131492923);
    }

    @Override
    public long getItemId(int position) {
        return mData.get(position).book.id;
    }

    @Override
    public void convert(BaseViewHolder helper, BookshelfItem item) {
        Book book = item.book;
        switch (this.viewMode) {
            case 2:
                // The update marker's visibility follows whether the book changed after it was
                // last read.
                helper.setText(2131296604, book.name).setGone(2131296609, book.updateTime > book.lastReadTime).setGone(2131296600, false);
                View convertView2 = helper.getView(2131296601);
                RequestBuilder<Drawable> requestBuilder2 = Glide.with(this.mContext).load(book.cover.getVert()).apply(PlaceholderOptions.create(2131231329).error(2131231369));
                requestBuilder2.transition(ImageOptions.defaultTransition());
                requestBuilder2.into((ImageView) convertView2);
                // With no chapter in the read log a fixed string appears; otherwise the chapter
                // title is formatted in.
                helper.setText(2131296599, TextUtils.isEmpty(item.readLog.chapterTitle) ? this.mContext.getString(2131821259) : String.format(this.mContext.getString(2131821263), item.readLog.chapterTitle));
                return;
            default:
                helper.setText(2131296604, book.name).setText(2131296599, TextUtils.isEmpty(book.lastChapterTitle) ? "" : String.format(this.mContext.getString(2131821254), book.lastChapterTitle));
                View convertView3 = helper.getView(2131296601);
                RequestBuilder<Drawable> requestBuilder3 = Glide.with(this.mContext).load(book.cover.getVert()).apply(PlaceholderOptions.create(2131231329).error(2131231369));
                requestBuilder3.transition(ImageOptions.defaultTransition());
                requestBuilder3.into((ImageView) convertView3);
                if (book.updateTime > book.lastReadTime) {
                    SpannableString sb = new SpannableString(this.mContext.getString(2131821463));
                    // The badge covers the whole text; flag 17 is SPAN_INCLUSIVE_EXCLUSIVE.
                    sb.setSpan(new BadgeSpan(-1, -1165265, -1), 0, sb.length(), 17);
                    // Times are multiplied by 1000 to give DateUtils milliseconds, shown relative
                    // to now at minute resolution; for example, 90 s becomes 90,000 ms.
                    helper.setText(2131296599, String.format(this.mContext.getString(2131821254), book.lastChapterTitle)).setText(2131296607, sb).setText(2131296608, DateUtils.getRelativeTimeSpanString(book.updateTime * 1000L, System.currentTimeMillis(), 60000L));
                    return;
                } else if (!TextUtils.isEmpty(item.readLog.chapterTitle)) {
                    helper.setText(2131296599, String.format(this.mContext.getString(2131821262), item.readLog.chapterTitle)).setText(2131296607, this.mContext.getString(2131821256)).setText(2131296608, DateUtils.getRelativeTimeSpanString(item.readLog.time * 1000L, System.currentTimeMillis(), 60000L));
                    return;
                } else {
                    // With no update and no read log, the status text is a fixed string and the
                    // time cell is cleared.
                    helper.setText(2131296599, String.format(this.mContext.getString(2131821254), book.lastChapterTitle)).setText(2131296607, this.mContext.getString(2131821251)).setText(2131296608, "");
                    return;
                }
        }
    }
}
