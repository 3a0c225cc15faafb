/*
 * Builds a topic page list that mixes one kind of header row with book rows, using
 * BaseMultiItemQuickAdapter. The constructor maps each item type to a layout. The library picks
 * the layout from each ProjectLocalBean's type, and bindProjectItem then switches on that same
 * view type to read either the topic info or the wrapped BooksBean. Items must carry type 1 or 2
 * to be laid out as registered.
 */
package com.mirotro.academy.ui.listpage.adapter;

import android.content.Context;
import android.support.v7.widget.AppCompatImageView;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.mirotro.academy.R;
import com.mirotro.academy.ImageLoader;
import com.mirotro.academy.model.TopicInfoBean;
import com.mirotro.academy.model.pojo.BooksBean;
import com.mirotro.academy.model.pojo.ProjectLocalBean;

import java.util.List;

public class ProjectListAdapter extends BaseMultiItemQuickAdapter<ProjectLocalBean, BaseViewHolder> {
    @Override
    protected void convert(BaseViewHolder helper, ProjectLocalBean item) {
        bindProjectItem(helper, item);
    }

    public ProjectListAdapter(Context context, List<ProjectLocalBean> data) {
        super(data);
        // Type 1 uses the header layout and type 2 reuses the book row layout from the ranking
        // list. The ids bound below must exist in the matching layout.
        addItemType(1, R.layout.item_project_header);
        addItemType(2, R.layout.item_book_case_2);
    }

    protected void bindProjectItem(BaseViewHolder holder, ProjectLocalBean bean) {
        // The view type decides which part of the bean is read. Case 1 needs getTopic_info() to be
        // non-null, and case 2 needs getBooksBean() to be non-null. Any other type binds nothing.
        switch (holder.getItemViewType()) {
            case 1:
                //专题头部
                TopicInfoBean topicInfoBean = bean.getTopic_info();
                // The header uses the wide default image (default_h_img) and the topic's top
                // cover, unlike the book rows.
                holder.setText(R.id.tv_title, topicInfoBean.getShort_name());
                holder.setText(R.id.tv_hint, topicInfoBean.getShort_intro());
                ImageView img = (ImageView) holder.getView(R.id.img_project);
                ImageLoader.with(mContext)
                        .load(topicInfoBean.getTop_cover())
                        .placeholder(R.mipmap.default_h_img)
                        .centerCrop()
                        .error(R.mipmap.default_h_img)
                        .dontAnimate()
                        .into(img);
                break;
            case 2:
                BooksBean item = bean.getBooksBean();
                // Book rows inside a topic show the topic-specific name and short intro instead of
                // the book's own name and intro.
                holder.setText(R.id.tv_book_name, item.getTopic_book_name());
                holder.setText(R.id.tv_book_type, item.getSubclass_name());
                holder.setText(R.id.tv_book_desc, item.getTopic_book_short_intro());
                AppCompatImageView imageView = (AppCompatImageView) holder.getView(R.id.image_book);
                ImageLoader.with(mContext)
                        .load(item.getBook_cover().getVert())
                        .placeholder(R.mipmap.default_img)
                        .centerCrop()
                        .error(R.mipmap.default_img)
                        .dontAnimate()
                        .into(imageView);
                break;
        }

    }
}
