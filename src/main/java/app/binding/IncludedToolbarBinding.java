/*
 * Wraps a layout that is already inflated: bind finds its single required child, the button with
 * ID emptyButton, and throws a NullPointerException naming that ID if the button is absent. There
 * is no inflate method, so VocabListItemBinding binds it as includedHeader.
 */
package app.binding;

import android.view.View;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBindings;

import com.pelreria.R;

/**
 * View binding for the layout included in main_screen as toolbarInclude: the panel shown when a
 * category has no words, with its button.
 */
public final class IncludedToolbarBinding {

    @NonNull
    private final View rootView;

    @NonNull
    public final Button button;

    /**
     * The root is kept as a plain View, so any layout type is accepted; only the button is typed.
     */
    private IncludedToolbarBinding(@NonNull View rootView, @NonNull Button button) {
        this.rootView = rootView;
        this.button = button;
    }

    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static IncludedToolbarBinding bind(@NonNull View rootView) {
        int id = R.id.emptyButton;
        Button button = ViewBindings.findChildViewById(rootView, id);
        if (button == null) {
            String missingId = rootView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }
        return new IncludedToolbarBinding(rootView, button);
    }
}
