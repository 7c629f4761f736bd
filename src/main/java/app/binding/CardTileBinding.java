/*
 * Wraps the card_grid_tile layout, whose root is a CardView, and collects five of its descendants
 * by id. inflate builds the tree without attaching it, optionally adds it to parent, then calls
 * bind. bind casts the root, checks each id in a fixed order, and either builds the binding with
 * every field set or throws NullPointerException naming the first id it could not find.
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

public final class CardTileBinding {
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

    private CardTileBinding(@NonNull CardView root, @NonNull CardView cardView,
            @NonNull RelativeLayout contentLayout, @NonNull ImageView firstIcon,
            @NonNull TextView firstLabel, @NonNull ImageView secondIcon, @NonNull TextView secondLabel) {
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
    public static CardTileBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // attachToRoot false makes the call return the inflated root rather than parent; attaching
        // is done separately below.
        View root = inflater.inflate(R.layout.card_grid_tile, parent, false);
        if (attachToParent) {
            // Needs a non-null parent whenever attachToParent is true.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CardTileBinding bind(@NonNull View rootView) {
        // Breaking out of missingId reports the id of the first view that was not found.
        int id;
        missingId: {
            // A root that is not a CardView throws ClassCastException here, before any lookup.
            CardView cardView = (CardView) rootView;

            id = R.id.contentLayout;
            RelativeLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
            if (contentLayout == null) {
                break missingId;
            }

            id = R.id.thumbnailImage;
            // Field names differ from the ids: firstIcon comes from thumbnailImage, firstLabel
            // from primaryLabel, secondIcon from secondaryIcon and secondLabel from
            // secondaryLabel. Any error names the id, not the field.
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

            // Runs only when all five lookups returned non-null, so the constructor needs no
            // checks of its own.
            return new CardTileBinding((CardView) rootView, cardView, contentLayout, firstIcon, firstLabel, secondIcon,
                    secondLabel);
        }
        // id holds the failed lookup; for example, R.id.primaryLabel when contentLayout and
        // thumbnailImage were both found.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
