/*
 * Fills a single-layout list of selected books, where each SelectedItemBean.BooksBean supplies a
 * cover, a description, a title, a read count and a subclass name. The layout id comes from the
 * caller.
 */
package com.mirotro.academy.ui.home.bookcase.adapter;

import android.widget.ImageView;

import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.mirotro.academy.ImageLoader;
import com.mirotro.academy.R;
import com.mirotro.academy.model.pojo.SelectedItemBean;

import java.util.List;

public class SelectedAdapter extends BaseQuickAdapter {


    @Override
    protected void convert(BaseViewHolder helper, Object item) {
        // Every item in the data list must be a SelectedItemBean.BooksBean, or this cast throws.
        bindBook(helper, (SelectedItemBean.BooksBean) item);
    }

    public SelectedAdapter(int layoutResId, List data) {
        super(layoutResId, data);
    }

    protected void bindBook(BaseViewHolder helper, SelectedItemBean.BooksBean item) {

        // The cover is concatenated into a string before loading, and the same default image is
        // passed through both RequestOptions calls.
        ImageLoader.with(mContext).load("" + item.getCover())
                .apply(new RequestOptions().a(R.mipmap.default_h_img).b(R.mipmap.default_h_img))
                .into((ImageView) helper.getView(R.id.item_choice_cover));
        helper.setText(R.id.item_choice_intro, item.getDesc())
                .setText(R.id.book_name, item.getTitle())
                .setText(R.id.item_choice_count, "" + item.getRead_num())
                .setText(R.id.book_type, item.getSubclass_name());
        // Section type 2 shows the boy tab label in the word-count view, and any other value shows
        // the girl tab label.
        if (item.getSection_type() == 2) {
            helper.setText(R.id.book_words_num, mContext.getString(R.string.tab_bookstore_boy));
        } else {
            helper.setText(R.id.book_words_num, mContext.getString(R.string.tab_bookstore_girl));
        }
        helper.getView(R.id.item_choice_count_img);
    }
}
