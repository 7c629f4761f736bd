/*
 * Gives code that shows this layout typed, direct access to its child views: eight label toggles,
 * two segmented button groups and five segmented buttons, two multi-select toggle groups, two
 * buttons, and the containers and text around them. inflate turns a layout resource into a view
 * tree and passes its root to bind. bind resolves every child by resource ID in one fixed order
 * and builds the object only when all are found. A single missing child stops the chain and raises
 * an exception naming that ID. Once built, nothing in the object changes.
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

import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBindings;

import com.pelreria.features.categories.CategoryView;
import com.pelreria.features.myvoc.LabelToggleAvo;
import com.pelreria.features.myvoc.SegmentedButtonAvo;
import com.pelreria.features.myvoc.SegmentedButtonGroupAvo;
import com.nex3z.togglebuttongroup.MultiSelectToggleGroup;

/**
 * Every field is final and set once by the private constructor, so instances come only from bind
 * or inflate, and each stays tied to the one view tree it was bound against.
 */
public final class FilterPanelBinding {
    /**
     * The root view itself, never looked up: bind casts the view it is given to RelativeLayout and
     * stores it here, so a root of another class fails with ClassCastException inside bind.
     */
    private final RelativeLayout item_20;

    /**
     * One of eight LabelToggleAvo fields, along with toggleSecond through toggleSeventh and
     * toggleEight; each has its own ID in bind and every one is required.
     */
    public final LabelToggleAvo toggleFirst;

    /**
     * Not a child lookup: bind passes the root in this slot, so header and item_20 refer to the
     * same RelativeLayout, while header1 is a separate child found by ID.
     */
    public final RelativeLayout header;

    public final LabelToggleAvo toggleSecond;

    public final CardView panel;

    public final ImageView icon;

    public final LinearLayout row;

    public final TextView label;

    public final CategoryView category;

    public final LabelToggleAvo toggleThird;

    public final LabelToggleAvo toggleFourth;

    public final LabelToggleAvo toggleFifth;

    public final LabelToggleAvo toggleSixth;

    public final LabelToggleAvo toggleSeventh;

    public final LinearLayout options;

    public final Button applyButton;

    public final RelativeLayout header1;

    public final LinearLayout item_18;

    public final RelativeLayout bottomRow;

    public final FrameLayout sectionOne;

    public final LinearLayout footerRow;

    /**
     * groupOne and groupTwo use the library MultiSelectToggleGroup type; they are bound by ID like
     * the rest, and a layout lacking either cannot be bound at all.
     */
    public final MultiSelectToggleGroup groupOne;

    public final MultiSelectToggleGroup groupTwo;

    /**
     * Two SegmentedButtonGroupAvo fields and five SegmentedButtonAvo fields (segmentFirst,
     * segmentSecond, segmentFifth, item_183c, item_185c) are each found by their own ID; bind
     * never checks which group, if any, a button sits in.
     */
    public final SegmentedButtonGroupAvo segmentGroup;

    public final LabelToggleAvo toggleEight;

    public final SegmentedButtonAvo segmentFirst;

    /**
     * Typed as plain View, so bind accepts any view class under this ID without a cast failure.
     */
    public final View divider;

    public final SegmentedButtonAvo segmentSecond;

    public final SegmentedButtonAvo segmentFifth;

    public final SegmentedButtonGroupAvo segmentGroupTwo;

    public final LinearLayout right;

    public final SegmentedButtonAvo item_183c;

    public final LinearLayout right1;

    public final TextView title;

    public final SegmentedButtonAvo item_185c;

    public final Button resetButton;

    /**
     * Private so that only bind can call it; it stores each argument unchanged and does no null
     * checks of its own, relying on bind having rejected every missing view before getting here.
     */
    private FilterPanelBinding(RelativeLayout item_20, LabelToggleAvo toggleFirst, RelativeLayout header,
            LabelToggleAvo toggleSecond, CardView panel, ImageView icon, LinearLayout row, TextView label,
            CategoryView category, LabelToggleAvo toggleThird, LabelToggleAvo toggleFourth, LabelToggleAvo toggleFifth,
            LabelToggleAvo toggleSixth, LabelToggleAvo toggleSeventh, LinearLayout options, Button applyButton, RelativeLayout header1,
            LinearLayout item_18, RelativeLayout bottomRow, FrameLayout sectionOne, LinearLayout footerRow,
            MultiSelectToggleGroup groupOne, MultiSelectToggleGroup groupTwo,
            SegmentedButtonGroupAvo segmentGroup, LabelToggleAvo toggleEight, SegmentedButtonAvo segmentFirst, View divider,
            SegmentedButtonAvo segmentSecond, SegmentedButtonAvo segmentFifth, SegmentedButtonGroupAvo segmentGroupTwo,
            LinearLayout right, SegmentedButtonAvo item_183c, LinearLayout right1, TextView title,
            SegmentedButtonAvo item_185c, Button resetButton) {
        // Plain stores with no validation; the fields hold references to the same view objects
        // that live in the tree, so changes made through them act on the views on screen.
        this.item_20 = item_20;
        this.toggleFirst = toggleFirst;
        this.header = header;
        this.toggleSecond = toggleSecond;
        this.panel = panel;
        this.icon = icon;
        this.row = row;
        this.label = label;
        this.category = category;
        this.toggleThird = toggleThird;
        this.toggleFourth = toggleFourth;
        this.toggleFifth = toggleFifth;
        this.toggleSixth = toggleSixth;
        this.toggleSeventh = toggleSeventh;
        this.options = options;
        this.applyButton = applyButton;
        this.header1 = header1;
        this.item_18 = item_18;
        this.bottomRow = bottomRow;
        this.sectionOne = sectionOne;
        this.footerRow = footerRow;
        this.groupOne = groupOne;
        this.groupTwo = groupTwo;
        this.segmentGroup = segmentGroup;
        this.toggleEight = toggleEight;
        this.segmentFirst = segmentFirst;
        this.divider = divider;
        this.segmentSecond = segmentSecond;
        this.segmentFifth = segmentFifth;
        this.segmentGroupTwo = segmentGroupTwo;
        this.right = right;
        this.item_183c = item_183c;
        this.right1 = right1;
        this.title = title;
        this.item_185c = item_185c;
        this.resetButton = resetButton;
    }

