/*
 * Inflates the fragment_cardstack layout and holds its RelativeLayout root with the CardStackView
 * and the action ImageButton. It also holds the top and bottom LinearLayouts, the image, title,
 * subtitle and counter views, and a progress bar. inflate builds the tree and passes it to bind,
 * and bind can also be called on a root inflated elsewhere. Lookups run in a fixed order and the
 * first missing id ends binding with an exception, so no instance ever holds a null view.
 */
package app.binding;

import com.pelreria.R;
import androidx.viewbinding.ViewBindings;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.yuyakaido.android.cardstackview.CardStackView;

public final class CardStackBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Looked up under the id cardActionButton; the image, title and progress bar fields likewise use
   * ids prefixed with card.
   */
  @NonNull
  public final ImageButton actionButton;

  @NonNull
  public final CardStackView cardStack;

  @NonNull
  public final LinearLayout topLayout;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final LinearLayout bottomLayout;

  @NonNull
  public final TextView titleView;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final TextView subtitleView;

  @NonNull
  public final TextView counterView;

  private CardStackBinding(@NonNull RelativeLayout rootView, @NonNull ImageButton actionButton,
      @NonNull CardStackView cardStack, @NonNull LinearLayout topLayout,
      @NonNull ImageView imageView, @NonNull LinearLayout bottomLayout,
      @NonNull TextView titleView, @NonNull ProgressBar progressBar, @NonNull TextView subtitleView,
      @NonNull TextView counterView) {
    this.rootView = rootView;
    this.actionButton = actionButton;
    this.cardStack = cardStack;
    this.topLayout = topLayout;
    this.imageView = imageView;
    this.bottomLayout = bottomLayout;
    this.titleView = titleView;
    this.progressBar = progressBar;
    this.subtitleView = subtitleView;
    this.counterView = counterView;
  }

  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CardStackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false gives the root layout parameters built from parent
    // without adding it; a true attachToParent then adds it by hand and needs parent to be
    // non-null.
    View root = inflater.inflate(R.layout.fragment_cardstack, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CardStackBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.cardActionButton;
      ImageButton actionButton = ViewBindings.findChildViewById(rootView, id);
      if (actionButton == null) {
        break missingId;
      }

      id = R.id.cardStack;
      // The lookup is generic, so a view with this id but of another type would fail at this
      // assignment with ClassCastException rather than yield null.
      CardStackView cardStack = ViewBindings.findChildViewById(rootView, id);
      if (cardStack == null) {
        break missingId;
      }

      id = R.id.topLayout;
      LinearLayout topLayout = ViewBindings.findChildViewById(rootView, id);
      if (topLayout == null) {
        break missingId;
      }

      id = R.id.cardImageView;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.bottomLayout;
      LinearLayout bottomLayout = ViewBindings.findChildViewById(rootView, id);
      if (bottomLayout == null) {
        break missingId;
      }

      id = R.id.cardTitleView;
      TextView titleView = ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }

      id = R.id.cardProgressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.subtitleView;
      TextView subtitleView = ViewBindings.findChildViewById(rootView, id);
      if (subtitleView == null) {
        break missingId;
      }

      id = R.id.counterView;
      TextView counterView = ViewBindings.findChildViewById(rootView, id);
      if (counterView == null) {
        break missingId;
      }

      // The root cast comes last, so a missing child is reported before a wrong root type would
      // be.
      return new CardStackBinding((RelativeLayout) rootView, actionButton, cardStack, topLayout,
          imageView, bottomLayout, titleView, progressBar, subtitleView, counterView);
    }
    // Resolving the id to its resource name uses the Resources the root view supplies from its
    // context.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
