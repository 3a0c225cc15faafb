/*
 * Fills rows of books the user has read with the book name, cover and current chapter, plus an
 * add-to-shelf button. The activity provides the ids of books already on the shelf through
 * setShelfBookIds, and it also adds ids to that same list after a click. bindItem checks each
 * row's book id against this list to hide or show the button. Until the list is set, it is null
 * and every row shows the button.
 */
package com.mirotro.academy.ui.mine.minereadlog;

import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.f.g;
import com.bumptech.glide.load.d.c.c_2;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.network.core.log.Logger;
import com.mirotro.academy.ImageLoader;
import com.mirotro.academy.R;
import com.mirotro.academy.model.pojo.BooksBean;

import java.util.List;

public class MineReadLogAdapter extends BaseQuickAdapter<BooksBean, BaseViewHolder> {
    /**
     * Holds the list the activity passed in, not a copy, so ids the activity adds later are seen
     * on the next bind.
     */
    private List<Integer> shelfBookIds;

    @Override
    protected void convert(BaseViewHolder viewHolder, BooksBean item) {
        bindItem(viewHolder, item);
    }

    public MineReadLogAdapter(int layoutResId, @Nullable List<BooksBean> data) {
        super(layoutResId, data);

    }

    public void setShelfBookIds(List<Integer> shelfBookIds) {
        this.shelfBookIds = shelfBookIds;
        Logger.log("shelfList:" + shelfBookIds.toString());
    }

    public List<Integer> getShelfBookIds() {
        return shelfBookIds;
    }


    protected void bindItem(BaseViewHolder holder, BooksBean bean) {
        holder.setText(R.id.store_item_book_name, bean.getBook_name());
        // The cover comes from the vertical image of getBook_cover() and is loaded through
        // ImageLoader into the row's cover view, with default_img given as the fallback resource.
        ImageLoader.with(mContext).b(bean.getBook_cover().getVert()).b(c_2.c()).b(new g().a(R.mipmap.default_img).b(R.mipmap.default_img)).a((ImageView) holder.getView(R.id.store_item_book_cover));
        // The chapter title is substituted into the read_progress_chapter format string.
        holder.setText(R.id.store_item_book_chapter, String.format(mContext.getString(R.string.read_progress_chapter),    bean.getChapter_title()));
        TextView viewById = holder.getView(R.id.add_book_shelf);
        // Rows are recycled, so both branches set visibility explicitly. For example, with ids
        // [12, 40], book 40 hides the button, and book 7 shows it and registers its child click
        // for the activity's handler.
        if (shelfBookIds != null && shelfBookIds.contains(bean.getBook_id())) {
            viewById.setVisibility(View.GONE);
        } else {
            viewById.setVisibility(View.VISIBLE);
            holder.addOnClickListener(R.id.add_book_shelf);
        }
    }
}
