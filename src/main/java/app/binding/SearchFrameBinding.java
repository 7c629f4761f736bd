/*
 * Gives typed access to six children of a FrameLayout-rooted layout (an ImageView, a TextView, an
 * ImageButton, a RecyclerView, a RelativeLayout and an EditText), with the root returned by
 * getRoot. inflate creates the tree and passes it to bind, which resolves the children by ID in
 * order and throws with the resource name of the first one missing.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

public final class SearchFrameBinding {
    /**
     * Holds the FrameLayout root cast in bind; the RecyclerView child is kept separately in
     * recyclerview.
     */
    private final FrameLayout recycler_view;

    public final ImageView left;

    public final TextView title;

    public final ImageButton right;

    public final RecyclerView recyclerview;

    public final RelativeLayout item_0;

    public final EditText title1;

    private SearchFrameBinding(FrameLayout recycler_view, ImageView left, TextView title, ImageButton right,
            RecyclerView recyclerview, RelativeLayout item_0, EditText title1) {
        this.recycler_view = recycler_view;
        this.left = left;
        this.title = title;
        this.right = right;
        this.recyclerview = recyclerview;
        this.item_0 = item_0;
        this.title1 = title1;
    }

    public FrameLayout getRoot() {
        return recycler_view;
    }

    public static SearchFrameBinding bind(View rootView) {
        int id;
        missingId: {
            id = 2131361976;
            ImageView left = ViewBindings.findChildViewById(rootView, id);
            if (left != null) {
                id = 2131362068;
                TextView title = ViewBindings.findChildViewById(rootView, id);
                if (title != null) {
                    id = 2131362328;
                    // right is typed ImageButton here, so a child under this ID of another view
                    // class fails at this assignment with ClassCastException rather than being
                    // reported as missing.
                    ImageButton right = ViewBindings.findChildViewById(rootView, id);
                    if (right != null) {
                        id = 2131362740;
                        RecyclerView recyclerview = ViewBindings.findChildViewById(rootView, id);
                        if (recyclerview != null) {
                            id = 2131362810;
                            RelativeLayout item_0 = ViewBindings.findChildViewById(rootView, id);
                            if (item_0 != null) {
                                id = 2131362802;
                                EditText title1 = ViewBindings.findChildViewById(rootView, id);
                                if (title1 != null) {
                                    // Casting the root to FrameLayout happens only once all six
                                    // lookups have succeeded.
                                    return new SearchFrameBinding((FrameLayout) rootView, left, title, right, recyclerview, item_0, title1);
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
     * Inflates unattached and adds the root to parent itself. When attachToParent is true, parent
     * must not be null, and the root is added before bind can fail.
     */
    public static SearchFrameBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(2131558461, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