    /**
     * Resolves each required child with ViewBindings.findChildViewById, which searches beneath
     * rootView for the given ID and returns null when nothing matches. The 34 lookups run in a
     * fixed order, each nested inside the null check of the one before, so the first missing child
     * ends the chain. Only when all are present does the innermost level build and return the
     * binding; there is no partial result and no null return.
     */
    public static FilterPanelBinding bind(View rootView) {
        // Declared outside the labeled block so that, after a failed lookup breaks out, it still
        // holds the ID that was being searched for.
        int id;
        // The labeled block provides the early exit: any null result skips the remaining levels
        // and falls through to the break below, while success at every level returns from inside.
        missingId: {
            // Each ID is written to id before its lookup, so the error path always names the view
            // that was not found. Example: if toggleFirst exists but toggleSecond does not, id is
            // 2131361982 when the chain stops, and that ID's resource name goes into the message.
            id = 2131361923;
            // The generic result is cast to LabelToggleAvo at this assignment, so a view with this
            // ID but another class throws ClassCastException here instead of being treated as
            // missing.
            LabelToggleAvo toggleFirst = ViewBindings.findChildViewById(rootView, id);
            if (toggleFirst != null) {
                // The root is cast only after the first child is found; if toggleFirst is missing,
                // the method reports that ID without ever checking the root's class.
                RelativeLayout item_20 = (RelativeLayout) rootView;
                id = 2131361982;
                LabelToggleAvo toggleSecond = ViewBindings.findChildViewById(rootView, id);
                if (toggleSecond != null) {
                    id = 2131362024;
                    CardView panel = ViewBindings.findChildViewById(rootView, id);
                    if (panel != null) {
                        id = 2131362063;
                        ImageView icon = ViewBindings.findChildViewById(rootView, id);
                        if (icon != null) {
                            id = 2131362064;
                            LinearLayout row = ViewBindings.findChildViewById(rootView, id);
                            if (row != null) {
                                id = 2131362065;
                                TextView label = ViewBindings.findChildViewById(rootView, id);
                                if (label != null) {
                                    id = 2131362069;
                                    CategoryView category = ViewBindings.findChildViewById(rootView, id);
                                    if (category != null) {
                                        id = 2131362083;
                                        LabelToggleAvo toggleThird = ViewBindings.findChildViewById(rootView, id);
                                        if (toggleThird != null) {
                                            id = 2131362084;
                                            LabelToggleAvo toggleFourth = ViewBindings.findChildViewById(rootView, id);
                                            if (toggleFourth != null) {
                                                id = 2131362085;
                                                LabelToggleAvo toggleFifth = ViewBindings.findChildViewById(rootView, id);
                                                if (toggleFifth != null) {
                                                    id = 2131362086;
                                                    LabelToggleAvo toggleSixth = ViewBindings.findChildViewById(rootView, id);
                                                    if (toggleSixth != null) {
                                                        id = 2131362087;
                                                        LabelToggleAvo toggleSeventh = ViewBindings.findChildViewById(rootView, id);
                                                        if (toggleSeventh != null) {
                                                            id = 2131362088;
                                                            LinearLayout options = ViewBindings.findChildViewById(rootView, id);
                                                            if (options != null) {
                                                                id = 2131362094;
                                                                // applyButton and resetButton are plain Buttons;
                                                                // binding them attaches no listeners, so click
                                                                // handling has to be set up by the code holding this
                                                                // object.
                                                                Button applyButton = ViewBindings.findChildViewById(rootView, id);
                                                                if (applyButton != null) {
                                                                    id = 2131362161;
                                                                    RelativeLayout header1 = ViewBindings.findChildViewById(rootView, id);
                                                                    if (header1 != null) {
                                                                        id = 2131362173;
                                                                        LinearLayout item_18 = ViewBindings.findChildViewById(rootView, id);
                                                                        if (item_18 != null) {
                                                                            id = 2131362241;
                                                                            RelativeLayout bottomRow = ViewBindings.findChildViewById(rootView, id);
                                                                            if (bottomRow != null) {
                                                                                id = 2131362280;
                                                                                FrameLayout sectionOne = ViewBindings.findChildViewById(rootView, id);
                                                                                if (sectionOne != null) {
                                                                                    id = 2131362281;
                                                                                    LinearLayout footerRow = ViewBindings.findChildViewById(rootView, id);
                                                                                    if (footerRow != null) {
                                                                                        id = 2131362313;
                                                                                        MultiSelectToggleGroup groupOne = ViewBindings.findChildViewById(rootView, id);
                                                                                        if (groupOne != null) {
                                                                                            id = 2131362314;
                                                                                            MultiSelectToggleGroup groupTwo = ViewBindings.findChildViewById(rootView, id);
                                                                                            if (groupTwo != null) {
                                                                                                id = 2131362318;
                                                                                                SegmentedButtonGroupAvo segmentGroup = ViewBindings.findChildViewById(rootView, id);
                                                                                                if (segmentGroup != null) {
                                                                                                    id = 2131362356;
                                                                                                    LabelToggleAvo toggleEight = ViewBindings.findChildViewById(rootView, id);
                                                                                                    if (toggleEight != null) {
                                                                                                        id = 2131362431;
                                                                                                        SegmentedButtonAvo segmentFirst = ViewBindings.findChildViewById(rootView, id);
                                                                                                        if (segmentFirst != null) {
                                                                                                            id = 2131362478;
                                                                                                            View divider = ViewBindings.findChildViewById(rootView, id);
                                                                                                            if (divider != null) {
                                                                                                                id = 2131362530;
                                                                                                                SegmentedButtonAvo segmentSecond = ViewBindings.findChildViewById(rootView, id);
                                                                                                                if (segmentSecond != null) {
                                                                                                                    id = 2131362726;
                                                                                                                    SegmentedButtonAvo segmentFifth = ViewBindings.findChildViewById(rootView, id);
                                                                                                                    if (segmentFifth != null) {
                                                                                                                        id = 2131362754;
                                                                                                                        SegmentedButtonGroupAvo segmentGroupTwo = ViewBindings.findChildViewById(rootView, id);
                                                                                                                        if (segmentGroupTwo != null) {
                                                                                                                            id = 2131362757;
                                                                                                                            LinearLayout right = ViewBindings.findChildViewById(rootView, id);
                                                                                                                            if (right != null) {
                                                                                                                                id = 2131362758;
                                                                                                                                SegmentedButtonAvo item_183c = ViewBindings.findChildViewById(rootView, id);
                                                                                                                                if (item_183c != null) {
                                                                                                                                    id = 2131362834;
                                                                                                                                    LinearLayout right1 = ViewBindings.findChildViewById(rootView, id);
                                                                                                                                    if (right1 != null) {
                                                                                                                                        id = 2131362844;
                                                                                                                                        TextView title = ViewBindings.findChildViewById(rootView, id);
                                                                                                                                        if (title != null) {
                                                                                                                                            id = 2131362849;
                                                                                                                                            SegmentedButtonAvo item_185c = ViewBindings.findChildViewById(rootView, id);
                                                                                                                                            if (item_185c != null) {
                                                                                                                                                id = 2131362882;
                                                                                                                                                Button resetButton = ViewBindings.findChildViewById(rootView, id);
                                                                                                                                                if (resetButton != null) {
                                                                                                                                                    // item_20 appears twice here, once as the root and
                                                                                                                                                    // once in the header slot, which is how header ends
                                                                                                                                                    // up equal to rootView.
                                                                                                                                                    return new FilterPanelBinding(item_20, toggleFirst, item_20, toggleSecond, panel, icon, row, label, category, toggleThird, toggleFourth, toggleFifth, toggleSixth, toggleSeventh, options, applyButton, header1, item_18, bottomRow, sectionOne, footerRow, groupOne, groupTwo, segmentGroup, toggleEight, segmentFirst, divider, segmentSecond, segmentFifth, segmentGroupTwo, right, item_183c, right1, title, item_185c, resetButton);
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
                        }
                    }
                }
            }
            // Reached only when some lookup returned null; it leaves the block so control falls to
            // the throw below rather than off the end of the method.
            break missingId;
        }
        // Turns the numeric ID into its resource name through the root's Resources so the message
        // is readable; this local may share the label's name because Java keeps labels and
        // variables in separate namespaces.
        String missingId = rootView.getResources().getResourceName(id);
        // Thrown instead of returning null, so callers never get a partly bound object: the view
        // tree must contain every required child with the expected class.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    /**
     * Inflates with attachToRoot false even when parent is given, so the parent only supplies
     * layout params for the root, and attaching is done afterwards with addView. parent must be
     * non-null whenever attachToParent is true, or addView throws NullPointerException.
     */
    public static FilterPanelBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(2131558656, parent, false);
        if (attachToParent) {
            // Attachment happens before bind runs, so if bind throws for a missing child, the root
            // has already been added to parent and nothing here removes it.
            parent.addView(root);
        }
        return bind(root);
    }
}
