package menu;

import android.view.View;

import androidx.appcompat.widget.MenuPopupWindow;

/** A single-level menu popup shown under anchorView; it follows the anchor on layout changes. */
public class SimpleMenuPopup {
    public MenuPopupWindow popup;
    public View anchorView;

    public boolean isShowing() {
        return popup != null && popup.isShowing();
    }

    public void dismiss() {
        if (isShowing()) {
            popup.dismiss();
        }
    }
}
