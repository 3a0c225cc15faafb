package com.dorteno.app.ui.search.result;

import androidx.appcompat.widget.Toolbar;

/** Shows or hides the toolbar menu item at a position (torletor bookshelf manager: item 1, cancel). */
public final class ToolbarHelper {
    private ToolbarHelper() {
    }

    public static void setup(Toolbar toolbar, int position, boolean visible) {
        ToolbarUtils.updateMenuItem(toolbar, position, visible);
    }
}
