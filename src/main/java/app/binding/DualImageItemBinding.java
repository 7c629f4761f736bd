/*
 * Binds the dual_image_item layout, a RelativeLayout root with a left and a right image and four
 * text views, to typed final fields. inflate builds the tree and calls bind, and a tree inflated
 * elsewhere can go straight to bind. bind resolves the six children by id in a fixed order and
 * gives them to the private constructor. contentLayout and getRoot return the same root object,
 * and a missing child ends in a NullPointerException naming its id.
 */
package app.binding;

import com.pelreria.R;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBindings;

public final class DualImageItemBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout contentLayout;

  @NonNull
  public final ImageView leftImage;

  @NonNull
  public final ImageView rightImage;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView subtitle;

  @NonNull
  public final TextView detailText;

  @NonNull
  public final TextView trailingText;

  private DualImageItemBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout contentLayout, @NonNull ImageView leftImage,
      @NonNull ImageView rightImage, @NonNull TextView titleText, @NonNull TextView subtitle,
      @NonNull TextView detailText, @NonNull TextView trailingText) {
    this.rootView = rootView;
    this.contentLayout = contentLayout;
    this.leftImage = leftImage;
    this.rightImage = rightImage;
    this.titleText = titleText;
    this.subtitle = subtitle;
    this.detailText = detailText;
    this.trailingText = trailingText;
  }

  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DualImageItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the returned view as the layout's top view rather than the parent, which
    // bind needs. parent still supplies layout parameters, and attaching by hand below requires it
    // to be non-null.
    View root = inflater.inflate(R.layout.dual_image_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DualImageItemBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id for the error below.
    int id;
    missingId: {
      // Cast ahead of the lookups, so a root of another type fails with ClassCastException before
      // any missing child is reported.
      RelativeLayout contentLayout = (RelativeLayout) rootView;

      // Lookups run from leftImage to trailingText; if rightImage and titleText are both absent,
      // the message names rightImage.
      id = R.id.leftImage;
      ImageView leftImage = ViewBindings.findChildViewById(rootView, id);
      if (leftImage == null) {
        break missingId;
      }

      id = R.id.rightImage;
      ImageView rightImage = ViewBindings.findChildViewById(rootView, id);
      if (rightImage == null) {
        break missingId;
      }

      id = R.id.titleText;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.subtitle;
      TextView subtitle = ViewBindings.findChildViewById(rootView, id);
      if (subtitle == null) {
        break missingId;
      }

      id = R.id.detailText;
      TextView detailText = ViewBindings.findChildViewById(rootView, id);
      if (detailText == null) {
        break missingId;
      }

      id = R.id.trailingText;
      TextView trailingText = ViewBindings.findChildViewById(rootView, id);
      if (trailingText == null) {
        break missingId;
      }

      return new DualImageItemBinding((RelativeLayout) rootView, contentLayout, leftImage,
          rightImage, titleText, subtitle, detailText, trailingText);
    }
    // Reached only by a break, with id holding the lookup that returned null. getResourceName
    // expands that id to package, type and entry for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
