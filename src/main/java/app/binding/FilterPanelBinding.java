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
 * Binding for the filter panel layout with thirty-five required child views. The root itself is
 * exposed through the public header field, because bind passes the same view for both item_20 and
 * header.
 */
public final class FilterPanelBinding {
    private final RelativeLayout item_20;

    public final LabelToggleAvo btn1;

    public final RelativeLayout header;

    public final LabelToggleAvo btn10;

    public final CardView cardview2;

    public final ImageView left3;

    public final LinearLayout right4;

    public final TextView title1;

    public final CategoryView category3;

    public final LabelToggleAvo item_17;

    public final LabelToggleAvo item_34;

    public final LabelToggleAvo item_31;

    public final LabelToggleAvo item_37;

    public final LabelToggleAvo dep;

    public final LinearLayout center1;

    public final Button btn2;

    public final RelativeLayout header1;

    public final LinearLayout item_18;

    public final RelativeLayout item_21;

    public final FrameLayout container2;

    public final LinearLayout item_19;

    public final MultiSelectToggleGroup multiselectgp1;

    public final MultiSelectToggleGroup multiselectgp;

    public final SegmentedButtonGroupAvo item_182;

    public final LabelToggleAvo btn11;

    public final SegmentedButtonAvo item_185;

    public final View divider;

    public final SegmentedButtonAvo item_186;

    public final SegmentedButtonAvo item_184;

    public final SegmentedButtonGroupAvo item_183;

    public final LinearLayout right;

    public final SegmentedButtonAvo item_183c;

    public final LinearLayout right1;

    public final TextView title;

    public final SegmentedButtonAvo item_185c;

    public final Button btn3;

    /**
     * Parameter order must match the call in bind exactly. Many parameters share a type, such as
     * LabelToggleAvo, SegmentedButtonAvo and LinearLayout, so swapping two of them still compiles
     * but binds the wrong view to a field.
     */
    private FilterPanelBinding(RelativeLayout item_20, LabelToggleAvo btn1, RelativeLayout header,
            LabelToggleAvo btn10, CardView cardview2, ImageView left3, LinearLayout right4, TextView title1,
            CategoryView category3, LabelToggleAvo item_17, LabelToggleAvo item_34, LabelToggleAvo item_31,
            LabelToggleAvo item_37, LabelToggleAvo dep, LinearLayout center1, Button btn2, RelativeLayout header1,
            LinearLayout item_18, RelativeLayout item_21, FrameLayout container2, LinearLayout item_19,
            MultiSelectToggleGroup multiselectgp1, MultiSelectToggleGroup multiselectgp,
            SegmentedButtonGroupAvo item_182, LabelToggleAvo btn11, SegmentedButtonAvo item_185, View divider,
            SegmentedButtonAvo item_186, SegmentedButtonAvo item_184, SegmentedButtonGroupAvo item_183,
            LinearLayout right, SegmentedButtonAvo item_183c, LinearLayout right1, TextView title,
            SegmentedButtonAvo item_185c, Button btn3) {
        this.item_20 = item_20;
        this.btn1 = btn1;
        this.header = header;
        this.btn10 = btn10;
        this.cardview2 = cardview2;
        this.left3 = left3;
        this.right4 = right4;
        this.title1 = title1;
        this.category3 = category3;
        this.item_17 = item_17;
        this.item_34 = item_34;
        this.item_31 = item_31;
        this.item_37 = item_37;
        this.dep = dep;
        this.center1 = center1;
        this.btn2 = btn2;
        this.header1 = header1;
        this.item_18 = item_18;
        this.item_21 = item_21;
        this.container2 = container2;
        this.item_19 = item_19;
        this.multiselectgp1 = multiselectgp1;
        this.multiselectgp = multiselectgp;
        this.item_182 = item_182;
        this.btn11 = btn11;
        this.item_185 = item_185;
        this.divider = divider;
        this.item_186 = item_186;
        this.item_184 = item_184;
        this.item_183 = item_183;
        this.right = right;
        this.item_183c = item_183c;
        this.right1 = right1;
        this.title = title;
        this.item_185c = item_185c;
        this.btn3 = btn3;
    }

