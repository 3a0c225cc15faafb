package menu;

import android.view.View;

import java.util.ArrayList;

/** A cascading menu: showingMenus holds the shown levels, the first one opened from anchorView. */
public class NestedMenuPopup {
    public final ArrayList<NestedMenuEntry> showingMenus = new ArrayList<>();
    public View anchorView;

    public boolean isShowing() {
        return showingMenus.size() > 0 && showingMenus.get(0).popup.isShowing();
    }

    public void dismiss() {
        for (int i = showingMenus.size() - 1; i >= 0; i--) {
            NestedMenuEntry entry = showingMenus.get(i);
            if (entry.popup.isShowing()) {
                entry.popup.dismiss();
            }
        }
    }
}
