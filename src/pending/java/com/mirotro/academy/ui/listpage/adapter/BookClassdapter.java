/*
 * Shows book categories in a RecyclerView list through BaseQuickAdapter. For each row the library
 * calls convert, which hands the row to bindBookClass to fill it.
 */
package com.mirotro.academy.ui.listpage.adapter;

import android.support.annotation.Nullable;
import android.support.v7.widget.AppCompatImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.mirotro.academy.R;
import com.mirotro.academy.ImageLoader;
import com.mirotro.academy.model.pojo.BookClassBean;

import java.util.List;

public class BookClassdapter extends BaseQuickAdapter<BookClassBean,BaseViewHolder> {
    @Override
    protected void convert(BaseViewHolder helper, BookClassBean item) {
        bindBookClass(helper,item);
    }

    public BookClassdapter(int layoutResId, @Nullable List<BookClassBean> data) {
        super(layoutResId, data);
    }

    /**
     * Sets the category name and loads the category image into image_book. The same default image
     * serves as the placeholder while loading and as the fallback when loading fails, so a
     * recycled row never keeps the previous row's picture.
     */
    protected void bindBookClass(BaseViewHolder holder, BookClassBean item) {
        holder.setText(R.id.tv_class_name,item.getName());
        AppCompatImageView imageView = (AppCompatImageView) holder.getView(R.id.image_book);
        ImageLoader.with(mContext)
                .load(item.getImage_url())
                .placeholder(R.mipmap.default_img)
                .centerCrop()
                .error(R.mipmap.default_img)
                .dontAnimate()
                .into(imageView);
    }
}
