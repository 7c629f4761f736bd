/*
 * Binds a LinearLayout root to its Button and title TextView children. bind looks up the button
 * first and then the title, and throws a NullPointerException naming the missing resource as soon
 * as one is absent. Only after both are found does it cast the root and build the immutable
 * holder, whose root getRootLayout returns.
 */
package app.binding;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBindings;

public final class ButtonTitleBinding {
   public final Button actionButton;
   private final LinearLayout rootLayout;
   public final TextView titleText;

   private ButtonTitleBinding(final LinearLayout rootLayout, final Button actionButton, final TextView titleText) {
      this.rootLayout = rootLayout;
      this.actionButton = actionButton;
      this.titleText = titleText;
   }

   public static ButtonTitleBinding bind(final View rootView) {
      Button actionButton = ViewBindings.findChildViewById(rootView, 2131362004);
      if (actionButton == null) {
         String resourceName = rootView.getResources().getResourceName(2131362004);
         throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
      } else {
         // This uses the same title ID and root cast as TitleBinding, so any root that passes this
         // bind also passes TitleBinding.bind.
         TextView titleText = ViewBindings.findChildViewById(rootView, 2131362957);
         if (titleText == null) {
            String resourceName = rootView.getResources().getResourceName(2131362957);
            throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
         } else {
            return new ButtonTitleBinding((LinearLayout)rootView, actionButton, titleText);
         }
      }
   }

   public LinearLayout getRootLayout() {
      return this.rootLayout;
   }
}