    /**
     * Checks every required child in a fixed order and returns only when all are present. id
     * always holds the last id tried, so the exception names the first missing view. Adding a
     * child means adding both a nested check and a constructor argument in matching position.
     */
    public static FilterPanelBinding bind(View rootView) {
        int id;
        missingId: {
            id = 2131361923;
            LabelToggleAvo btn1 = ViewBindings.findChildViewById(rootView, id);
            if (btn1 != null) {
                // The cast happens as soon as the first child is found, so a root that is not a
                // RelativeLayout throws ClassCastException before the remaining lookups run. Both
                // the private root field and header receive this same reference.
                RelativeLayout item_20 = (RelativeLayout) rootView;
                id = 2131361982;
                LabelToggleAvo btn10 = ViewBindings.findChildViewById(rootView, id);
                if (btn10 != null) {
                    id = 2131362024;
                    CardView cardview2 = ViewBindings.findChildViewById(rootView, id);
                    if (cardview2 != null) {
                        id = 2131362063;
                        ImageView left3 = ViewBindings.findChildViewById(rootView, id);
                        if (left3 != null) {
                            id = 2131362064;
                            LinearLayout right4 = ViewBindings.findChildViewById(rootView, id);
                            if (right4 != null) {
                                id = 2131362065;
                                TextView title1 = ViewBindings.findChildViewById(rootView, id);
                                if (title1 != null) {
                                    id = 2131362069;
                                    CategoryView category3 = ViewBindings.findChildViewById(rootView, id);
                                    if (category3 != null) {
                                        id = 2131362083;
                                        LabelToggleAvo item_17 = ViewBindings.findChildViewById(rootView, id);
                                        if (item_17 != null) {
                                            id = 2131362084;
                                            LabelToggleAvo item_34 = ViewBindings.findChildViewById(rootView, id);
                                            if (item_34 != null) {
                                                id = 2131362085;
                                                LabelToggleAvo item_31 = ViewBindings.findChildViewById(rootView, id);
                                                if (item_31 != null) {
                                                    id = 2131362086;
                                                    LabelToggleAvo item_37 = ViewBindings.findChildViewById(rootView, id);
                                                    if (item_37 != null) {
                                                        id = 2131362087;
                                                        LabelToggleAvo dep = ViewBindings.findChildViewById(rootView, id);
                                                        if (dep != null) {
                                                            id = 2131362088;
                                                            LinearLayout center1 = ViewBindings.findChildViewById(rootView, id);
                                                            if (center1 != null) {
                                                                id = 2131362094;
                                                                Button btn2 = ViewBindings.findChildViewById(rootView, id);
                                                                if (btn2 != null) {
                                                                    id = 2131362161;
                                                                    RelativeLayout header1 = ViewBindings.findChildViewById(rootView, id);
                                                                    if (header1 != null) {
                                                                        id = 2131362173;
                                                                        LinearLayout item_18 = ViewBindings.findChildViewById(rootView, id);
                                                                        if (item_18 != null) {
                                                                            id = 2131362241;
                                                                            RelativeLayout item_21 = ViewBindings.findChildViewById(rootView, id);
                                                                            if (item_21 != null) {
                                                                                id = 2131362280;
                                                                                FrameLayout container2 = ViewBindings.findChildViewById(rootView, id);
                                                                                if (container2 != null) {
                                                                                    id = 2131362281;
                                                                                    LinearLayout item_19 = ViewBindings.findChildViewById(rootView, id);
                                                                                    if (item_19 != null) {
                                                                                        id = 2131362313;
                                                                                        MultiSelectToggleGroup multiselectgp1 = ViewBindings.findChildViewById(rootView, id);
                                                                                        if (multiselectgp1 != null) {
                                                                                            id = 2131362314;
                                                                                            MultiSelectToggleGroup multiselectgp = ViewBindings.findChildViewById(rootView, id);
                                                                                            if (multiselectgp != null) {
                                                                                                id = 2131362318;
                                                                                                SegmentedButtonGroupAvo item_182 = ViewBindings.findChildViewById(rootView, id);
                                                                                                if (item_182 != null) {
                                                                                                    id = 2131362356;
                                                                                                    LabelToggleAvo btn11 = ViewBindings.findChildViewById(rootView, id);
                                                                                                    if (btn11 != null) {
                                                                                                        id = 2131362431;
                                                                                                        SegmentedButtonAvo item_185 = ViewBindings.findChildViewById(rootView, id);
                                                                                                        if (item_185 != null) {
                                                                                                            id = 2131362478;
                                                                                                            // This lookup is typed as a plain View, so the
                                                                                                            // layout can use any view class under this id.
                                                                                                            View divider = ViewBindings.findChildViewById(rootView, id);
                                                                                                            if (divider != null) {
                                                                                                                id = 2131362530;
                                                                                                                SegmentedButtonAvo item_186 = ViewBindings.findChildViewById(rootView, id);
                                                                                                                if (item_186 != null) {
                                                                                                                    id = 2131362726;
                                                                                                                    SegmentedButtonAvo item_184 = ViewBindings.findChildViewById(rootView, id);
                                                                                                                    if (item_184 != null) {
                                                                                                                        id = 2131362754;
                                                                                                                        SegmentedButtonGroupAvo item_183 = ViewBindings.findChildViewById(rootView, id);
                                                                                                                        if (item_183 != null) {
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
                                                                                                                                                Button btn3 = ViewBindings.findChildViewById(rootView, id);
                                                                                                                                                if (btn3 != null) {
                                                                                                                                                    // item_20 is passed twice, once for the root and
                                                                                                                                                    // once for header. Any id assigned to a separate
                                                                                                                                                    // header view in the layout is not looked up here.
                                                                                                                                                    return new FilterPanelBinding(item_20, btn1, item_20, btn10, cardview2, left3, right4, title1, category3, item_17, item_34, item_31, item_37, dep, center1, btn2, header1, item_18, item_21, container2, item_19, multiselectgp1, multiselectgp, item_182, btn11, item_185, divider, item_186, item_184, item_183, right, item_183c, right1, title, item_185c, btn3);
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
            break missingId;
        }
        // Turns the failing id into its resource name for the error text. An id missing from the
        // app's resources makes getResourceName throw NotFoundException instead.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    /**
     * The inflater is given the parent for layout parameters only. Adding the view afterwards
     * keeps the returned binding rooted at the panel, not at the parent.
     */
    public static FilterPanelBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(2131558656, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
