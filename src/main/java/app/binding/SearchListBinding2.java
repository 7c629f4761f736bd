/*
 * Gives typed access to the children of a LinearLayout-rooted layout, including a nested binding
 * for an included sub-layout. bind resolves an ImageView, a TextView, the included view, a
 * RecyclerView, a RelativeLayout and an EditText by ID in order. The included view is handed to
 * ButtonTitleBinding.bind, and that result is stored instead of the raw view. Any missing child
 * stops the chain with an exception naming its ID.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

public final class SearchListBinding2 {
    private final LinearLayout searchframe;

    public final ImageView left;

    public final TextView title;

    /**
     * A nested binding, not a view; callers reach the included layout's children through it.
     */
    public final ButtonTitleBinding item_1;

    public final RecyclerView recyclerview2;

    public final RelativeLayout item_0;

    public final EditText title1;

    private SearchListBinding2(LinearLayout searchframe, ImageView left, TextView title, ButtonTitleBinding item_1,
            RecyclerView recyclerview2, RelativeLayout item_0, EditText title1) {
        this.searchframe = searchframe;
        this.left = left;
        this.title = title;
        this.item_1 = item_1;
        this.recyclerview2 = recyclerview2;
        this.item_0 = item_0;
        this.title1 = title1;
    }

    public LinearLayout getRoot() {
        return searchframe;
    }

    public static SearchListBinding2 bind(View rootView) {
        int id;
        missingId: {
            id = 2131361976;
            ImageView left = ViewBindings.findChildViewById(rootView, id);
            if (left != null) {
                id = 2131362068;
                TextView title = ViewBindings.findChildViewById(rootView, id);
                if (title != null) {
                    id = 2131362214;
                    // Looked up as a plain View because it is only passed on to
                    // ButtonTitleBinding.bind, never stored itself.
                    View item_1 = ViewBindings.findChildViewById(rootView, id);
                    if (item_1 != null) {
                        // Runs before the remaining lookups, so any exception thrown inside it
                        // leaves this method at once, skipping both the later checks and this
                        // method's own missing-ID message.
                        ButtonTitleBinding item1Binding = ButtonTitleBinding.bind(item_1);
                        id = 2131362741;
                        RecyclerView recyclerview2 = ViewBindings.findChildViewById(rootView, id);
                        if (recyclerview2 != null) {
                            id = 2131362810;
                            RelativeLayout item_0 = ViewBindings.findChildViewById(rootView, id);
                            if (item_0 != null) {
                                id = 2131362802;
                                EditText title1 = ViewBindings.findChildViewById(rootView, id);
                                if (title1 != null) {
                                    // The root is cast to LinearLayout only after every lookup,
                                    // including the nested bind, has completed.
                                    return new SearchListBinding2((LinearLayout) rootView, left, title, item1Binding, recyclerview2, item_0, title1);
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
     * Same inflate pattern as the other bindings: unattached inflation, then an optional manual
     * addView (which needs a non-null parent), then bind.
     */
    public static SearchListBinding2 inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(2131558455, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
