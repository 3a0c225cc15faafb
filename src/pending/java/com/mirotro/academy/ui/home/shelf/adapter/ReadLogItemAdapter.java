/*
 * Binds each reading-history row, a BookLocalTable, to the row layout and holds the state the
 * fragment drives. That state is the ids of books already on the shelf, which hide a row's add
 * button, and an edit-mode flag with a set of selected book ids. convert passes every row to
 * bindBookItem. Each setter or selection method changes state and then asks the list to redraw.
 * Selection is keyed by book id rather than position, so it follows a book when rows move.
 */
package com.mirotro.academy.ui.home.shelf.adapter;

import android.support.annotation.Nullable;
import android.support.v4.util.ArraySet;
import android.support.v7.widget.AppCompatCheckBox;
import android.support.v7.widget.AppCompatImageView;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.network.core.db.table.BookLocalTable;
import com.network.core.log.Logger;
import com.mirotro.academy.ImageLoader;
import com.mirotro.academy.R;

import java.util.List;
import java.util.Set;

public class ReadLogItemAdapter extends BaseQuickAdapter<BookLocalTable, BaseViewHolder> {
    /**
     * Null until setShelfIds is called, and while it is null every row shows its add button.
     * getShelfIds returns this same list, and the fragment appends to it directly.
     */
    private List<Integer> shelfIds;
    private boolean isEditType;
    private Set<Integer> selectedIds = new ArraySet<>();


    @Override
    protected void convert(BaseViewHolder helper, BookLocalTable item) {
        bindBookItem(helper,item);
    }

    public ReadLogItemAdapter(int layoutResId, @Nullable List<BookLocalTable> data) {
        super(layoutResId, data);
    }

    /**
     * The list must not be null, because toString is called on it before all rows are redrawn.
     */
    public void setShelfIds(List<Integer> shelfIds) {
        this.shelfIds = shelfIds;
        Logger.debug("shelfList:"+shelfIds.toString());
        notifyDataSetChanged();
    }

    public List<Integer> getShelfIds(){
        return shelfIds;
    }


    protected void bindBookItem(BaseViewHolder helper, BookLocalTable item) {
        AppCompatCheckBox imageView = helper.getView(R.id.item_manager_checkbox);
        boolean itemChecked = selectedIds.contains(item.book_id);
        if (isEditType()) {
            imageView.setVisibility(View.VISIBLE);
            helper.setVisible(R.id.item_manager_shadow, true);
            imageView.setChecked(itemChecked);
        } else {
            helper.setVisible(R.id.item_manager_shadow, false);
            imageView.setVisibility(View.GONE);
        }

        helper.setText(R.id.tv_book_name, item.book_name);
        String chapterTitle = item.getChapterTitle();
        // A null chapter title gets the not-read text; any other title is inserted into the
        // read-progress format string.
        if (chapterTitle == null) {
            helper.setText(R.id.tv_book_desc, mContext.getString(R.string.booklog_noread));
        } else {
            helper.setText(R.id.tv_book_desc, String.format(mContext.getString(R.string.booklog_read), chapterTitle));
        }

        AppCompatImageView bookImage = helper.getView(R.id.image_book);
        ImageLoader.with(mContext).load(item.book_img).placeholder(R.mipmap.default_img).applyTransform().error(R.mipmap.default_img).applyOptions().into(bookImage);

        // The "add to shelf" button is only shown for books that are not on the shelf yet
        TextView addwType = (TextView)helper.getView(R.id.add_book_shelf);
        if (shelfIds != null && shelfIds.contains(item.getBook_id())){
            addwType.setVisibility(View.GONE);
        }else {
            addwType.setVisibility(View.VISIBLE);
            // Registering the button as a child view is what routes its taps to the adapter's item
            // child click listener; a hidden button is not registered in this bind.
            helper.addOnClickListener(R.id.add_book_shelf);
        }
    }


    public boolean isEditType() {
        return isEditType;
    }

    /**
     * Switching mode in either direction empties the selection, and clearSelection's full redraw
     * shows or hides every checkbox for the new mode.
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
            selectedIds.add(bean.book_id);
        }
        notifyDataSetChanged();
    }

    public void clearSelection() {
        selectedIds.clear();
        notifyDataSetChanged();
    }

    /**
     * Flips the book's membership in the selection; for example, book 42 that is already selected
     * is removed. The data index is used directly as the adapter position and is also passed as
     * the payload.
     */
    public void toggleSelection(int position) {
        BookLocalTable item = getItem(position);
        if (selectedIds.contains(item.book_id)) {
            selectedIds.remove(item.book_id);
        } else {
            selectedIds.add(item.book_id);
        }
        notifyItemChanged(position, position);
    }

    /**
     * Returns the live set, not a copy; the fragment hands it to the presenter for deletion.
     */
    public Set<Integer> getSelectedIds() {
        return selectedIds;
    }
}
