/*
 * Binds the scroll_content layout with three lookups in a fixed order: scrollView, bodyText, then
 * the emptyState include. The first one missing ends in a NullPointerException naming its ID.
 * inflate always inflates unattached, adds the root to parent itself when asked, and then calls
 * bind. The include's root is passed to SimpleRootBinding.bind only after all three lookups have
 * succeeded.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;
import com.pelreria.R;

/**
 * Typed references to the views of R.layout.scroll_content: a scrolling body text with an
 * included empty state beside it.
 */
public final class ScrollContentBinding {
  /**
   * Kept as a plain View, so unlike the LinearLayout bindings, bind casts nothing and accepts any
   * root type.
   */
  @NonNull
  private final View rootView;
  @NonNull
  public final ScrollView scrollView;
  @NonNull
  public final TextView bodyText;
  @NonNull
  public final SimpleRootBinding emptyState;

  private ScrollContentBinding(@NonNull View rootView, @NonNull ScrollView scrollView,
      @NonNull TextView bodyText, @NonNull SimpleRootBinding emptyState) {
    this.rootView = rootView;
    this.scrollView = scrollView;
    this.bodyText = bodyText;
    this.emptyState = emptyState;
  }

  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ScrollContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.scroll_content, parent, false);
    if (attachToParent) {
      // parent is dereferenced here, so attachToParent set to true with a null parent throws.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ScrollContentBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.scrollView;
      ScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }
      id = R.id.bodyText;
      TextView bodyText = ViewBindings.findChildViewById(rootView, id);
      if (bodyText == null) {
        break missingId;
      }
      id = R.id.emptyState;
      // Looked up as a plain View because it is the root of an included layout, which gets its own
      // binding class.
      View emptyState = ViewBindings.findChildViewById(rootView, id);
      if (emptyState == null) {
        break missingId;
      }
      return new ScrollContentBinding(rootView, scrollView, bodyText,
          SimpleRootBinding.bind(emptyState));
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
