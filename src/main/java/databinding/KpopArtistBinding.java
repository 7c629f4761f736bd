/*
 * Holds the five required views of the artist list layout. Screens call inflate to build the
 * layout, or bind on a view already inflated, and both end in bind. bind resolves the back, add
 * and next buttons, the loading view and the RecyclerView in that order, and stops at the first
 * one that is absent. The resulting references stay fixed for the binding's life.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;
import com.pelreria.R;

/**
 * Typed references to the views of R.layout.kpop_artist, the artist list screen: a header with
 * back, add and next buttons over the list.
 */
public final class KpopArtistBinding {
  @NonNull
  private final View rootView;
  @NonNull
  public final View backButton;
  @NonNull
  public final View addButton;
  @NonNull
  public final View nextButton;
  @NonNull
  public final View loadingView;
  @NonNull
  public final RecyclerView recyclerView;

  private KpopArtistBinding(@NonNull View rootView, @NonNull View backButton,
      @NonNull View addButton, @NonNull View nextButton, @NonNull View loadingView,
      @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.backButton = backButton;
    this.addButton = addButton;
    this.nextButton = nextButton;
    this.loadingView = loadingView;
    this.recyclerView = recyclerView;
  }

  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static KpopArtistBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies only the layout params here; the root is attached below, and only when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.kpop_artist, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static KpopArtistBinding bind(@NonNull View rootView) {
    int id;
    // Views are checked in declaration order, so when several are absent the error names the
    // earliest. A layout missing both addButton and recyclerView reports addButton.
    missingId: {
      id = R.id.backButton;
      View backButton = ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }
      id = R.id.addButton;
      View addButton = ViewBindings.findChildViewById(rootView, id);
      if (addButton == null) {
        break missingId;
      }
      id = R.id.nextButton;
      View nextButton = ViewBindings.findChildViewById(rootView, id);
      if (nextButton == null) {
        break missingId;
      }
      id = R.id.loadingView;
      View loadingView = ViewBindings.findChildViewById(rootView, id);
      if (loadingView == null) {
        break missingId;
      }
      id = R.id.recyclerView;
      // The found view is cast to RecyclerView, so this id must belong to a RecyclerView in the
      // layout.
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }
      return new KpopArtistBinding(rootView, backButton, addButton, nextButton, loadingView,
          recyclerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
