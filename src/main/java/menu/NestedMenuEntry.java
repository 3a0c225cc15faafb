package menu;

import androidx.appcompat.widget.MenuPopupWindow;

/** One shown level of a NestedMenuPopup. */
public class NestedMenuEntry {
    public MenuPopupWindow popup;
}
