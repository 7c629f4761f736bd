package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBindings;

import com.pelreria.util.CustomEditText;
import com.github.ybq.android.spinkit.SpinKitView;
import com.google.android.material.textfield.TextInputLayout;

/**
 * Binding for a small input form with an edit field, its text-input wrapper, a progress indicator
 * and a submit button.
 */
public final class InputFormBinding {
    private final LinearLayout inputgroup;

    public final CustomEditText instruct;

    public final TextInputLayout inputgroup1;

    public final SpinKitView work;

    public final Button submit_btn;

    private InputFormBinding(LinearLayout inputgroup, CustomEditText instruct, TextInputLayout inputgroup1,
            SpinKitView work, Button submit_btn) {
        this.inputgroup = inputgroup;
        this.instruct = instruct;
        this.inputgroup1 = inputgroup1;
        this.work = work;
        this.submit_btn = submit_btn;
    }

    public LinearLayout getRoot() {
        return inputgroup;
    }

    /**
     * Returns only when all four children exist; otherwise throws naming the first missing id,
     * which is held in id at the moment of the break.
     */
    public static InputFormBinding bind(View rootView) {
        int id;
        missingId: {
            id = 2131362211;
            CustomEditText instruct = ViewBindings.findChildViewById(rootView, id);
            if (instruct != null) {
                id = 2131362212;
                TextInputLayout inputgroup1 = ViewBindings.findChildViewById(rootView, id);
                if (inputgroup1 != null) {
                    id = 2131362488;
                    SpinKitView work = ViewBindings.findChildViewById(rootView, id);
                    if (work != null) {
                        id = 2131362826;
                        Button submit_btn = ViewBindings.findChildViewById(rootView, id);
                        if (submit_btn != null) {
                            // rootView must be a LinearLayout; the cast is checked only here,
                            // after the child lookups.
                            return new InputFormBinding((LinearLayout) rootView, instruct, inputgroup1, work, submit_btn);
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
     * Passes a null parent with attachToParent false. The inflater then has no parent to take
     * layout parameters from, so the root's own layout_ attributes are not applied until the view
     * is added somewhere.
     */
    public static InputFormBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Adding the view after inflation keeps the return value the layout root. Passing true with a
     * null parent throws on addView.
     */
    public static InputFormBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(2131558655, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
