/*
 * Gives typed access to the checkbox, image and four text views of the checkable_row layout.
 * inflate builds the view tree and passes its top view to bind. bind finds each child by id in a
 * fixed order and hands them to the private constructor, and it also works on a tree inflated
 * elsewhere. contentLayout and getRoot return the same root object.
 */
package app.binding;

import com.pelreria.R;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBindings;

public final class CheckableRowBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout contentLayout;

  @NonNull
  public final CheckBox checkBox;

  /**
   * Holds the child with id rightImage.
   */
  @NonNull
  public final ImageView icon;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView subtitle;

  @NonNull
  public final TextView detailText;

  @NonNull
  public final TextView trailingText;

  private CheckableRowBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout contentLayout, @NonNull CheckBox checkBox, @NonNull ImageView icon,
      @NonNull TextView titleText, @NonNull TextView subtitle, @NonNull TextView detailText,
      @NonNull TextView trailingText) {
    this.rootView = rootView;
    this.contentLayout = contentLayout;
    this.checkBox = checkBox;
    this.icon = icon;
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
  public static CheckableRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching returns the layout's own top view, which bind casts, while
    // parent still supplies layout parameters. Attaching is done by hand below, and in that case
    // parent must be non-null or addView throws a NullPointerException.
    View root = inflater.inflate(R.layout.checkable_row, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CheckableRowBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id for the error below.
    int id;
    missingId: {
      // The cast runs before any lookup, so a root that is not a RelativeLayout fails with
      // ClassCastException even when every child exists.
      RelativeLayout contentLayout = (RelativeLayout) rootView;

      // Lookups run in this order, so the error names the first absent id; with subtitle and
      // detailText both missing, the message names subtitle.
      id = R.id.checkBox;
      CheckBox checkBox = ViewBindings.findChildViewById(rootView, id);
      if (checkBox == null) {
        break missingId;
      }

      id = R.id.rightImage;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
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

      return new CheckableRowBinding((RelativeLayout) rootView, contentLayout, checkBox, icon,
          titleText, subtitle, detailText, trailingText);
    }
    // Reached only through a break, so id still holds the id whose lookup returned null.
    // getResourceName expands it to its full package, type and entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
