/*
 * Binds the search_list layout to typed fields. The layout is a LinearLayout holding a search
 * field, an icon, a clear button, a loading spinner, a RecyclerView, two dividers and a text view.
 * Either inflate overload builds the tree and calls bind, which finds nine children by id and
 * passes them with the root to the private constructor. Unlike the row bindings, contentLayout
 * here is a separate child found by its own id, not the root. A missing child stops bind with a
 * NullPointerException naming the first absent id.
 */
package app.binding;

import com.pelreria.R;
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

import com.github.ybq.android.spinkit.SpinKitView;

import androidx.viewbinding.ViewBindings;

public final class SearchListBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final EditText searchInput;

  @NonNull
  public final RelativeLayout contentLayout;

  @NonNull
  public final SpinKitView loadingIndicator;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * topDivider and bottomDivider are typed as plain View, so a child of any view type with those
   * ids binds.
   */
  @NonNull
  public final View topDivider;

  @NonNull
  public final View bottomDivider;

  @NonNull
  public final ImageButton clearButton;

  @NonNull
  public final TextView emptyText;

  private SearchListBinding(@NonNull LinearLayout rootView, @NonNull ImageView icon,
      @NonNull EditText searchInput, @NonNull RelativeLayout contentLayout,
      @NonNull SpinKitView loadingIndicator, @NonNull RecyclerView recyclerView,
      @NonNull View topDivider, @NonNull View bottomDivider, @NonNull ImageButton clearButton,
      @NonNull TextView emptyText) {
    this.rootView = rootView;
    this.icon = icon;
    this.searchInput = searchInput;
    this.contentLayout = contentLayout;
    this.loadingIndicator = loadingIndicator;
    this.recyclerView = recyclerView;
    this.topDivider = topDivider;
    this.bottomDivider = bottomDivider;
    this.clearButton = clearButton;
    this.emptyText = emptyText;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SearchListBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and leaves the tree unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SearchListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so that root is the layout's own top view. When attachToParent is true,
    // parent must be non-null for addView below.
    View root = inflater.inflate(R.layout.search_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SearchListBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id for the error below.
    int id;
    missingId: {
      // Lookups run from icon to emptyText; with both recyclerView and clearButton absent, the
      // message names recyclerView.
      id = R.id.icon;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.searchInput;
      EditText searchInput = ViewBindings.findChildViewById(rootView, id);
      if (searchInput == null) {
        break missingId;
      }

      // contentLayout is looked up by id here, so the layout needs a RelativeLayout child with
      // this id; a child of another type would fail the assignment with ClassCastException.
      id = R.id.contentLayout;
      RelativeLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.loading_indicator;
      SpinKitView loadingIndicator = ViewBindings.findChildViewById(rootView, id);
      if (loadingIndicator == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.topDivider;
      View topDivider = ViewBindings.findChildViewById(rootView, id);
      if (topDivider == null) {
        break missingId;
      }

      id = R.id.bottomDivider;
      View bottomDivider = ViewBindings.findChildViewById(rootView, id);
      if (bottomDivider == null) {
        break missingId;
      }

      id = R.id.clearButton;
      ImageButton clearButton = ViewBindings.findChildViewById(rootView, id);
      if (clearButton == null) {
        break missingId;
      }

      id = R.id.emptyText;
      TextView emptyText = ViewBindings.findChildViewById(rootView, id);
      if (emptyText == null) {
        break missingId;
      }

      // The LinearLayout cast happens only here, after all nine lookups. A root of another type
      // with every child present therefore fails with ClassCastException at the end rather than up
      // front.
      return new SearchListBinding((LinearLayout) rootView, icon, searchInput, contentLayout,
          loadingIndicator, recyclerView, topDivider, bottomDivider, clearButton, emptyText);
    }
    // id holds the lookup that came back null; getResourceName turns it into the full name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
