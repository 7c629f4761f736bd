/*
 * Binds a LinearLayout root and the single TextView child bind finds under it, failing with a
 * NullPointerException that names the resource when the text view is absent.
 */
package app.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBindings;

public final class TitleBinding {
   private final LinearLayout rootLayout;
   public final TextView titleText;

   private TitleBinding(final LinearLayout rootLayout, final TextView titleText) {
      this.rootLayout = rootLayout;
      this.titleText = titleText;
   }

   public static TitleBinding bind(final View rootView) {
      TextView titleText = ViewBindings.findChildViewById(rootView, 2131362957);
      if (titleText == null) {
         String resourceName = rootView.getResources().getResourceName(2131362957);
         throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
      } else {
         // The root cast happens only after the title is found, so a root that has the title but
         // is not a LinearLayout throws ClassCastException here.
         return new TitleBinding((LinearLayout)rootView, titleText);
      }
   }

   public LinearLayout getRootLayout() {
      return this.rootLayout;
   }
}
