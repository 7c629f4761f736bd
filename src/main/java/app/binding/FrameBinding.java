/*
 * Wraps a FrameLayout root, either handed straight to bind or created by inflate, which passes its
 * result to bind. contentFrame and rootLayout both hold that one root view.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

public final class FrameBinding {
   public final FrameLayout contentFrame;
   private final FrameLayout rootLayout;

   private FrameBinding(final FrameLayout rootLayout, final FrameLayout contentFrame) {
      this.rootLayout = rootLayout;
      this.contentFrame = contentFrame;
   }

   public static FrameBinding bind(final View rootView) {
      // bind checks only for null and performs the cast; it looks up no children.
      if (rootView == null) {
         throw new NullPointerException("rootView");
      } else {
         FrameLayout frameLayout = (FrameLayout)rootView;
         return new FrameBinding(frameLayout, frameLayout);
      }
   }

   public static FrameBinding inflate(final LayoutInflater inflater) {
      return inflate(inflater, null, false);
   }

   public static FrameBinding inflate(final LayoutInflater inflater, final ViewGroup parent, final boolean attachToParent) {
      // attachToRoot is false so the returned view is the new root; attachToParent true then needs
      // a non-null parent for addView.
      View view = inflater.inflate(2131558504, parent, false);
      if (attachToParent) {
         parent.addView(view);
      }

      return bind(view);
   }

   public FrameLayout getRootLayout() {
      return this.rootLayout;
   }
}
