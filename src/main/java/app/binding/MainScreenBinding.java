/*
 * Collects typed references for seventeen IDs on the main screen: a RecyclerView, a Toolbar, two
 * floating action buttons with their layouts, and a nested binding for an included toolbar layout.
 * inflate builds R.layout.main_screen and passes it to bind. bind resolves each child by ID in a
 * fixed order and either returns a complete binding or throws, naming the first missing ID. The
 * included layout is found as a plain View, handed to IncludedToolbarBinding.bind, and the result
 * is stored as toolbarBinding.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import com.pelreria.R;
import com.pelreria.util.RapidFloatingActionButtonAvo;
import com.wangjie.rapidfloatingactionbutton.RapidFloatingActionLayout;

public final class MainScreenBinding {

    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final Button addButton;

    @NonNull
    public final RapidFloatingActionButtonAvo firstFab;

    @NonNull
    public final RapidFloatingActionLayout fabLayout;

    @NonNull
    public final LinearLayout bottomBar;

    @NonNull
    public final ImageView emptyIcon;

    @NonNull
    public final LinearLayout extraPanel;

    @NonNull
    public final ImageView headerIcon;

    @NonNull
    public final TextView headerText;

    @NonNull
    public final LinearLayout footer;

    @NonNull
    public final TextView footerText;

    @NonNull
    public final ImageView logoImage;

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final RapidFloatingActionButtonAvo secondFab;

    @NonNull
    public final RapidFloatingActionLayout secondFabLayout;

    @NonNull
    public final TextView titleText;

    @NonNull
    public final Toolbar toolbar;

    /**
     * Built from the view under R.id.toolbarInclude. It is a separate binding object, distinct
     * from the toolbar field, which comes from R.id.toolbar.
     */
    @NonNull
    public final IncludedToolbarBinding toolbarBinding;

    /**
     * Stores the views bind found. bind passes them in this parameter order, not in its lookup
     * order.
     */
    private MainScreenBinding(@NonNull RelativeLayout rootView, @NonNull Button addButton,
                              @NonNull RapidFloatingActionButtonAvo firstFab,
                              @NonNull RapidFloatingActionLayout fabLayout,
                              @NonNull LinearLayout bottomBar, @NonNull ImageView emptyIcon,
                              @NonNull LinearLayout extraPanel, @NonNull ImageView headerIcon,
                              @NonNull TextView headerText, @NonNull LinearLayout footer,
                              @NonNull TextView footerText, @NonNull ImageView logoImage,
                              @NonNull RecyclerView recyclerView,
                              @NonNull RapidFloatingActionButtonAvo secondFab,
                              @NonNull RapidFloatingActionLayout secondFabLayout,
                              @NonNull TextView titleText, @NonNull Toolbar toolbar,
                              @NonNull IncludedToolbarBinding toolbarBinding) {
        this.rootView = rootView;
        this.addButton = addButton;
        this.firstFab = firstFab;
        this.fabLayout = fabLayout;
        this.bottomBar = bottomBar;
        this.emptyIcon = emptyIcon;
        this.extraPanel = extraPanel;
        this.headerIcon = headerIcon;
        this.headerText = headerText;
        this.footer = footer;
        this.footerText = footerText;
        this.logoImage = logoImage;
        this.recyclerView = recyclerView;
        this.secondFab = secondFab;
        this.secondFabLayout = secondFabLayout;
        this.titleText = titleText;
        this.toolbar = toolbar;
        this.toolbarBinding = toolbarBinding;
    }

    /**
     * Returns the RelativeLayout given to bind, which is the view to set as content or add to a
     * parent.
     */
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static MainScreenBinding inflate(@NonNull LayoutInflater inflater,
                                            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false, so parent only supplies layout parameters. parent must be
        // non-null when attachToParent is true, because addView is then called on it.
        View root = inflater.inflate(R.layout.main_screen, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Field and ID names differ for three children: headerIcon comes from R.id.iconImage,
     * titleText from R.id.mainTitleText and recyclerView from R.id.mainRecyclerView. Each lookup
     * sets id first, so the throw after the block names the ID that failed.
     */
    @NonNull
    public static MainScreenBinding bind(@NonNull View rootView) {
        // Each required child is looked up in turn; the first missing one is reported by its ID.
        int id;
        missingId: {
            id = R.id.addButton;
            Button addButton = ViewBindings.findChildViewById(rootView, id);
            if (addButton == null) {
                break missingId;
            }

            id = R.id.iconImage;
            ImageView headerIcon = ViewBindings.findChildViewById(rootView, id);
            if (headerIcon == null) {
                break missingId;
            }

            id = R.id.headerText;
            TextView headerText = ViewBindings.findChildViewById(rootView, id);
            if (headerText == null) {
                break missingId;
            }

            // The include is fetched as a plain View, because only its presence is checked here;
            // its typed form comes from the nested binding below.
            id = R.id.toolbarInclude;
            View toolbarInclude = ViewBindings.findChildViewById(rootView, id);
            if (toolbarInclude == null) {
                break missingId;
            }
            // Runs before the remaining lookups, so anything IncludedToolbarBinding.bind throws
            // surfaces ahead of a missing firstFab or any later view.
            IncludedToolbarBinding toolbarBinding = IncludedToolbarBinding.bind(toolbarInclude);

            id = R.id.firstFab;
            // firstFab and secondFab share the RapidFloatingActionButtonAvo type, and fabLayout
            // and secondFabLayout share RapidFloatingActionLayout. Swapping their IDs or their
            // constructor arguments would still compile.
            RapidFloatingActionButtonAvo firstFab = ViewBindings.findChildViewById(rootView, id);
            if (firstFab == null) {
                break missingId;
            }

            id = R.id.secondFab;
            RapidFloatingActionButtonAvo secondFab = ViewBindings.findChildViewById(rootView, id);
            if (secondFab == null) {
                break missingId;
            }

            id = R.id.fabLayout;
            RapidFloatingActionLayout fabLayout = ViewBindings.findChildViewById(rootView, id);
            if (fabLayout == null) {
                break missingId;
            }

            id = R.id.secondFabLayout;
            RapidFloatingActionLayout secondFabLayout = ViewBindings.findChildViewById(rootView, id);
            if (secondFabLayout == null) {
                break missingId;
            }

            id = R.id.emptyIcon;
            ImageView emptyIcon = ViewBindings.findChildViewById(rootView, id);
            if (emptyIcon == null) {
                break missingId;
            }

            id = R.id.extraPanel;
            LinearLayout extraPanel = ViewBindings.findChildViewById(rootView, id);
            if (extraPanel == null) {
                break missingId;
            }

            id = R.id.mainTitleText;
            TextView titleText = ViewBindings.findChildViewById(rootView, id);
            if (titleText == null) {
                break missingId;
            }

            id = R.id.mainRecyclerView;
            RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
            if (recyclerView == null) {
                break missingId;
            }

            id = R.id.logoImage;
            ImageView logoImage = ViewBindings.findChildViewById(rootView, id);
            if (logoImage == null) {
                break missingId;
            }

            id = R.id.footer;
            LinearLayout footer = ViewBindings.findChildViewById(rootView, id);
            if (footer == null) {
                break missingId;
            }

            id = R.id.footerText;
            TextView footerText = ViewBindings.findChildViewById(rootView, id);
            if (footerText == null) {
                break missingId;
            }

            id = R.id.bottomBar;
            LinearLayout bottomBar = ViewBindings.findChildViewById(rootView, id);
            if (bottomBar == null) {
                break missingId;
            }

            id = R.id.toolbar;
            Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }

            // The cast requires a RelativeLayout root and runs only after all seventeen lookups
            // succeeded.
            return new MainScreenBinding((RelativeLayout) rootView, addButton, firstFab, fabLayout,
                    bottomBar, emptyIcon, extraPanel, headerIcon, headerText, footer, footerText,
                    logoImage, recyclerView, secondFab, secondFabLayout, titleText, toolbar,
                    toolbarBinding);
        }
        // Example: if addButton, iconImage and headerText exist but toolbarInclude does not, id is
        // R.id.toolbarInclude here, and IncludedToolbarBinding.bind is never called.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
