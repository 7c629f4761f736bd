/*
 * Gives typed access to ten children of a RelativeLayout-rooted layout, among them a header
 * container, two image views, two text views, a button, a RecyclerView, an EditText and a Toolbar,
 * with the root returned by getRoot. inflate builds the tree and passes it to bind. bind resolves
 * each child by ID in a fixed order and throws with the resource name of the first missing one
 * rather than returning a partial binding.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

public final class ToolbarListBinding {
    /**
     * The root passed to bind and returned by getRoot; it is cast, never looked up.
     */
    private final RelativeLayout item_15;

    public final ImageView left;

    /**
     * A child found by its own ID in bind, distinct from the root item_15.
     */
    public final RelativeLayout header;

    public final TextView title;

    public final ImageView right;

    public final TextView right1;

    public final Button btn1;

    public final RecyclerView recyclerview3;

    public final RelativeLayout item_0;

    public final EditText title1;

    public final Toolbar toolbar;

    /**
     * Private; only bind constructs instances, storing each argument as given.
     */
    private ToolbarListBinding(RelativeLayout item_15, ImageView left, RelativeLayout header, TextView title,
            ImageView right, TextView right1, Button btn1, RecyclerView recyclerview3, RelativeLayout item_0,
            EditText title1, Toolbar toolbar) {
        this.item_15 = item_15;
        this.left = left;
        this.header = header;
        this.title = title;
        this.right = right;
        this.right1 = right1;
        this.btn1 = btn1;
        this.recyclerview3 = recyclerview3;
        this.item_0 = item_0;
        this.title1 = title1;
        this.toolbar = toolbar;
    }

    public RelativeLayout getRoot() {
        return item_15;
    }

    /**
     * Order is left, header, title, right, right1, btn1, recyclerview3, item_0, title1, toolbar,
     * each nested in the previous null check. id holds the current ID, so the message names the
     * first child not found.
     */
    public static ToolbarListBinding bind(View rootView) {
        int id;
        missingId: {
            id = 2131361911;
            ImageView left = ViewBindings.findChildViewById(rootView, id);
            if (left != null) {
                id = 2131361912;
                RelativeLayout header = ViewBindings.findChildViewById(rootView, id);
                if (header != null) {
                    id = 2131361913;
                    TextView title = ViewBindings.findChildViewById(rootView, id);
                    if (title != null) {
                        id = 2131361976;
                        ImageView right = ViewBindings.findChildViewById(rootView, id);
                        if (right != null) {
                            id = 2131362068;
                            TextView right1 = ViewBindings.findChildViewById(rootView, id);
                            if (right1 != null) {
                                id = 2131362113;
                                Button btn1 = ViewBindings.findChildViewById(rootView, id);
                                if (btn1 != null) {
                                    id = 2131362740;
                                    RecyclerView recyclerview3 = ViewBindings.findChildViewById(rootView, id);
                                    if (recyclerview3 != null) {
                                        id = 2131362810;
                                        RelativeLayout item_0 = ViewBindings.findChildViewById(rootView, id);
                                        if (item_0 != null) {
                                            // Checked after item_0 even though its ID is lower; if
                                            // both are absent, the message names item_0's ID
                                            // because this lookup never runs.
                                            id = 2131362802;
                                            EditText title1 = ViewBindings.findChildViewById(rootView, id);
                                            if (title1 != null) {
                                                id = 2131363018;
                                                Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
                                                if (toolbar != null) {
                                                    // The root cast to RelativeLayout comes last, after
                                                    // all ten children exist.
                                                    return new ToolbarListBinding((RelativeLayout) rootView, left, header, title, right, right1, btn1, recyclerview3, item_0, title1, toolbar);
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
            break missingId;
        }
        // The label block has already been left here, so this name refers to the new String local
        // holding the resource name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    /**
     * Inflates without attaching, so a given parent only supplies layout params, then adds the
     * root to parent when asked. parent must be non-null in that case, and the root stays attached
     * even if bind then throws.
     */
    public static ToolbarListBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(2131558652, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
