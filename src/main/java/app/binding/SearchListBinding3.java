/*
 * Inflates fragment_searchlist and holds its LinearLayout root with an image, title, action
 * button, RecyclerView, a RelativeLayout content area, a search EditText and a nested
 * TextRowBinding. bind looks up each view in a fixed order. The textRow entry is then bound again
 * through TextRowBinding.bind, so its inner textView must exist too. Any missing view ends binding
 * with a NullPointerException naming it.
 */
package app.binding;

import com.pelreria.R;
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

public final class SearchListBinding3 {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final TextView titleView;

  /**
   * A nested binding rather than a view; its getRoot gives the LinearLayout found under id
   * textRow.
   */
  @NonNull
  public final TextRowBinding textRow;

  @NonNull
  public final ImageButton actionButton;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final RelativeLayout contentLayout;

  @NonNull
  public final EditText searchEdit;

  private SearchListBinding3(@NonNull LinearLayout rootView, @NonNull ImageView imageView,
      @NonNull TextView titleView, @NonNull TextRowBinding textRow,
      @NonNull ImageButton actionButton, @NonNull RecyclerView recyclerView,
      @NonNull RelativeLayout contentLayout, @NonNull EditText searchEdit) {
    this.rootView = rootView;
    this.imageView = imageView;
    this.titleView = titleView;
    this.textRow = textRow;
    this.actionButton = actionButton;
    this.recyclerView = recyclerView;
    this.contentLayout = contentLayout;
    this.searchEdit = searchEdit;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SearchListBinding3 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with parent but not attached, so parent can supply layout parameters; addView then
    // attaches it when asked, which needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_searchlist, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SearchListBinding3 bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.imageView;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.titleView;
      TextView titleView = ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }

      id = R.id.textRow;
      // Looked up as a plain View because it is handed on to TextRowBinding.bind, which casts it
      // to LinearLayout.
      View textRow = ViewBindings.findChildViewById(rootView, id);
      if (textRow == null) {
        break missingId;
      }
      // If this nested bind throws, its message names textView, not textRow, and the later ids
      // such as actionButton are never checked.
      TextRowBinding binding_textRow = TextRowBinding.bind(textRow);

      id = R.id.actionButton;
      ImageButton actionButton = ViewBindings.findChildViewById(rootView, id);
      if (actionButton == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.contentLayout;
      RelativeLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.searchEdit;
      EditText searchEdit = ViewBindings.findChildViewById(rootView, id);
      if (searchEdit == null) {
        break missingId;
      }

      // The nested binding is passed in place of the raw textRow view.
      return new SearchListBinding3((LinearLayout) rootView, imageView, titleView, binding_textRow,
          actionButton, recyclerView, contentLayout, searchEdit);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Same exception type as the nested bind throws, so callers catching NullPointerException see
    // both failures alike.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
