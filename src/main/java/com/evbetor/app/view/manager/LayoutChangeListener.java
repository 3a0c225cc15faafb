/*
 * Reacts to every global layout pass of a watched view and picks by type what to adjust. Type 0
 * caps a ResizableDialog's window height at 80% of the screen. Type 1 re-shows or dismisses a
 * NestedMenuPopup and all its open menus, and any other value does the same for a SimpleMenuPopup.
 */
package com.evbetor.app.view.manager;

import android.view.View;
import android.view.ViewTreeObserver;
import android.view.WindowManager;

import androidx.appcompat.widget.MenuPopupWindow;

import java.util.ArrayList;

import menu.NestedMenuEntry;
import menu.NestedMenuPopup;
import menu.SimpleMenuPopup;

public final class LayoutChangeListener implements ViewTreeObserver.OnGlobalLayoutListener {
    /**
     * Selects the branch in onGlobalLayout and must match the class of target, which is cast
     * there.
     */
    public final int type;
    public final Object target;

    public LayoutChangeListener(Object target, int type) {
        this.type = type;
        this.target = target;
    }

    @Override
    public final void onGlobalLayout() {
        // The default branch is listed first, but Java matches a case by its value, so 0 and 1
        // still reach their own branches.
        switch (this.type) {
            default: {
                SimpleMenuPopup menuPopup = (SimpleMenuPopup)this.target;
                // Hidden popups are left alone. A modal popup is not changed.
                if (!menuPopup.isShowing()) break;
                MenuPopupWindow popup = menuPopup.popup;
                if (popup.isModal()) break;
                View anchorView = menuPopup.anchorView;
                // Calling show again on a popup that is already showing moves it to match the
                // anchor; an anchor that is no longer shown closes the popup.
                if (anchorView != null && anchorView.isShown()) {
                    popup.show();
                    break;
                }
                menuPopup.dismiss();
                break;
            }

            case 1: {
                NestedMenuPopup menuPopup = (NestedMenuPopup)this.target;
                if (!menuPopup.isShowing()) break;
                ArrayList showingMenus = menuPopup.showingMenus;
                // An empty menu list, or a modal first popup, leaves every menu untouched.
                if (showingMenus.size() <= 0 || ((NestedMenuEntry)showingMenus.get(0)).popup.isModal()) break;
                View view = menuPopup.anchorView;
                if (view != null && view.isShown()) {
                    for (NestedMenuEntry entry : (ArrayList<NestedMenuEntry>)showingMenus) {
                        entry.popup.show();
                    }
                    break;
                }
                menuPopup.dismiss();
                break;
            }

            case 0: {
                ResizableDialog resizableDialog = (ResizableDialog)this.target;
                // E.g. heightPixels 2000 gives maxHeight 1600. Content 1700 tall sets the window
                // to 1600, while content 1500 tall, or a lastHeight already at 1600, changes
                // nothing, so later layout passes do not apply the same height again.
                int maxHeight = (int)(resizableDialog.activity.getResources().getDisplayMetrics().heightPixels * 0.8);
                if (resizableDialog.contentView.getHeight() <= maxHeight || resizableDialog.lastHeight == maxHeight) break;
                resizableDialog.lastHeight = maxHeight;
                ResizableDialog resizableDialog2 = resizableDialog;
                if (resizableDialog2.window == null) break;
                WindowManager.LayoutParams layoutParams = resizableDialog2.window.getAttributes();
                if (maxHeight > 0) {
                    layoutParams.height = maxHeight;
                }
                resizableDialog2.window.setAttributes(layoutParams);
                break;
            }
        }
    }
}
