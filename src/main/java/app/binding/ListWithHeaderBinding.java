/*
 * Gives typed access to ten children of a RelativeLayout-rooted layout, among them a header
 * container, image and text views, a button, a RecyclerView, an EditText and a Toolbar, with the
 * root returned by getRoot. inflate builds the tree from a layout resource and calls bind. bind
 * looks each child up by ID in a fixed order and throws with the resource name of the first
 * missing ID instead of returning a partial binding.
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

public final class ListWithHeaderBinding {
    /**
     * The root RelativeLayout passed to bind; it is not looked up, only cast, and getRoot returns
     * it.
     */
    private final RelativeLayout item_11;

    public final RelativeLayout header;

    public final ImageView left;

    public final TextView title;

    public final ImageView right;

    public final TextView right1;

    public final Button btn1;

    public final RecyclerView recyclerview;

    public final RelativeLayout item_0;

    public final EditText title1;

    public final Toolbar toolbar;

    /**
     * Private, so instances come only from bind; the arguments are stored as given, without
     * checks.
     */
    private ListWithHeaderBinding(RelativeLayout item_11, RelativeLayout header, ImageView left, TextView title,
            ImageView right, TextView right1, Button btn1, RecyclerView recyclerview, RelativeLayout item_0,
            EditText title1, Toolbar toolbar) {
        this.item_11 = item_11;
        this.header = header;
        this.left = left;
        this.title = title;
        this.right = right;
        this.right1 = right1;
        this.btn1 = btn1;
        this.recyclerview = recyclerview;
        this.item_0 = item_0;
        this.title1 = title1;
        this.toolbar = toolbar;
    }

    public RelativeLayout getRoot() {
        return item_11;
    }

    /**
     * Lookup order is header, left, title, right, right1, btn1, recyclerview, item_0, title1,
     * toolbar. Each is nested in the previous null check, so only the first missing one is
     * reported, and id holds its ID when the chain breaks.
     */
    public static ListWithHeaderBinding bind(View rootView) {
        int id;
        missingId: {
            id = 2131361908;
            RelativeLayout header = ViewBindings.findChildViewById(rootView, id);
            if (header != null) {
                id = 2131361911;
                ImageView left = ViewBindings.findChildViewById(rootView, id);
                if (left != null) {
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
                                    RecyclerView recyclerview = ViewBindings.findChildViewById(rootView, id);
                                    if (recyclerview != null) {
                                        id = 2131362810;
                                        RelativeLayout item_0 = ViewBindings.findChildViewById(rootView, id);
                                        if (item_0 != null) {
                                            // This ID is lower than the one checked before it; the
                                            // order only decides which failure is reported.
                                            // Example: with both item_0 and title1 absent, the
                                            // chain stops at 2131362810 and this lookup never
                                            // runs.
                                            id = 2131362802;
                                            EditText title1 = ViewBindings.findChildViewById(rootView, id);
                                            if (title1 != null) {
                                                id = 2131363018;
                                                Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
                                                if (toolbar != null) {
                                                    // The root is cast to RelativeLayout only after all
                                                    // ten children are found, so a missing child is
                                                    // reported before the root's class is ever checked.
                                                    return new ListWithHeaderBinding((RelativeLayout) rootView, header, left, title, right, right1, btn1, recyclerview, item_0, title1, toolbar);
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
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    /**
     * attachToRoot is always false here; the parent, if given, only supplies layout params.
     * addView attaches afterwards, which needs a non-null parent when attachToParent is true.
     */
    public static ListWithHeaderBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(2131558452, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
