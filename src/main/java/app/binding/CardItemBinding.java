/*
 * Builds a holder of typed references for an item layout whose root is a RelativeLayout with
 * eleven required descendants, among them a card, several text views, a progress bar and a button.
 * inflate turns a fixed layout resource into views and passes the result to bind. bind can also be
 * called on a view inflated elsewhere. The root is exposed twice, through getRoot and the public
 * rootLayout field, and both point at the same object. Lookup stops at the first absent child and
 * throws, so a holder exists only when every field is filled.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;

import androidx.viewbinding.ViewBindings;

public final class CardItemBinding {
  /**
   * This is the same object as rootLayout, because bind passes one cast reference for both
   * constructor arguments.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout rootLayout;

  @NonNull
  public final CardView card;

  @NonNull
  public final RelativeLayout container;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final LinearLayout infoLayout;

  /**
   * This field is typed as plain View, so a view of any class carrying the matching id satisfies
   * the lookup.
   */
  @NonNull
  public final View divider;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final TextView statusText;

  @NonNull
  public final Button actionButton;

  @NonNull
  public final TextView captionText;

  @NonNull
  public final TextView footerText;

  private CardItemBinding(@NonNull RelativeLayout rootView, @NonNull RelativeLayout rootLayout,
      @NonNull CardView card, @NonNull RelativeLayout container, @NonNull TextView titleText,
      @NonNull TextView subtitleText, @NonNull LinearLayout infoLayout, @NonNull View divider,
      @NonNull ProgressBar progressBar, @NonNull TextView statusText, @NonNull Button actionButton,
      @NonNull TextView captionText, @NonNull TextView footerText) {
    this.rootView = rootView;
    this.rootLayout = rootLayout;
    this.card = card;
    this.container = container;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.infoLayout = infoLayout;
    this.divider = divider;
    this.progressBar = progressBar;
    this.statusText = statusText;
    this.actionButton = actionButton;
    this.captionText = captionText;
    this.footerText = footerText;
  }

  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CardItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated without attaching, so attaching depends only on attachToParent. With a
    // null parent and attachToParent false, the root is returned detached.
    View root = inflater.inflate(2131558509, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The root is cast to RelativeLayout before any lookup. A root of another type therefore fails
   * with ClassCastException rather than with the missing-view exception.
   */
  @NonNull
  public static CardItemBinding bind(@NonNull View rootView) {
    // Resolves each required child in order; the first missing one is reported by its resource name.
    RelativeLayout rootLayout = (RelativeLayout) rootView;
    int id;
    missingId: {
      id = 2131362024;
      // findChildViewById returns the requested type through an unchecked generic cast. A view
      // with the right id but the wrong class therefore fails at this assignment with
      // ClassCastException.
      CardView card = ViewBindings.findChildViewById(rootView, id);
      if (card == null) {
        break missingId;
      }

      id = 2131362161;
      RelativeLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = 2131362182;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = 2131362222;
      TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      id = 2131362281;
      LinearLayout infoLayout = ViewBindings.findChildViewById(rootView, id);
      if (infoLayout == null) {
        break missingId;
      }

      id = 2131362478;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = 2131362708;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = 2131362709;
      TextView statusText = ViewBindings.findChildViewById(rootView, id);
      if (statusText == null) {
        break missingId;
      }

      id = 2131362882;
      Button actionButton = ViewBindings.findChildViewById(rootView, id);
      if (actionButton == null) {
        break missingId;
      }

      id = 2131362995;
      TextView captionText = ViewBindings.findChildViewById(rootView, id);
      if (captionText == null) {
        break missingId;
      }

      id = 2131363026;
      TextView footerText = ViewBindings.findChildViewById(rootView, id);
      if (footerText == null) {
        break missingId;
      }

      // rootLayout is passed for both rootView and rootLayout, which is why getRoot() returns the
      // same object as rootLayout.
      return new CardItemBinding(rootLayout, rootLayout, card, container, titleText, subtitleText,
          infoLayout, divider, progressBar, statusText, actionButton, captionText, footerText);
    }
    // Example: if every view from card through divider is found but progressBar is missing, id is
    // still the progressBar value assigned just before its lookup, so its resource name appears in
    // the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
