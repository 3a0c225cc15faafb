package androidx.appcompat.widget;

/** Shrunk Toolbar.OnMenuItemClickListener: the listener a Toolbar calls for its menu items. */
public interface k3_2 extends Toolbar.OnMenuItemClickListener {
}
