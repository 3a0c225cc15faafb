/*
 * Exposes two view id resources as static constants for other code.
 */
package androidx.activity;

public abstract class j0_2 {
    public static final int report_drawn = R.id.report_drawn;
    public static final int view_tree_on_back_pressed_dispatcher_owner = R.id.view_tree_on_back_pressed_dispatcher_owner;
}
