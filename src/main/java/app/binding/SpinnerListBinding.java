/*
 * Gives typed access to a list screen whose root is a LinearLayout, holding ten of its views:
 * toolbar pieces, a loading spinner, a RecyclerView and an empty-state group. inflate builds the
 * tree and passes it to bind, or a caller binds an existing tree. bind looks up each view in order
 * and gives them to the private constructor. A missing view ends binding with an exception naming
 * its ID.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import com.github.ybq.android.spinkit.SpinKitView;

public final class SpinnerListBinding {
  private final LinearLayout rootView;

  public final ImageView imageLogo;

  public final TextView textTitle;

  public final SpinKitView spinKitLoader;

  public final ImageButton buttonBack;

  public final RecyclerView recyclerList;

  public final ImageView imageEmpty;

  public final LinearLayout layoutEmpty;

  /**
   * Declared as a plain View, so any view class with this ID binds without a type check.
   */
  public final View dividerView;

  public final Toolbar toolbar;

  public final TextView textSubtitle;

  /**
   * Only bind calls this, once all ten lookups succeed, so no argument is null.
   */
  private SpinnerListBinding(LinearLayout rootView, ImageView imageLogo,
      TextView textTitle, SpinKitView spinKitLoader,
      ImageButton buttonBack, RecyclerView recyclerList,
      ImageView imageEmpty, LinearLayout layoutEmpty,
      View dividerView, Toolbar toolbar, TextView textSubtitle) {
    this.rootView = rootView;
    this.imageLogo = imageLogo;
    this.textTitle = textTitle;
    this.spinKitLoader = spinKitLoader;
    this.buttonBack = buttonBack;
    this.recyclerList = recyclerList;
    this.imageEmpty = imageEmpty;
    this.layoutEmpty = layoutEmpty;
    this.dividerView = dividerView;
    this.toolbar = toolbar;
    this.textSubtitle = textSubtitle;
  }

  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with the parent for layout parameters but attaches only when attachToParent is true;
   * a null parent with attachToParent true throws at addView.
   */
  public static SpinnerListBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(2131558508, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * id is set before each lookup, so a break leaves it naming the first missing view. Unlike the
   * FrameLayout panels, the root is cast only in the final return, so a root that is not a
   * LinearLayout throws ClassCastException after all lookups succeed.
   */
  public static SpinnerListBinding bind(View rootView) {
    // Leaves the block with id set to the first view that could not be found.
    int id;
    missingId: {
      id = 2131361976;
      ImageView imageLogo = ViewBindings.findChildViewById(rootView, id);
      if (imageLogo == null) {
        break missingId;
      }

      id = 2131362171;
      TextView textTitle = ViewBindings.findChildViewById(rootView, id);
      if (textTitle == null) {
        break missingId;
      }

      id = 2131362490;
      SpinKitView spinKitLoader = ViewBindings.findChildViewById(rootView, id);
      if (spinKitLoader == null) {
        break missingId;
      }

      id = 2131362570;
      ImageButton buttonBack = ViewBindings.findChildViewById(rootView, id);
      if (buttonBack == null) {
        break missingId;
      }

      id = 2131362744;
      RecyclerView recyclerList = ViewBindings.findChildViewById(rootView, id);
      if (recyclerList == null) {
        break missingId;
      }

      id = 2131362788;
      ImageView imageEmpty = ViewBindings.findChildViewById(rootView, id);
      if (imageEmpty == null) {
        break missingId;
      }

      id = 2131362789;
      LinearLayout layoutEmpty = ViewBindings.findChildViewById(rootView, id);
      if (layoutEmpty == null) {
        break missingId;
      }

      id = 2131362828;
      View dividerView = ViewBindings.findChildViewById(rootView, id);
      if (dividerView == null) {
        break missingId;
      }

      id = 2131363018;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = 2131363097;
      TextView textSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (textSubtitle == null) {
        break missingId;
      }

      return new SpinnerListBinding((LinearLayout) rootView, imageLogo, textTitle, spinKitLoader,
          buttonBack, recyclerList, imageEmpty, layoutEmpty, dividerView, toolbar, textSubtitle);
    }
    // The failing ID becomes a resource name for the message; an ID these resources do not know
    // throws Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
