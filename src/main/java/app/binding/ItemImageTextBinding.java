/*
 * Binds the item_image_text layout, a RelativeLayout with a thumbnail, a title, a caption and a
 * badge, to typed fields. inflate builds the tree and calls bind. bind finds the four children by
 * id and passes them, together with the root, to the private constructor. contentLayout is the
 * root itself.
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

public final class ItemImageTextBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView thumbnail;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView subtitle;

  @NonNull
  public final RelativeLayout contentLayout;

  @NonNull
  public final ImageView badge;

  private ItemImageTextBinding(@NonNull RelativeLayout rootView, @NonNull ImageView thumbnail,
      @NonNull TextView title, @NonNull TextView subtitle, @NonNull RelativeLayout contentLayout,
      @NonNull ImageView badge) {
    this.rootView = rootView;
    this.thumbnail = thumbnail;
    this.title = title;
    this.subtitle = subtitle;
    this.contentLayout = contentLayout;
    this.badge = badge;
  }

  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemImageTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so that root is the layout's own top view. When attachToParent is true,
    // parent must be non-null for addView.
    View root = inflater.inflate(R.layout.item_image_text, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemImageTextBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id for the error below.
    int id;
    missingId: {
      id = R.id.thumbnail;
      ImageView thumbnail = ViewBindings.findChildViewById(rootView, id);
      if (thumbnail == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The child with id caption fills the field named subtitle.
      id = R.id.caption;
      TextView subtitle = ViewBindings.findChildViewById(rootView, id);
      if (subtitle == null) {
        break missingId;
      }

      // This cast comes after three lookups. If thumbnail, title or caption is absent, the
      // NullPointerException is thrown before a wrong root type could raise ClassCastException.
      RelativeLayout contentLayout = (RelativeLayout) rootView;

      id = R.id.badge;
      ImageView badge = ViewBindings.findChildViewById(rootView, id);
      if (badge == null) {
        break missingId;
      }

      return new ItemImageTextBinding((RelativeLayout) rootView, thumbnail, title, subtitle,
          contentLayout, badge);
    }
    // id names the lookup that returned null; a missing badge is reported as badge.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
