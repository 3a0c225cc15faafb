/*
 * Holds one int constant, set once by the static initializer at class load.
 */
package obmezo;

public abstract class ObmeZo {

    public static final int view_tree_lifecycle_owner;

    static {
        view_tree_lifecycle_owner = 2131298494;
    }
}
