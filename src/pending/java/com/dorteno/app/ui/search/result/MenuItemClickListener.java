package com.dorteno.app.ui.search.result;

import android.content.Intent;
import android.view.MenuItem;

import androidx.appcompat.widget.Toolbar;

import com.evbetor.app.ui.search.SearchActivity;
import com.torletor.app.R;
import com.torletor.app.ui.bookshelf.manager.BookshelfManagerFragment;
import com.torletor.app.ui.boutique.BoutiqueFragment;

import yd.BookshelfItem;

/**
 * Toolbar menu listener shared by two torletor screens. On the boutique tab the search item opens
 * the search screen. On the bookshelf manager "select all" selects every listed book and "cancel"
 * clears the selection; the delete hint's count follows and the two items swap visibility.
 */
public final class MenuItemClickListener implements Toolbar.OnMenuItemClickListener {
    public final Object host;

    public MenuItemClickListener(Object host) {
        this.host = host;
    }

    @Override
    public boolean onMenuItemClick(MenuItem item) {
        if (host instanceof BoutiqueFragment) {
            if (item.getItemId() != R.id.boutique_search) {
                return false;
            }
            BoutiqueFragment fragment = (BoutiqueFragment) host;
            fragment.startActivity(new Intent(fragment.requireContext(), SearchActivity.class));
            return true;
        }
        BookshelfManagerFragment fragment = (BookshelfManagerFragment) host;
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
        fragment.mDeleteHint.setText(fragment.buildDeleteHint(fragment.adapter.getSelectedCount()));
        ToolbarUtils.updateMenuItem(fragment.mToolbar, 0, !selectAll);
        ToolbarUtils.updateMenuItem(fragment.mToolbar, 1, selectAll);
        return true;
    }
}
