/*
 * Inflates the list_cardview layout and wraps its RelativeLayout root with the card, image area,
 * text views, info row, divider, progress bar, status text, action button and two footers. inflate
 * creates the view tree and hands it to bind. bind looks up each child by id in a fixed order and
 * throws, naming the first id it cannot find. The root is stored twice, as rootView and as
 * contentLayout, so both fields always refer to the same object.
 */
package app.binding;

import com.pelreria.R;
import androidx.viewbinding.ViewBindings;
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

public final class CardItemBinding3 {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Same object as rootView: bind takes it from the root itself rather than from a lookup.
   */
  @NonNull
  public final RelativeLayout contentLayout;

  @NonNull
  public final CardView cardView;

  @NonNull
  public final RelativeLayout imageLayout;

  @NonNull
  public final TextView nameView;

  @NonNull
  public final TextView detailView;

  @NonNull
  public final LinearLayout infoLayout;

  @NonNull
  public final View divider;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final TextView statusView;

  /**
   * Found under the id cardItemActionButton, not under an id matching this field's name.
   */
  @NonNull
  public final Button actionButton;

  @NonNull
  public final TextView footerView1;

  @NonNull
  public final TextView footerView2;

  private CardItemBinding3(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout contentLayout, @NonNull CardView cardView,
      @NonNull RelativeLayout imageLayout, @NonNull TextView nameView,
      @NonNull TextView detailView, @NonNull LinearLayout infoLayout, @NonNull View divider,
      @NonNull ProgressBar progressBar, @NonNull TextView statusView, @NonNull Button actionButton,
      @NonNull TextView footerView1, @NonNull TextView footerView2) {
    this.rootView = rootView;
    this.contentLayout = contentLayout;
    this.cardView = cardView;
    this.imageLayout = imageLayout;
    this.nameView = nameView;
    this.detailView = detailView;
    this.infoLayout = infoLayout;
    this.divider = divider;
    this.progressBar = progressBar;
    this.statusView = statusView;
    this.actionButton = actionButton;
    this.footerView1 = footerView1;
    this.footerView2 = footerView2;
  }

  @NonNull
  public static CardItemBinding3 inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflating against parent with attachToRoot false lets parent shape the root's layout
    // parameters without adding it; the addView below does the attaching, so attachToParent true
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.list_cardview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CardItemBinding3 bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // This cast runs before any lookup, so a root that is not a RelativeLayout fails with
      // ClassCastException before any id is checked.
      RelativeLayout contentLayout = (RelativeLayout) rootView;

      // Each step stores the id before looking it up, so when a lookup returns null and the block
      // is left, id still holds that view's id. For example, if cardView is present but
      // imageLayout is absent, id is R.id.imageLayout at the break and the message ends with its
      // resource name.
      id = R.id.cardView;
      CardView cardView = ViewBindings.findChildViewById(rootView, id);
      if (cardView == null) {
        break missingId;
      }

      id = R.id.imageLayout;
      RelativeLayout imageLayout = ViewBindings.findChildViewById(rootView, id);
      if (imageLayout == null) {
        break missingId;
      }

      id = R.id.nameView;
      TextView nameView = ViewBindings.findChildViewById(rootView, id);
      if (nameView == null) {
        break missingId;
      }

      id = R.id.detailView;
      TextView detailView = ViewBindings.findChildViewById(rootView, id);
      if (detailView == null) {
        break missingId;
      }

      id = R.id.infoLayout;
      LinearLayout infoLayout = ViewBindings.findChildViewById(rootView, id);
      if (infoLayout == null) {
        break missingId;
      }

      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.statusView;
      TextView statusView = ViewBindings.findChildViewById(rootView, id);
      if (statusView == null) {
        break missingId;
      }

      id = R.id.cardItemActionButton;
      Button actionButton = ViewBindings.findChildViewById(rootView, id);
      if (actionButton == null) {
        break missingId;
      }

      id = R.id.footerView1;
      TextView footerView1 = ViewBindings.findChildViewById(rootView, id);
      if (footerView1 == null) {
        break missingId;
      }

      id = R.id.footerView2;
      TextView footerView2 = ViewBindings.findChildViewById(rootView, id);
      if (footerView2 == null) {
        break missingId;
      }

      return new CardItemBinding3((RelativeLayout) rootView, contentLayout, cardView, imageLayout,
          nameView, detailView, infoLayout, divider, progressBar, statusView, actionButton,
          footerView1, footerView2);
    }
    // getResourceName turns the numeric id into a package:type/entry name, so the message shows
    // which layout entry is absent; the exception is a NullPointerException even though nothing
    // null was dereferenced.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
