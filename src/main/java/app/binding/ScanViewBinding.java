/*
 * Binds a scan_view layout whose root is a RelativeLayout, giving typed access to a preview image,
 * a mode spinner, two panels, a GraphicOverlay, a corner image, status and hint texts, and two
 * buttons. inflate creates the layout and passes its root to bind. bind resolves ten IDs in order
 * and builds the binding only when all of them are found. The root is also stored as container, so
 * the binding keeps two references to the same view.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.viewbinding.ViewBindings;

import com.pelreria.R;
import com.pelreria.features.scanning.GraphicOverlay;

public final class ScanViewBinding {
  private final RelativeLayout rootView;

  public final ImageView previewImage;

  public final Spinner modeSpinner;

  public final LinearLayout topPanel;

  public final LinearLayout bottomPanel;

  public final GraphicOverlay graphicOverlay;

  public final ImageView cornerImage;

  /**
   * The same object as rootView; bind sets it by casting the root, not by an ID lookup.
   */
  public final RelativeLayout container;

  public final TextView statusText;

  public final Button primaryButton;

  public final Button secondaryButton;

  public final TextView hintText;

  /**
   * Called only from bind, with every argument already checked for null.
   */
  private ScanViewBinding(RelativeLayout rootView, ImageView previewImage,
      Spinner modeSpinner, LinearLayout topPanel,
      LinearLayout bottomPanel, GraphicOverlay graphicOverlay,
      ImageView cornerImage, RelativeLayout container,
      TextView statusText, Button primaryButton, Button secondaryButton,
      TextView hintText) {
    this.rootView = rootView;
    this.previewImage = previewImage;
    this.modeSpinner = modeSpinner;
    this.topPanel = topPanel;
    this.bottomPanel = bottomPanel;
    this.graphicOverlay = graphicOverlay;
    this.cornerImage = cornerImage;
    this.container = container;
    this.statusText = statusText;
    this.primaryButton = primaryButton;
    this.secondaryButton = secondaryButton;
    this.hintText = hintText;
  }

  /**
   * Equal to inflate(inflater, null, false): there is nothing to attach to and no parent layout
   * params.
   */
  public static ScanViewBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ScanViewBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so that the returned view is this layout's root, which bind needs;
    // attaching happens below.
    View root = inflater.inflate(R.layout.scan_view, parent, false);
    if (attachToParent) {
      // parent must be non-null when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The RelativeLayout type of rootView is checked partway through, at the container cast, rather
   * than at the end.
   */
  public static ScanViewBinding bind(View rootView) {
    // Each required child is looked up in turn; the first missing one leaves the block
    // and is reported by its resource name.
    int id;
    missingId: {
      id = R.id.preview_image;
      ImageView previewImage = ViewBindings.findChildViewById(rootView, id);
      if (previewImage == null) {
        break missingId;
      }

      id = R.id.mode_spinner;
      Spinner modeSpinner = ViewBindings.findChildViewById(rootView, id);
      if (modeSpinner == null) {
        break missingId;
      }

      id = R.id.top_panel;
      LinearLayout topPanel = ViewBindings.findChildViewById(rootView, id);
      if (topPanel == null) {
        break missingId;
      }

      id = R.id.bottom_panel;
      LinearLayout bottomPanel = ViewBindings.findChildViewById(rootView, id);
      if (bottomPanel == null) {
        break missingId;
      }

      id = R.id.graphic_overlay;
      GraphicOverlay graphicOverlay = ViewBindings.findChildViewById(rootView, id);
      if (graphicOverlay == null) {
        break missingId;
      }

      id = R.id.corner_image;
      ImageView cornerImage = ViewBindings.findChildViewById(rootView, id);
      if (cornerImage == null) {
        break missingId;
      }

      // Runs after six lookups succeed and before status_text, so a root of another type throws
      // ClassCastException here and the later IDs are never checked. id is not updated for this
      // step because no lookup takes place.
      RelativeLayout container = (RelativeLayout) rootView;

      id = R.id.status_text;
      TextView statusText = ViewBindings.findChildViewById(rootView, id);
      if (statusText == null) {
        break missingId;
      }

      id = R.id.primary_button;
      Button primaryButton = ViewBindings.findChildViewById(rootView, id);
      if (primaryButton == null) {
        break missingId;
      }

      id = R.id.secondary_button;
      Button secondaryButton = ViewBindings.findChildViewById(rootView, id);
      if (secondaryButton == null) {
        break missingId;
      }

      id = R.id.hint_text;
      TextView hintText = ViewBindings.findChildViewById(rootView, id);
      if (hintText == null) {
        break missingId;
      }

      return new ScanViewBinding((RelativeLayout) rootView, previewImage, modeSpinner, topPanel,
          bottomPanel, graphicOverlay, cornerImage, container, statusText, primaryButton,
          secondaryButton, hintText);
    }
    // Example: if only hint_text is absent, the block breaks after secondary_button is found, id
    // holds R.id.hint_text, and its full resource name ends the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
