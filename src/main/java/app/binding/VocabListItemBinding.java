/*
 * Binds the vocab_list_item layout. inflate inflates it unattached, adds it to the parent itself
 * when attachToParent is true, and calls bind. bind finds seven children by ID in a fixed order
 * and binds the included header through IncludedToolbarBinding as soon as it is found. It throws a
 * NullPointerException naming the first ID it cannot find. The root is cast and the binding built
 * only after every lookup succeeds, so no field of an instance is ever null.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import com.pelreria.R;

/**
 * View binding for the vocab_list_item layout: the importer's conflict page, with its back icon,
 * title, more button, empty panel, word list and next button.
 */
public final class VocabListItemBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageView iconImage;

    @NonNull
    public final TextView titleText;

    /**
     * Typed as a plain View, so a widget of any type at this ID is accepted.
     */
    @NonNull
    public final View more;

    /**
     * A nested binding rather than a View; its button is reached as includedHeader.button.
     */
    @NonNull
    public final IncludedToolbarBinding includedHeader;

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final LinearLayout emptyContainer;

    @NonNull
    public final TextView subtitleText;

    private VocabListItemBinding(@NonNull LinearLayout rootView, @NonNull ImageView iconImage,
            @NonNull TextView titleText, @NonNull View more,
            @NonNull IncludedToolbarBinding includedHeader, @NonNull RecyclerView recyclerView,
            @NonNull LinearLayout emptyContainer, @NonNull TextView subtitleText) {
        this.rootView = rootView;
        this.iconImage = iconImage;
        this.titleText = titleText;
        this.more = more;
        this.includedHeader = includedHeader;
        this.recyclerView = recyclerView;
        this.emptyContainer = emptyContainer;
        this.subtitleText = subtitleText;
    }

    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static VocabListItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.vocab_list_item, parent, false);
        // parent is nullable, yet it is dereferenced here, so attachToParent set to true needs a
        // non-null parent.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static VocabListItemBinding bind(@NonNull View rootView) {
        int id;
        // Each step assigns id before searching, so a break leaves the failing ID in id. For
        // example, if iconImage and titleText are found but more is missing, the message names
        // R.id.more and the later IDs are never searched.
        missingId: {
            id = R.id.iconImage;
            ImageView iconImage = ViewBindings.findChildViewById(rootView, id);
            if (iconImage == null) {
                break missingId;
            }

            id = R.id.titleText;
            TextView titleText = ViewBindings.findChildViewById(rootView, id);
            if (titleText == null) {
                break missingId;
            }

            id = R.id.more;
            View more = ViewBindings.findChildViewById(rootView, id);
            if (more == null) {
                break missingId;
            }

            id = R.id.includedHeader;
            View includedHeader = ViewBindings.findChildViewById(rootView, id);
            if (includedHeader == null) {
                break missingId;
            }
            // This can throw its own NullPointerException for a missing emptyButton inside the
            // header; that exception propagates from here, before recyclerView is looked up.
            IncludedToolbarBinding includedHeaderBinding = IncludedToolbarBinding.bind(includedHeader);

            id = R.id.recyclerView;
            RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
            if (recyclerView == null) {
                break missingId;
            }

            id = R.id.emptyContainer;
            LinearLayout emptyContainer = ViewBindings.findChildViewById(rootView, id);
            if (emptyContainer == null) {
                break missingId;
            }

            id = R.id.subtitleText;
            TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
            if (subtitleText == null) {
                break missingId;
            }

            // The root is cast only here, so a root of another type throws a ClassCastException
            // after all lookups have passed.
            return new VocabListItemBinding((LinearLayout) rootView, iconImage, titleText, more,
                    includedHeaderBinding, recyclerView, emptyContainer, subtitleText);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
