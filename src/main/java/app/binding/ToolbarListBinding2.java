/*
 * Inflates fragment_toolbarlist and holds its RelativeLayout root with a Toolbar, image, title,
 * action button, RecyclerView, content area, search EditText and a nested TextRowBinding. It binds
 * the same kinds of views as SearchListBinding3, but the title, list and search field use
 * toolbar-prefixed ids and the toolbar is checked last. bind stops at the first absent id and
 * throws naming it.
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
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

public final class ToolbarListBinding2 {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView imageView;

  /**
   * Found under id toolbarTitleView, so it is a different id from SearchListBinding3's titleView
   * even though both bindings use a field of the same name.
   */
  @NonNull
  public final TextView titleView;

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

  @NonNull
  public final Toolbar toolbar;

  private ToolbarListBinding2(@NonNull RelativeLayout rootView, @NonNull ImageView imageView,
      @NonNull TextView titleView, @NonNull TextRowBinding textRow,
      @NonNull ImageButton actionButton, @NonNull RecyclerView recyclerView,
      @NonNull RelativeLayout contentLayout, @NonNull EditText searchEdit,
      @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.imageView = imageView;
    this.titleView = titleView;
    this.textRow = textRow;
    this.actionButton = actionButton;
    this.recyclerView = recyclerView;
    this.contentLayout = contentLayout;
    this.searchEdit = searchEdit;
    this.toolbar = toolbar;
  }

  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ToolbarListBinding2 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the parent only supplies layout parameters; attachment happens
    // through addView below and needs parent to be non-null.
    View root = inflater.inflate(R.layout.fragment_toolbarlist, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ToolbarListBinding2 bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.imageView;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.toolbarTitleView;
      TextView titleView = ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }

      id = R.id.textRow;
      View textRow = ViewBindings.findChildViewById(rootView, id);
      if (textRow == null) {
        break missingId;
      }
      // The nested bind runs before actionButton and the rest are looked up, so a missing inner
      // textView is reported ahead of any later missing id.
      TextRowBinding binding_textRow = TextRowBinding.bind(textRow);

      id = R.id.actionButton;
      ImageButton actionButton = ViewBindings.findChildViewById(rootView, id);
      if (actionButton == null) {
        break missingId;
      }

      id = R.id.toolbarRecyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.contentLayout;
      // contentLayout here is a looked-up child, not the root itself as in CardItemBinding3 and
      // DetailInfoBinding.
      RelativeLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.toolbarSearchEdit;
      EditText searchEdit = ViewBindings.findChildViewById(rootView, id);
      if (searchEdit == null) {
        break missingId;
      }

      // toolbar is the last lookup; with both toolbarSearchEdit and toolbar absent, the message
      // names toolbarSearchEdit.
      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // The root cast to RelativeLayout runs only here, after all eight lookups succeed.
      return new ToolbarListBinding2((RelativeLayout) rootView, imageView, titleView, binding_textRow,
          actionButton, recyclerView, contentLayout, searchEdit, toolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
