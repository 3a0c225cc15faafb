package com.dorteno.app.ui.search.result;

import android.view.MenuItem;

import androidx.appcompat.widget.Toolbar;

import com.evbetor.app.R;
import com.evbetor.app.ui.bookshelf.manager.BookshelfManagerFragment;

import model.BookshelfItem;

/**
 * Toolbar menu of the evbetor bookshelf manager: "select all" selects every listed book, "cancel"
 * clears the selection; the delete button's count follows and the two items swap visibility.
 */
public final class BookshelfMenuItemListener implements Toolbar.OnMenuItemClickListener {
    public final BookshelfManagerFragment fragment;

    public BookshelfMenuItemListener(BookshelfManagerFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onMenuItemClick(MenuItem item) {
        boolean selectAll = item.getItemId() == R.id.bookshelf_manager_select_all;
        if (selectAll) {
            for (Object entry : fragment.adapter.getData()) {
                fragment.adapter.selectedIds.add(((BookshelfItem) entry).book.id);
            }
        } else if (item.getItemId() == R.id.bookshelf_manager_cancel) {
            fragment.adapter.selectedIds.clear();
        } else {
            return false;
        }
        fragment.adapter.notifyDataSetChanged();
        fragment.mDelete.setText(String.format(fragment.getString(2131821079), fragment.adapter.getSelectedCount()));
        ToolbarUtils.updateMenuItem(fragment.mToolbar, 0, !selectAll);
        ToolbarUtils.updateMenuItem(fragment.mToolbar, 1, selectAll);
        return true;
    }
}
