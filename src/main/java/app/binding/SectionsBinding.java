/*
 * Wraps a RelativeLayout root together with a title TextView and eleven LinearLayout rows found
 * beneath it. bind casts the root first, then looks up the title and the rows in turn, with each
 * lookup nested in the else branch of the previous one, and throws on the first absent view. Only
 * a fully resolved set of views reaches the private constructor, and contentLayout is the root
 * itself. The class has no inflate method, so callers obtain the root view themselves before
 * calling bind.
 */
package app.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBindings;

/**
 * All fields are final and set once by bind. The root is stored privately with no getter, so
 * callers reach it through contentLayout.
 */
public final class SectionsBinding {
   public final RelativeLayout contentLayout;
   /**
    * The row fields are declared alphabetically, while bind and the constructor handle them in
    * numeric order from one to eleven.
    */
   public final LinearLayout rowEight;
   public final LinearLayout rowEleven;
   public final LinearLayout rowFive;
   public final LinearLayout rowFour;
   public final LinearLayout rowNine;
   public final LinearLayout rowOne;
   public final LinearLayout rowSeven;
   public final LinearLayout rowSix;
   public final LinearLayout rowTen;
   public final LinearLayout rowThree;
   public final LinearLayout rowTwo;
   private final RelativeLayout rootLayout;
   public final TextView titleText;

   /**
    * The constructor is private and only bind calls it. The eleven LinearLayout parameters share
    * one type, so passing them in the wrong order compiles and silently mislabels rows.
    */
   private SectionsBinding(final RelativeLayout rootLayout, final RelativeLayout contentLayout, final TextView titleText, final LinearLayout rowOne, final LinearLayout rowTwo, final LinearLayout rowThree, final LinearLayout rowFour, final LinearLayout rowFive, final LinearLayout rowSix, final LinearLayout rowSeven, final LinearLayout rowEight, final LinearLayout rowNine, final LinearLayout rowTen, final LinearLayout rowEleven) {
      this.rootLayout = rootLayout;
      this.contentLayout = contentLayout;
      this.titleText = titleText;
      this.rowOne = rowOne;
      this.rowTwo = rowTwo;
      this.rowThree = rowThree;
      this.rowFour = rowFour;
      this.rowFive = rowFive;
      this.rowSix = rowSix;
      this.rowSeven = rowSeven;
      this.rowEight = rowEight;
      this.rowNine = rowNine;
      this.rowTen = rowTen;
      this.rowEleven = rowEleven;
   }

   /**
    * rootView must be a RelativeLayout whose descendants hold the title and all eleven rows. bind
    * caches nothing, so each call repeats every lookup.
    */
   public static SectionsBinding bind(final View rootView) {
      // The cast runs before any lookup, so a root of another class throws ClassCastException at
      // once, before any missing-view check.
      RelativeLayout rootLayout = (RelativeLayout)rootView;
      // The title is looked up first, so a layout missing both the title and some rows reports the
      // title's resource name.
      TextView titleText = ViewBindings.findChildViewById(rootView, 2131362698);
      if (titleText == null) {
         // rootLayout is the same object as rootView, so reading resources through it gives the
         // same name the other binding classes would report.
         String resourceName = rootLayout.getResources().getResourceName(2131362698);
         throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
      } else {
         // The row IDs rise by one from rowOne to rowEleven, and the lookups follow that order.
         // For example, if rows four and seven are both absent, the exception names row four and
         // row seven is never searched.
         LinearLayout rowOne = ViewBindings.findChildViewById(rootView, 2131362775);
         if (rowOne == null) {
            String resourceName = rootLayout.getResources().getResourceName(2131362775);
            throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
         } else {
            LinearLayout rowTwo = ViewBindings.findChildViewById(rootView, 2131362776);
            if (rowTwo == null) {
               String resourceName = rootLayout.getResources().getResourceName(2131362776);
               throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
            } else {
               LinearLayout rowThree = ViewBindings.findChildViewById(rootView, 2131362777);
               if (rowThree == null) {
                  String resourceName = rootLayout.getResources().getResourceName(2131362777);
                  throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
               } else {
                  LinearLayout rowFour = ViewBindings.findChildViewById(rootView, 2131362778);
                  if (rowFour == null) {
                     String resourceName = rootLayout.getResources().getResourceName(2131362778);
                     throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
                  } else {
                     LinearLayout rowFive = ViewBindings.findChildViewById(rootView, 2131362779);
                     if (rowFive == null) {
                        String resourceName = rootLayout.getResources().getResourceName(2131362779);
                        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
                     } else {
                        // Each row is checked only as a LinearLayout or subclass; its own children
                        // are not examined.
                        LinearLayout rowSix = ViewBindings.findChildViewById(rootView, 2131362780);
                        if (rowSix == null) {
                           String resourceName = rootLayout.getResources().getResourceName(2131362780);
                           throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
                        } else {
                           LinearLayout rowSeven = ViewBindings.findChildViewById(rootView, 2131362781);
                           if (rowSeven == null) {
                              String resourceName = rootLayout.getResources().getResourceName(2131362781);
                              throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
                           } else {
                              LinearLayout rowEight = ViewBindings.findChildViewById(rootView, 2131362782);
                              if (rowEight == null) {
                                 String resourceName = rootLayout.getResources().getResourceName(2131362782);
                                 throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
                              } else {
                                 LinearLayout rowNine = ViewBindings.findChildViewById(rootView, 2131362783);
                                 if (rowNine == null) {
                                    String resourceName = rootLayout.getResources().getResourceName(2131362783);
                                    throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
                                 } else {
                                    LinearLayout rowTen = ViewBindings.findChildViewById(rootView, 2131362784);
                                    if (rowTen == null) {
                                       String resourceName = rootLayout.getResources().getResourceName(2131362784);
                                       throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
                                    } else {
                                       // rowEleven is the last check; getting past it means the
                                       // title and all eleven rows exist.
                                       LinearLayout rowEleven = ViewBindings.findChildViewById(rootView, 2131362785);
                                       if (rowEleven == null) {
                                          String resourceName = rootLayout.getResources().getResourceName(2131362785);
                                          throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
                                       } else {
                                          // rootLayout is passed twice, as the private root and as
                                          // the public contentLayout, so both fields refer to one
                                          // view.
                                          return new SectionsBinding(rootLayout, rootLayout, titleText, rowOne, rowTwo, rowThree, rowFour, rowFive, rowSix, rowSeven, rowEight, rowNine, rowTen, rowEleven);
                                       }
                                    }
                                 }
                              }
                           }
                        }
                     }
                  }
               }
            }
         }
      }
   }
}
