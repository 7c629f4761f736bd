/*
 * Holds a single integer view identifier constant for other code to reference.
 */
package app.ui.ids;

public abstract class ViewIds {
    public static final int view_tree_lifecycle_owner = 2131363058;
}
