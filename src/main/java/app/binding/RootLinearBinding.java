/*
 * Inflates activity_settings with no parent and wraps its root, which must be a LinearLayout or
 * the cast throws a ClassCastException.
 */
package app.binding;

import android.view.LayoutInflater;
import android.widget.LinearLayout;

import com.pelreria.R;

/**
 * Binding for the settings screen's layout, whose root is a LinearLayout holding the fragment frame.
 */
public final class RootLinearBinding {
   private final LinearLayout rootView;

   private RootLinearBinding(final LinearLayout rootView) {
      this.rootView = rootView;
   }

   /**
    * No children are looked up, so nothing is checked beyond the root's type. With no parent, the
    * layout params set on the XML root are not applied.
    */
   public static RootLinearBinding inflate(final LayoutInflater inflater) {
      // Inflates with no parent and without attaching.
      return new RootLinearBinding((LinearLayout) inflater.inflate(R.layout.activity_settings, null, false));
   }

   public LinearLayout getRoot() {
      return this.rootView;
   }
}
