/*
 * Binds the item_song layout: a CardView root with a RelativeLayout, two ImageViews and two
 * TextViews below it. inflate builds the tree without attaching it, adds it to parent on request
 * and then calls bind, which checks each id in a fixed order and throws on the first view it
 * cannot find. A returned instance therefore has no null fields, and its root and cardView are one
 * object.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBindings;

import com.pelreria.R;

public final class ItemSongBinding {
    /**
     * Returned by getRoot; it is the same CardView as the public cardView field.
     */
    @NonNull
    private final CardView root;

    @NonNull
    public final CardView cardView;

    @NonNull
    public final RelativeLayout contentLayout;

    @NonNull
    public final ImageView firstIcon;

    @NonNull
    public final TextView firstLabel;

    @NonNull
    public final ImageView secondIcon;

    @NonNull
    public final TextView secondLabel;

    private ItemSongBinding(@NonNull CardView root, @NonNull CardView cardView, @NonNull RelativeLayout contentLayout,
            @NonNull ImageView firstIcon, @NonNull TextView firstLabel, @NonNull ImageView secondIcon,
            @NonNull TextView secondLabel) {
        this.root = root;
        this.cardView = cardView;
        this.contentLayout = contentLayout;
        this.firstIcon = firstIcon;
        this.firstLabel = firstLabel;
        this.secondIcon = secondIcon;
        this.secondLabel = secondLabel;
    }

    @NonNull
    public CardView getRoot() {
        return root;
    }

    @NonNull
    public static ItemSongBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Passing false keeps the returned view as the inflated root; passing true would return
        // parent, and bind would then search the wrong tree.
        View root = inflater.inflate(R.layout.item_song, parent, false);
        if (attachToParent) {
            // Requires a non-null parent whenever attachToParent is true.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemSongBinding bind(@NonNull View rootView) {
        // Breaking out of missingId reports the id of the first view that was not found.
        int id;
        missingId: {
            // Fails with ClassCastException before any lookup if the root of the view passed in is
            // not a CardView.
            CardView cardView = (CardView) rootView;

            id = R.id.contentLayout;
            RelativeLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
            if (contentLayout == null) {
                break missingId;
            }

            id = R.id.thumbnailImage;
            // Stored as firstIcon but found by thumbnailImage; firstLabel, secondIcon and
            // secondLabel likewise come from primaryLabel, secondaryIcon and secondaryLabel.
            ImageView firstIcon = ViewBindings.findChildViewById(rootView, id);
            if (firstIcon == null) {
                break missingId;
            }

            id = R.id.primaryLabel;
            TextView firstLabel = ViewBindings.findChildViewById(rootView, id);
            if (firstLabel == null) {
                break missingId;
            }

            id = R.id.secondaryIcon;
            ImageView secondIcon = ViewBindings.findChildViewById(rootView, id);
            if (secondIcon == null) {
                break missingId;
            }

            id = R.id.secondaryLabel;
            TextView secondLabel = ViewBindings.findChildViewById(rootView, id);
            if (secondLabel == null) {
                break missingId;
            }

            // Reached only when all five lookups returned non-null views of the declared types.
            return new ItemSongBinding((CardView) rootView, cardView, contentLayout, firstIcon, firstLabel, secondIcon,
                    secondLabel);
        }
        // id holds the failed lookup; for example, R.id.secondaryIcon when the three lookups
        // before it succeeded.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
