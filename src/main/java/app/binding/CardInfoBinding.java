/*
 * Holds typed references to the views of one inflated layout whose root is a LinearLayout. inflate
 * creates the view tree from a fixed layout resource and hands it to bind. bind looks up six
 * children by id and builds the holder from them. A caller can also pass an already inflated view
 * straight to bind, and both paths end in the same checks and the same exception when a child is
 * absent. The root also serves as the content field, so getRoot and content return the same
 * object.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;

import androidx.viewbinding.ViewBindings;

public final class CardInfoBinding {
  /**
   * Kept private so callers reach it through getRoot; bind stores this same LinearLayout in
   * content as well.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CardView card;

  @NonNull
  public final LinearLayout content;

  @NonNull
  public final RelativeLayout header;

  @NonNull
  public final ImageView image;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView subtitle;

  @NonNull
  public final TextView detail;

  private CardInfoBinding(@NonNull LinearLayout rootView, @NonNull CardView card,
      @NonNull LinearLayout content, @NonNull RelativeLayout header, @NonNull ImageView image,
      @NonNull TextView title, @NonNull TextView subtitle, @NonNull TextView detail) {
    this.rootView = rootView;
    this.card = card;
    this.content = content;
    this.header = header;
    this.image = image;
    this.title = title;
    this.subtitle = subtitle;
    this.detail = detail;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CardInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false here, so the parent only supplies layout parameters and attaching is
    // done separately below. When attachToParent is true, parent must be non-null because addView
    // is called on it directly.
    View root = inflater.inflate(2131558512, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CardInfoBinding bind(@NonNull View rootView) {
    // Resolves each required child in order; the first missing one is reported by its resource name.
    int id;
    missingId: {
      id = 2131362027;
      CardView card = ViewBindings.findChildViewById(rootView, id);
      if (card == null) {
        break missingId;
      }

      // The root itself is this layout, so it is cast instead of searched for. A root that is not
      // a LinearLayout throws ClassCastException here, after the card lookup has already
      // succeeded.
      LinearLayout content = (LinearLayout) rootView;

      id = 2131362070;
      RelativeLayout header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }

      id = 2131363083;
      ImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = 2131363087;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = 2131363088;
      TextView subtitle = ViewBindings.findChildViewById(rootView, id);
      if (subtitle == null) {
        break missingId;
      }

      id = 2131363089;
      TextView detail = ViewBindings.findChildViewById(rootView, id);
      if (detail == null) {
        break missingId;
      }

      return new CardInfoBinding((LinearLayout) rootView, card, content, header, image, title,
          subtitle, detail);
    }
    // id still holds the value set just before the failed lookup. For example, if header is
    // missing, id is the header value and that is the name reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
