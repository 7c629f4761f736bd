/*
 * Holds references to the views of one inflated layout whose root is a LinearLayout, and wraps one
 * subtree in a nested AltButtonRowBinding. inflate creates the tree from a layout resource id and
 * passes its root to bind. bind looks up each child by id in a fixed order, stops at the first one
 * that is absent and throws with its resource name, and otherwise calls the private constructor
 * with everything it found.
 */
package app.binding;

import androidx.viewbinding.ViewBindings;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

public final class SearchListBinding4 {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RelativeLayout addLayout;

  @NonNull
  public final ImageView addProject;

  @NonNull
  public final TextView addTitle;

  @NonNull
  public final ImageView arrowDown;

  /**
   * Holds a binding object built from the view found under its id, not that view itself.
   */
  @NonNull
  public final AltButtonRowBinding buttonLayout2;

  @NonNull
  public final ImageButton close;

  @NonNull
  public final TextView emptyText;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final RelativeLayout searchLayout;

  @NonNull
  public final EditText searchtext;

  private SearchListBinding4(@NonNull LinearLayout rootView, @NonNull RelativeLayout addLayout,
      @NonNull ImageView addProject, @NonNull TextView addTitle, @NonNull ImageView arrowDown,
      @NonNull AltButtonRowBinding buttonLayout2, @NonNull ImageButton close,
      @NonNull TextView emptyText, @NonNull RecyclerView recyclerView,
      @NonNull RelativeLayout searchLayout, @NonNull EditText searchtext) {
    this.rootView = rootView;
    this.addLayout = addLayout;
    this.addProject = addProject;
    this.addTitle = addTitle;
    this.arrowDown = arrowDown;
    this.buttonLayout2 = buttonLayout2;
    this.close = close;
    this.emptyText = emptyText;
    this.recyclerView = recyclerView;
    this.searchLayout = searchLayout;
    this.searchtext = searchtext;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SearchListBinding4 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach false so that the layout's own root, not parent, is returned and bound;
    // addView below attaches it when requested, and it needs a non-null parent.
    View root = inflater.inflate(2131558465, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SearchListBinding4 bind(@NonNull View rootView) {
    // The first missing child view breaks out with its id for the error below.
    int id;
    // Each break jumps past the return to the error lines, with id still holding the id of the
    // lookup that failed.
    missingId: {
      id = 2131361910;
      RelativeLayout addLayout = ViewBindings.findChildViewById(rootView, id);
      if (addLayout == null) {
        break missingId;
      }

      id = 2131361911;
      ImageView addProject = ViewBindings.findChildViewById(rootView, id);
      if (addProject == null) {
        break missingId;
      }

      id = 2131361913;
      TextView addTitle = ViewBindings.findChildViewById(rootView, id);
      if (addTitle == null) {
        break missingId;
      }

      id = 2131361976;
      ImageView arrowDown = ViewBindings.findChildViewById(rootView, id);
      if (arrowDown == null) {
        break missingId;
      }

      id = 2131362214;
      // Looked up as a plain View because only its presence is checked here; wrapping it in the
      // nested binding type happens on the next line.
      View buttonLayout2 = ViewBindings.findChildViewById(rootView, id);
      if (buttonLayout2 == null) {
        break missingId;
      }
      // Runs only after the presence check, so the nested bind always receives a non-null view. It
      // runs before the remaining lookups, so its work is done even when a later id is missing and
      // this method then throws.
      AltButtonRowBinding binding_buttonLayout2 = AltButtonRowBinding.bind(buttonLayout2);

      id = 2131362570;
      ImageButton close = ViewBindings.findChildViewById(rootView, id);
      if (close == null) {
        break missingId;
      }

      id = 2131362597;
      TextView emptyText = ViewBindings.findChildViewById(rootView, id);
      if (emptyText == null) {
        break missingId;
      }

      id = 2131362741;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = 2131362810;
      RelativeLayout searchLayout = ViewBindings.findChildViewById(rootView, id);
      if (searchLayout == null) {
        break missingId;
      }

      id = 2131362802;
      EditText searchtext = ViewBindings.findChildViewById(rootView, id);
      if (searchtext == null) {
        break missingId;
      }

      // Every local is non-null here, and the nested binding is passed in place of its raw view.
      // The root cast fails if the view passed in is not a LinearLayout.
      return new SearchListBinding4((LinearLayout) rootView, addLayout, addProject, addTitle,
          arrowDown, binding_buttonLayout2, close, emptyText, recyclerView, searchLayout,
          searchtext);
    }
    // Reached only through a break; the id is turned back into its resource name for the message,
    // and no binding is returned.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
