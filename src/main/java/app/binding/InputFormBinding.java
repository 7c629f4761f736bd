/*
 * Gives typed access to four children of a LinearLayout-rooted form (a CustomEditText, its
 * TextInputLayout, a SpinKitView and a submit Button), with the root returned by getRoot. inflate
 * builds the tree and passes it to bind, which checks each child by ID in order and throws, naming
 * the first one missing.
 */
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

public final class InputFormBinding {
    private final LinearLayout inputgroup;

    public final CustomEditText input;

    public final TextInputLayout inputLayout;

    public final SpinKitView progress;

    public final Button submitButton;

    private InputFormBinding(LinearLayout inputgroup, CustomEditText input, TextInputLayout inputLayout,
            SpinKitView progress, Button submitButton) {
        this.inputgroup = inputgroup;
        this.input = input;
        this.inputLayout = inputLayout;
        this.progress = progress;
        this.submitButton = submitButton;
    }

    public LinearLayout getRoot() {
        return inputgroup;
    }

    /**
     * Same nested chain as the other bindings: id is set before each lookup, so a null result
     * breaks out with the failing ID ready for the message.
     */
    public static InputFormBinding bind(View rootView) {
        int id;
        missingId: {
            id = 2131362211;
            CustomEditText input = ViewBindings.findChildViewById(rootView, id);
            if (input != null) {
                id = 2131362212;
                TextInputLayout inputLayout = ViewBindings.findChildViewById(rootView, id);
                if (inputLayout != null) {
                    id = 2131362488;
                    SpinKitView progress = ViewBindings.findChildViewById(rootView, id);
                    if (progress != null) {
                        id = 2131362826;
                        Button submitButton = ViewBindings.findChildViewById(rootView, id);
                        if (submitButton != null) {
                            // The root is cast to LinearLayout only after all four children are
                            // found.
                            return new InputFormBinding((LinearLayout) rootView, input, inputLayout, progress, submitButton);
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
     * Passes a null parent with no attachment, so addView is never reached and the root gets no
     * layout params from a parent.
     */
    public static InputFormBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static InputFormBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(2131558655, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
