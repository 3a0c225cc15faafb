/*
 * Fills ranking-list book rows for a RecyclerView. BaseQuickAdapter calls convert for each visible
 * row, and convert delegates to bindBook, which sets the status badge, word count, name, subclass,
 * intro and cover. The fragment passes null data at construction and fills the list later.
 */
package com.mirotro.academy.ui.listpage.adapter;

import android.support.annotation.Nullable;
import android.support.v7.widget.AppCompatImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.mirotro.academy.R;
import com.mirotro.academy.ImageLoader;
import com.mirotro.academy.model.pojo.BooksBean;
import com.mirotro.academy.util.WordCountFormatter;

import java.util.List;

public class CommRvAdapter extends BaseQuickAdapter<BooksBean, BaseViewHolder> {
    @Override
    protected void convert(BaseViewHolder helper, BooksBean item) {
        bindBook(helper, item);
    }

    public CommRvAdapter(int layoutResId, @Nullable List<BooksBean> data) {
        super(layoutResId, data);
    }

    protected void bindBook(BaseViewHolder holder, BooksBean item) {
        // A book_status of 1 shows the serialized label (per the comment). Every other value,
        // including 0 or an unknown code, shows the finished label.
        if (item.getBook_status() == 1) {//连载书籍
            holder.setText(R.id.tv_book_stuts, mContext.getString(R.string.book_publishing_briefness));
        } else {//完结
            holder.setText(R.id.tv_book_stuts, mContext.getString(R.string.book_finished_briefness));
        }
        // The raw word count goes through WordCountFormatter before it is inserted into the
        // detail_word_count format string.
        String words = String.format(mContext.getString(R.string.detail_word_count), WordCountFormatter.format(item.getBook_words()));
        // Both labels are made visible on every bind, so a recycled row shows them whatever
        // visibility it had before.
        holder.setVisible(R.id.tv_book_word, true);
        holder.setVisible(R.id.tv_book_stuts, true);
        holder.setText(R.id.tv_book_word, words);
        holder.setText(R.id.tv_book_name, item.getBook_name());
        holder.setText(R.id.tv_book_type, item.getSubclass_name());
        holder.setText(R.id.tv_book_desc, item.getBook_intro());
        AppCompatImageView imageView = (AppCompatImageView) holder.getView(R.id.image_book);
        // getBook_cover() must return non-null here, or the bind throws before the image request
        // starts.
        ImageLoader.with(mContext)
                .load(item.getBook_cover().getVert())
                .placeholder(R.mipmap.default_img)
                .centerCrop()
                .error(R.mipmap.default_img)
                .dontAnimate()
                .into(imageView);
    }
}
