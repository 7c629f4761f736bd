/*
 * Binds a RelativeLayout root to two buttons, an icon and a message text. Each is looked up by ID,
 * and bind throws with the first missing ID instead of returning a partial binding. Only bind is
 * offered, so callers supply a view that is already inflated.
 */
package app.binding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBindings;

import com.pelreria.R;

public final class TwoButtonBinding {

  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button button1;

  @NonNull
  public final Button button2;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final TextView message;

  /**
   * The parameter order (button1, icon, button2, message) mirrors the lookup order in bind.
   * button1 and button2 share a type, so swapping them would still compile.
   */
  private TwoButtonBinding(@NonNull RelativeLayout rootView, @NonNull Button button1,
      @NonNull ImageView icon, @NonNull Button button2, @NonNull TextView message) {
    this.rootView = rootView;
    this.button1 = button1;
    this.icon = icon;
    this.button2 = button2;
    this.message = message;
  }

  @NonNull
  public static TwoButtonBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its ID.
    int id;
    missingId: {
      id = R.id.button1;
      Button button1 = ViewBindings.findChildViewById(rootView, id);
      if (button1 == null) {
        break missingId;
      }

      id = R.id.icon;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.button2;
      Button button2 = ViewBindings.findChildViewById(rootView, id);
      if (button2 == null) {
        break missingId;
      }

      id = R.id.message;
      TextView message = ViewBindings.findChildViewById(rootView, id);
      if (message == null) {
        break missingId;
      }

      // The cast requires rootView to be a RelativeLayout, and it runs only once all four children
      // exist.
      return new TwoButtonBinding((RelativeLayout) rootView, button1, icon, button2, message);
    }
    // Example: if message alone is missing, id is R.id.message here.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
