/*
 * Wraps the card_item_4 layout, whose root is a CardView, and holds typed references to eight of
 * its descendants. inflate builds the view tree without attaching it, adds it to parent on request
 * and hands the root to bind. bind casts the root, looks up each descendant by id in a fixed
 * order, and stops at the first lookup that returns null, throwing a NullPointerException that
 * names that id. The constructor runs only when every lookup succeeds, so each public field of a
 * built instance is non-null and belongs to the same tree.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBindings;

import com.pelreria.R;

public final class CardItemBinding4 {
    /**
     * Same object as cardView; bind passes the one rootView for both.
     */
    @NonNull
    private final CardView root;

    @NonNull
    public final CardView cardView;

    @NonNull
    public final ImageView iconImage;

    @NonNull
    public final TextView titleLabel;

    @NonNull
    public final RelativeLayout contentLayout;

    @NonNull
    public final ImageView thumbnailImage;

    @NonNull
    public final ProgressBar loadProgress;

    @NonNull
    public final ImageView badgeImage;

    @NonNull
    public final LinearLayout footerLayout;

    @NonNull
    public final TextView footerLabel;

    private CardItemBinding4(@NonNull CardView root, @NonNull CardView cardView, @NonNull ImageView iconImage,
            @NonNull TextView titleLabel, @NonNull RelativeLayout contentLayout, @NonNull ImageView thumbnailImage,
            @NonNull ProgressBar loadProgress, @NonNull ImageView badgeImage, @NonNull LinearLayout footerLayout,
            @NonNull TextView footerLabel) {
        this.root = root;
        this.cardView = cardView;
        this.iconImage = iconImage;
        this.titleLabel = titleLabel;
        this.contentLayout = contentLayout;
        this.thumbnailImage = thumbnailImage;
        this.loadProgress = loadProgress;
        this.badgeImage = badgeImage;
        this.footerLayout = footerLayout;
        this.footerLabel = footerLabel;
    }

    @NonNull
    public CardView getRoot() {
        return root;
    }

    @NonNull
    public static CardItemBinding4 inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // With attachToRoot false the call returns the inflated root itself, which bind needs,
        // while parent still supplies layout params; passing true would return parent instead.
        View root = inflater.inflate(R.layout.card_item_4, parent, false);
        if (attachToParent) {
            // parent must be non-null when attachToParent is true, or this call throws
            // NullPointerException.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CardItemBinding4 bind(@NonNull View rootView) {
        // Breaking out of missingId reports the id of the first view that was not found.
        int id;
        missingId: {
            // The cast comes before any lookup, so a root that is not a CardView fails with
            // ClassCastException and no id is checked.
            CardView cardView = (CardView) rootView;

            id = R.id.iconImage;
            // findChildViewById returns null when no view has the id; a view that has the id but
            // is not an ImageView fails this assignment with ClassCastException instead.
            ImageView iconImage = ViewBindings.findChildViewById(rootView, id);
            if (iconImage == null) {
                break missingId;
            }

            id = R.id.titleLabel;
            TextView titleLabel = ViewBindings.findChildViewById(rootView, id);
            if (titleLabel == null) {
                break missingId;
            }

            id = R.id.contentLayout;
            RelativeLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
            if (contentLayout == null) {
                break missingId;
            }

            id = R.id.thumbnailImage;
            ImageView thumbnailImage = ViewBindings.findChildViewById(rootView, id);
            if (thumbnailImage == null) {
                break missingId;
            }

            id = R.id.loadProgress;
            ProgressBar loadProgress = ViewBindings.findChildViewById(rootView, id);
            if (loadProgress == null) {
                break missingId;
            }

            id = R.id.badgeImage;
            ImageView badgeImage = ViewBindings.findChildViewById(rootView, id);
            if (badgeImage == null) {
                break missingId;
            }

            // Looked up by footerContainer but stored as footerLayout, so a layout without
            // footerContainer reports footerContainer as the missing id.
            id = R.id.footerContainer;
            LinearLayout footerLayout = ViewBindings.findChildViewById(rootView, id);
            if (footerLayout == null) {
                break missingId;
            }

            id = R.id.footerLabel;
            TextView footerLabel = ViewBindings.findChildViewById(rootView, id);
            if (footerLabel == null) {
                break missingId;
            }

            // rootView is cast a second time here; it is the same object already held as cardView.
            return new CardItemBinding4((CardView) rootView, cardView, iconImage, titleLabel, contentLayout,
                    thumbnailImage, loadProgress, badgeImage, footerLayout, footerLabel);
        }
        // Reached only through a break, so id holds the failed lookup; for example,
        // R.id.titleLabel when iconImage was found and titleLabel was not.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
