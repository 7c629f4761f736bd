/*
 * Holds the views of the artist tile layout, each found once by id. inflate creates the layout,
 * optionally adds it to the parent, and passes the root to bind. bind looks up each required child
 * and builds the binding, or throws naming the first view it could not find. Once built, the
 * fields are final and non-null.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBindings;
import com.pelreria.R;

/**
 * Typed references to the views of R.layout.artist_item, one round artist tile of the home
 * carousel.
 */
public final class ArtistItemBinding {
  @NonNull
  private final View rootView;
  @NonNull
  public final CardView card;
  @NonNull
  public final View cardBackground;
  @NonNull
  public final TextView artistName;
  @NonNull
  public final View badge;
  @NonNull
  public final View clickArea;

  private ArtistItemBinding(@NonNull View rootView, @NonNull CardView card,
      @NonNull View cardBackground, @NonNull TextView artistName, @NonNull View badge,
      @NonNull View clickArea) {
    this.rootView = rootView;
    this.card = card;
    this.cardBackground = cardBackground;
    this.artistName = artistName;
    this.badge = badge;
    this.clickArea = clickArea;
  }

  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ArtistItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false, so the root takes its layout params from parent, then adds
    // it here only when asked; bind always receives the layout's own root.
    View root = inflater.inflate(R.layout.artist_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ArtistItemBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its id before searching, so a break leaves id on the missing view, and
    // the message below names it.
    missingId: {
      id = R.id.card;
      CardView card = ViewBindings.findChildViewById(rootView, id);
      if (card == null) {
        break missingId;
      }
      id = R.id.cardBackground;
      View cardBackground = ViewBindings.findChildViewById(rootView, id);
      if (cardBackground == null) {
        break missingId;
      }
      id = R.id.artistName;
      TextView artistName = ViewBindings.findChildViewById(rootView, id);
      if (artistName == null) {
        break missingId;
      }
      id = R.id.badge;
      View badge = ViewBindings.findChildViewById(rootView, id);
      if (badge == null) {
        break missingId;
      }
      id = R.id.clickArea;
      View clickArea = ViewBindings.findChildViewById(rootView, id);
      if (clickArea == null) {
        break missingId;
      }
      return new ArtistItemBinding(rootView, card, cardBackground, artistName, badge, clickArea);
    }
    // getResourceName gives the full name, so a missing badge reads "Missing required view with
    // ID: <package>:id/badge".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
