/*
 * Holds typed references to the views of the card_item layout and can be built in two ways.
 * inflate creates the layout unattached, adds it to the parent if asked, and passes the root to
 * bind. bind finds each required child by ID and casts the root. A missing child ends in a
 * NullPointerException that names its ID, so every field of an instance is set, and container and
 * getRoot return the same root LinearLayout.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBindings;

import com.pelreria.R;

/**
 * View binding for the card_item layout. The root LinearLayout is also exposed as container, so
 * both names refer to the same view.
 */
public final class CardItemBinding2 {

    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final CardView cardView;

    @NonNull
    public final LinearLayout container;

    @NonNull
    public final RelativeLayout content;

    @NonNull
    public final ImageView image;

    @NonNull
    public final TextView title;

    /**
     * The constructor is private, so bind is the only way to build an instance, and bind reaches
     * it only after every lookup has succeeded.
     */
    private CardItemBinding2(@NonNull LinearLayout rootView, @NonNull CardView cardView, @NonNull LinearLayout container, @NonNull RelativeLayout content, @NonNull ImageView image, @NonNull TextView title) {
        this.rootView = rootView;
        this.cardView = cardView;
        this.container = container;
        this.content = content;
        this.image = image;
        this.title = title;
    }

    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * The layout is always inflated unattached and then added by hand. This lets the parent supply
     * layout params without letting the inflater attach it. attachToParent set to true with a null
     * parent throws a NullPointerException.
     */
    @NonNull
    public static CardItemBinding2 inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(R.layout.card_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Throws a ClassCastException if rootView is not a LinearLayout. It throws a
     * NullPointerException naming the first required child that cannot be found.
     */
    @NonNull
    public static CardItemBinding2 bind(@NonNull View rootView) {
        // Each required child is looked up in turn; the first missing one is reported by its ID.
        int id;
        // The labeled block lets any failed lookup jump past the return to a single shared error
        // path; the block never finishes normally because it ends in a return.
        missingId: {
            id = R.id.cardView;
            // The lookups run in the order cardView, content, image, title, and that order decides
            // which ID the error names when several views are missing.
            CardView cardView = ViewBindings.findChildViewById(rootView, id);
            if (cardView == null) {
                break missingId;
            }

            // container is not looked up by ID. It is the root itself, so no missing-view check
            // applies to it.
            LinearLayout container = (LinearLayout) rootView;

            id = R.id.content;
            RelativeLayout content = ViewBindings.findChildViewById(rootView, id);
            if (content == null) {
                break missingId;
            }

            id = R.id.image;
            ImageView image = ViewBindings.findChildViewById(rootView, id);
            if (image == null) {
                break missingId;
            }

            id = R.id.title;
            TextView title = ViewBindings.findChildViewById(rootView, id);
            if (title == null) {
                break missingId;
            }

            // If the root were another type, the earlier cast for container would already have
            // thrown a ClassCastException, so this second cast cannot fail.
            return new CardItemBinding2((LinearLayout) rootView, cardView, container, content, image,
                    title);
        }
        // id still holds the ID whose lookup failed, because each step assigns id before
        // searching.
        String missingId = rootView.getResources().getResourceName(id);
        // getResourceName gives the full package:type/entry name of the missing ID, and concat
        // appends it to the fixed prefix.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
