/*
 * Binds each shelf book, a BookLocalTable, to a grid cell showing its cover, its name and an
 * update marker. It also keeps an edit-mode flag with a set of selected book ids. convert passes
 * every cell to bindBookItem, while setEditType, selectAll, clearSelection and toggleSelection
 * change that state and then redraw. Selection is keyed by book id, so it follows a book when
 * cells move.
 */
package com.mirotro.academy.ui.home.shelf.adapter;

import android.support.v4.util.ArraySet;
import android.support.v7.widget.AppCompatCheckBox;
import android.support.v7.widget.AppCompatImageView;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.network.core.db.table.BookLocalTable;
import com.network.core.log.Logger;
import com.mirotro.academy.ImageLoader;
import com.mirotro.academy.R;

import java.util.Set;

public class ShelftItemAdapter extends BaseQuickAdapter<BookLocalTable, BaseViewHolder> {

    private boolean isEditType;
    /**
     * Selected book ids; because this is a set, selecting the same book twice keeps only one
     * entry.
     */
    private Set<Integer> selectedIds = new ArraySet<>();
    @Override
    protected void convert(BaseViewHolder helper, BookLocalTable item) {
        bindBookItem(helper,item);
    }

    public ShelftItemAdapter(int layoutResId) {
        super(layoutResId);
    }

    protected void bindBookItem(BaseViewHolder helper, BookLocalTable item) {
        Logger.debug("-->convert刷新"+item.readTime);
        AppCompatCheckBox imageView = helper.getView(R.id.item_manager_checkbox);
        boolean itemChecked = selectedIds.contains(item.getBook_id());
        if (isEditType()) {
            imageView.setVisibility(View.VISIBLE);
            helper.setVisible(R.id.item_manager_shadow, true);
            imageView.setChecked(itemChecked);
        } else {
            helper.setVisible(R.id.item_manager_shadow, false);
            imageView.setVisibility(View.GONE);
        }

        // Books that have never been read are marked as updated
        helper.setVisible(R.id.item_shelf_update, item.readTime == 0);

        AppCompatImageView bookImage = helper.getView(R.id.image_book);
        ImageLoader.with(mContext).load(item.getBook_img()).placeholder(R.mipmap.default_img).applyTransform().error(R.mipmap.default_img).applyOptions().into(bookImage);

        helper.setText(R.id.tv_book_name, item.getBook_name());

    }

    public boolean isEditType() {
        return isEditType;
    }

    /**
     * Any mode switch empties the selection and redraws all cells, so the checkboxes appear or
     * disappear.
     */
    public void setEditType(boolean editType) {
        Logger.debug("-->setmEditType:" + editType);
        this.isEditType = editType;
        clearSelection();
    }

    public void selectAll() {
        if (selectedIds == null) {
            return;
        }

        selectedIds.clear();
        for (BookLocalTable bean : mData) {
            selectedIds.add(bean.getBook_id());
        }
        notifyDataSetChanged();
    }

    public void clearSelection() {
        selectedIds.clear();
        notifyDataSetChanged();
    }

    /**
     * The data index is shifted by the header count to reach the adapter position; for example,
     * one header and index 2 redraw position 3.
     */
    public void toggleSelection(int position) {
        BookLocalTable item = getItem(position);
        if (selectedIds.contains(item.getBook_id())) {
            selectedIds.remove(item.getBook_id());
        } else {
            selectedIds.add(item.getBook_id());
        }
        int pos = position + getHeaderLayoutCount();
        notifyItemChanged(pos, pos);
    }

    /**
     * Live set, not a copy; the fragment passes it to the presenter's delete call.
     */
    public Set<Integer> getSelectedIds() {
        return selectedIds;
    }
}
