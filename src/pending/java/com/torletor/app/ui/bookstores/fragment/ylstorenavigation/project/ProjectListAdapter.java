package com.torletor.app.ui.bookstores.fragment.ylstorenavigation.project;

import androidx.appcompat.widget.AppCompatImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.evbetor.app.util.AppUtils;
import com.mirotro.academy.R;

import java.util.List;

import app.model.TopicBookInfo;

/**
 * Each item must be a TopicBookInfo. convert casts without checking, so any other type throws
 * ClassCastException.
 */
public class ProjectListAdapter extends BaseQuickAdapter {

    public ProjectListAdapter(int layoutResId, List data) {
        super(layoutResId, data);
    }

    @Override
    public final void convert(BaseViewHolder helper, Object item) {
        TopicBookInfo value = (TopicBookInfo)item;
        helper.setText(R.id.tv_book_name, ((TopicBookInfo) value).topicBookName);
        helper.setText(R.id.tv_book_type, value.subclassName);
        helper.setText(R.id.tv_book_desc, value.topicBookShortIntro);

        AppCompatImageView ivBook = helper.getView(R.id.image_book);
        // cover is read directly, so every item needs a non-null cover.
        com.bumptech.glide.b_2.d(mContext)
                .l(value.cover.url)
                .m(R.drawable.default_img)
                .f()
                .g(R.drawable.default_img)
                .h()
                .E(ivBook);
        helper.setText(R.id.tv_book_word, mContext.getString(R.string.word_count_unit, AppUtils.formatWordCount(value.bookWords)));

        // Only status 2 shows the finished label. Every other value, unknown ones included, shows
        // the publishing label.
        if (value.bookStatus == 2) {
            helper.setText(R.id.tv_book_stuts, mContext.getString(R.string.book_finished_briefness));
        } else {
            helper.setText(R.id.tv_book_stuts, mContext.getString(R.string.book_publishing_briefness));
        }
    }
}
