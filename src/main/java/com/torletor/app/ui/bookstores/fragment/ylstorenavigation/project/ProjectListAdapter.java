/*
 * Fills each list row from one topic book entry: name, subclass name, short intro, cover image,
 * word count, and a finished or publishing label.
 */
package com.torletor.app.ui.bookstores.fragment.ylstorenavigation.project;

import androidx.appcompat.widget.AppCompatImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.evbetor.app.util.AppUtils;
import com.mirotro.academy.R;

import java.util.List;

import app.model.YlTopicBookInfo;

/**
 * Each item must be a YlTopicBookInfo. convert casts without checking, so any other type throws
 * ClassCastException.
 */
public class ProjectListAdapter extends BaseQuickAdapter {

    /**
     * Passes the row layout and the initial item list to BaseQuickAdapter.
     */
    public ProjectListAdapter(int layoutResId, List data) {
        super(layoutResId, data);
    }

    @Override
    public final void convert(BaseViewHolder helper, Object item) {
        YlTopicBookInfo value = (YlTopicBookInfo)item;
        helper.setText(R.id.tv_book_name, value.getTopic_book_name());
        helper.setText(R.id.tv_book_type, value.getSubclass_name());
        helper.setText(R.id.tv_book_desc, value.getTopic_book_short_intro());

        AppCompatImageView ivBook = helper.getView(R.id.image_book);
        // The cover's vert value, default_img twice, and ivBook are passed through the image
        // request chain.
        com.bumptech.glide.b_2.d(mContext)
                .l(value.getCover().vert)
                .m(R.drawable.default_img)
                .f()
                .g(R.drawable.default_img)
                .h()
                .E(ivBook);
        // AppUtils.formatWordCount formats the raw count, and the result fills the word_count_unit
        // string resource.
        helper.setText(R.id.tv_book_word, mContext.getString(R.string.word_count_unit, AppUtils.formatWordCount(value.getBookWords())));

        // Status 2 shows the finished label; any other value, including 0, shows the publishing
        // label.
        if (value.getBookStatus() == 2) {
            helper.setText(R.id.tv_book_stuts, mContext.getString(R.string.book_finished_briefness));
        } else {
            helper.setText(R.id.tv_book_stuts, mContext.getString(R.string.book_publishing_briefness));
        }
    }
}
