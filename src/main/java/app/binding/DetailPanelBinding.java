/*
 * Holds typed references to the thirty required children of a detail panel whose root is a
 * FrameLayout, so callers reach each view through a final field. Instances come only from the
 * static factories. inflate builds the tree from R.layout.detail_panel and hands it to bind. bind
 * resolves every child by ID and calls the private constructor only once all of them are found. If
 * any required child is absent, bind throws instead of returning a partly filled object, which is
 * why every public field can be declared NonNull.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;

import com.pelreria.R;

public final class DetailPanelBinding {

    /**
     * The FrameLayout passed to bind. It is kept private and exposed only through getRoot, which
     * is the view to place in a window or parent.
     */
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final Button actionButton;

    /**
     * Typed as ImageView and found under R.id.button1, so the layout must hold an ImageView with
     * that ID.
     */
    @NonNull
    public final ImageView badgeImage;

    @NonNull
    public final ImageView iconHome;

    @NonNull
    public final ImageView iconMenu;

    @NonNull
    public final ImageView iconPlay;

    @NonNull
    public final ImageView iconSearch;

    @NonNull
    public final ImageView iconShare;

    @NonNull
    public final ImageView iconStar;

    @NonNull
    public final ImageView infoIcon;

    @NonNull
    public final LinearLayout infoRow;

    @NonNull
    public final TextView labelAuthor;

    @NonNull
    public final TextView labelCount;

    @NonNull
    public final TextView labelDate;

    @NonNull
    public final TextView labelSubtitle;

    @NonNull
    public final TextView labelTime;

    @NonNull
    public final TextView labelTitle;

    @NonNull
    public final RelativeLayout rowAction;

    @NonNull
    public final RelativeLayout rowBottom;

    @NonNull
    public final RelativeLayout rowExtra;

    @NonNull
    public final RelativeLayout rowFooter;

    @NonNull
    public final RelativeLayout rowMiddle;

    @NonNull
    public final RelativeLayout rowTop;

    @NonNull
    public final TextView valueEight;

    @NonNull
    public final TextView valueFive;

    @NonNull
    public final TextView valueFour;

    @NonNull
    public final TextView valueOne;

    @NonNull
    public final TextView valueSeven;

    @NonNull
    public final TextView valueSix;

    @NonNull
    public final TextView valueThree;

    @NonNull
    public final TextView valueTwo;

    /**
     * Only bind calls this, and only after every lookup succeeded. Each argument is stored
     * unchanged in its field, with no further checks.
     */
    private DetailPanelBinding(@NonNull FrameLayout rootView, @NonNull Button actionButton,
            @NonNull ImageView badgeImage, @NonNull ImageView iconHome, @NonNull ImageView iconMenu,
            @NonNull ImageView iconPlay, @NonNull ImageView iconSearch, @NonNull ImageView iconShare,
            @NonNull ImageView iconStar, @NonNull ImageView infoIcon, @NonNull LinearLayout infoRow,
            @NonNull TextView labelAuthor, @NonNull TextView labelCount, @NonNull TextView labelDate,
            @NonNull TextView labelSubtitle, @NonNull TextView labelTime,
            @NonNull TextView labelTitle, @NonNull RelativeLayout rowAction,
            @NonNull RelativeLayout rowBottom, @NonNull RelativeLayout rowExtra,
            @NonNull RelativeLayout rowFooter, @NonNull RelativeLayout rowMiddle,
            @NonNull RelativeLayout rowTop, @NonNull TextView valueEight,
            @NonNull TextView valueFive, @NonNull TextView valueFour, @NonNull TextView valueOne,
            @NonNull TextView valueSeven, @NonNull TextView valueSix, @NonNull TextView valueThree,
            @NonNull TextView valueTwo) {
        this.rootView = rootView;
        this.actionButton = actionButton;
        this.badgeImage = badgeImage;
        this.iconHome = iconHome;
        this.iconMenu = iconMenu;
        this.iconPlay = iconPlay;
        this.iconSearch = iconSearch;
        this.iconShare = iconShare;
        this.iconStar = iconStar;
        this.infoIcon = infoIcon;
        this.infoRow = infoRow;
        this.labelAuthor = labelAuthor;
        this.labelCount = labelCount;
        this.labelDate = labelDate;
        this.labelSubtitle = labelSubtitle;
        this.labelTime = labelTime;
        this.labelTitle = labelTitle;
        this.rowAction = rowAction;
        this.rowBottom = rowBottom;
        this.rowExtra = rowExtra;
        this.rowFooter = rowFooter;
        this.rowMiddle = rowMiddle;
        this.rowTop = rowTop;
        this.valueEight = valueEight;
        this.valueFive = valueFive;
        this.valueFour = valueFour;
        this.valueOne = valueOne;
        this.valueSeven = valueSeven;
        this.valueSix = valueSix;
        this.valueThree = valueThree;
        this.valueTwo = valueTwo;
    }

    /**
     * Returns the same FrameLayout reference that bind received, so callers attach or detach this
     * exact instance.
     */
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    /**
     * Builds the panel from R.layout.detail_panel and always binds it, so a layout missing any
     * required child throws here just as bind does.
     */
    @NonNull
    public static DetailPanelBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent with attachToRoot false lets the inflater take the root's layout
        // parameters from parent without adding it, so the returned view is the layout root rather
        // than parent.
        View root = inflater.inflate(R.layout.detail_panel, parent, false);
        if (attachToParent) {
            // Precondition: parent is non-null on this path, since addView is called on it
            // directly.
            parent.addView(root);
        }
        // Binding runs after any addView, so a missing child throws with the view already attached
        // to parent.
        return bind(root);
    }

    /**
     * Walks the required children in a fixed order and records each ID in id before its lookup.
     * The first null result breaks out of the labeled block, skipping the constructor call, so the
     * throw below reports exactly that ID. rootView must be the panel's FrameLayout root; the cast
     * at the end throws ClassCastException otherwise, but only after all thirty children were
     * found.
     */
    @NonNull
    public static DetailPanelBinding bind(@NonNull View rootView) {
        // Each required child is looked up in turn; the first missing one is reported by its ID.
        int id;
        // The label names a block, not a loop. break missingId jumps to the statement after the
        // closing brace, where id still holds the ID whose lookup failed.
        missingId: {
            id = R.id.iconHome;
            ImageView iconHome = ViewBindings.findChildViewById(rootView, id);
            if (iconHome == null) {
                break missingId;
            }

            id = R.id.iconMenu;
            ImageView iconMenu = ViewBindings.findChildViewById(rootView, id);
            if (iconMenu == null) {
                break missingId;
            }

            id = R.id.iconPlay;
            ImageView iconPlay = ViewBindings.findChildViewById(rootView, id);
            if (iconPlay == null) {
                break missingId;
            }

            id = R.id.iconSearch;
            ImageView iconSearch = ViewBindings.findChildViewById(rootView, id);
            if (iconSearch == null) {
                break missingId;
            }

            id = R.id.iconShare;
            ImageView iconShare = ViewBindings.findChildViewById(rootView, id);
            if (iconShare == null) {
                break missingId;
            }

            id = R.id.iconStar;
            ImageView iconStar = ViewBindings.findChildViewById(rootView, id);
            if (iconStar == null) {
                break missingId;
            }

            id = R.id.labelAuthor;
            TextView labelAuthor = ViewBindings.findChildViewById(rootView, id);
            if (labelAuthor == null) {
                break missingId;
            }

            id = R.id.labelCount;
            TextView labelCount = ViewBindings.findChildViewById(rootView, id);
            if (labelCount == null) {
                break missingId;
            }

            id = R.id.labelDate;
            TextView labelDate = ViewBindings.findChildViewById(rootView, id);
            if (labelDate == null) {
                break missingId;
            }

            id = R.id.labelSubtitle;
            TextView labelSubtitle = ViewBindings.findChildViewById(rootView, id);
            if (labelSubtitle == null) {
                break missingId;
            }

            id = R.id.labelTime;
            TextView labelTime = ViewBindings.findChildViewById(rootView, id);
            if (labelTime == null) {
                break missingId;
            }

            id = R.id.labelTitle;
            TextView labelTitle = ViewBindings.findChildViewById(rootView, id);
            if (labelTitle == null) {
                break missingId;
            }

            id = R.id.infoIcon;
            ImageView infoIcon = ViewBindings.findChildViewById(rootView, id);
            if (infoIcon == null) {
                break missingId;
            }

            id = R.id.infoRow;
            LinearLayout infoRow = ViewBindings.findChildViewById(rootView, id);
            if (infoRow == null) {
                break missingId;
            }

            // This lookup sits between infoRow and rowAction. If both button1 and any row ID are
            // missing, button1 is the one reported, because it is checked first.
            id = R.id.button1;
            ImageView badgeImage = ViewBindings.findChildViewById(rootView, id);
            if (badgeImage == null) {
                break missingId;
            }

            id = R.id.rowAction;
            RelativeLayout rowAction = ViewBindings.findChildViewById(rootView, id);
            if (rowAction == null) {
                break missingId;
            }

            id = R.id.rowBottom;
            RelativeLayout rowBottom = ViewBindings.findChildViewById(rootView, id);
            if (rowBottom == null) {
                break missingId;
            }

            id = R.id.rowExtra;
            RelativeLayout rowExtra = ViewBindings.findChildViewById(rootView, id);
            if (rowExtra == null) {
                break missingId;
            }

            id = R.id.rowFooter;
            RelativeLayout rowFooter = ViewBindings.findChildViewById(rootView, id);
            if (rowFooter == null) {
                break missingId;
            }

            id = R.id.rowMiddle;
            RelativeLayout rowMiddle = ViewBindings.findChildViewById(rootView, id);
            if (rowMiddle == null) {
                break missingId;
            }

            id = R.id.rowTop;
            RelativeLayout rowTop = ViewBindings.findChildViewById(rootView, id);
            if (rowTop == null) {
                break missingId;
            }

            id = R.id.valueOne;
            TextView valueOne = ViewBindings.findChildViewById(rootView, id);
            if (valueOne == null) {
                break missingId;
            }

            id = R.id.valueTwo;
            TextView valueTwo = ViewBindings.findChildViewById(rootView, id);
            if (valueTwo == null) {
                break missingId;
            }

            id = R.id.valueThree;
            TextView valueThree = ViewBindings.findChildViewById(rootView, id);
            if (valueThree == null) {
                break missingId;
            }

            id = R.id.valueFour;
            TextView valueFour = ViewBindings.findChildViewById(rootView, id);
            if (valueFour == null) {
                break missingId;
            }

            id = R.id.valueFive;
            TextView valueFive = ViewBindings.findChildViewById(rootView, id);
            if (valueFive == null) {
                break missingId;
            }

            id = R.id.valueSix;
            TextView valueSix = ViewBindings.findChildViewById(rootView, id);
            if (valueSix == null) {
                break missingId;
            }

            id = R.id.valueSeven;
            TextView valueSeven = ViewBindings.findChildViewById(rootView, id);
            if (valueSeven == null) {
                break missingId;
            }

            id = R.id.valueEight;
            TextView valueEight = ViewBindings.findChildViewById(rootView, id);
            if (valueEight == null) {
                break missingId;
            }

            id = R.id.actionButton;
            Button actionButton = ViewBindings.findChildViewById(rootView, id);
            if (actionButton == null) {
                break missingId;
            }

            // Reached only when all thirty lookups returned non-null. The argument order follows
            // the constructor's parameter list, not the lookup order above. Both are positional,
            // so swapping two arguments of the same type, such as two TextViews, would still
            // compile and bind the wrong view to a field.
            return new DetailPanelBinding((FrameLayout) rootView, actionButton, badgeImage, iconHome,
                    iconMenu, iconPlay, iconSearch, iconShare, iconStar, infoIcon, infoRow,
                    labelAuthor, labelCount, labelDate, labelSubtitle, labelTime, labelTitle,
                    rowAction, rowBottom, rowExtra, rowFooter, rowMiddle, rowTop, valueEight,
                    valueFive, valueFour, valueOne, valueSeven, valueSix, valueThree, valueTwo);
        }
        // Worked case: if labelDate is absent, id was last set to R.id.labelDate before the break,
        // so getResourceName yields a name of the form package:id/labelDate and the message ends
        // with it. The lookups before it (the six icons, labelAuthor and labelCount) already
        // succeeded, and the later ones never ran.
        String missingId = rootView.getResources().getResourceName(id);
        // Throwing here means bind never returns an incomplete binding, and the message names the
        // single missing view.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
