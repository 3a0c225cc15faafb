package com.dorteno.app.ui.search.result;

import androidx.appcompat.widget.Toolbar;

/** Shows or hides the toolbar menu item at a position (bookshelf manager: item 1, cancel). */
public final class ToolbarUtils {
    private ToolbarUtils() {
    }

    public static void updateMenuItem(Toolbar toolbar, int position, boolean visible) {
        toolbar.getMenu().getItem(position).setVisible(visible);
    }
}
