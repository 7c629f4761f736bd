/*
 * Gives typed access to a FrameLayout status panel, holding sixteen of its views in public final
 * fields. inflate builds the tree and passes it to bind, which looks up each view in order and
 * gives them to the private constructor. If a lookup fails, binding stops with an exception naming
 * the first missing ID, so a returned binding has no null fields.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.viewbinding.ViewBindings;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import nl.dionsegijn.konfetti.xml.KonfettiView;

public final class KonfettiStatusBinding {
  private final FrameLayout rootView;

  public final FloatingActionButton fabFirst;

  public final FloatingActionButton fabSecond;

  public final FloatingActionButton fabThird;

  public final LinearLayout layoutHeader;

  /**
   * Bound to the ID the other Konfetti panel bindings call frameOverlay; unlike frameBody, it is a
   * child found by lookup.
   */
  public final FrameLayout frameHeader;

  public final TextView textOne;

  public final ImageView imageOne;

  public final TextView textTwo;

  /**
   * The root itself, assigned by a cast in bind.
   */
  public final FrameLayout frameBody;

  public final TextView textThree;

  public final ProgressBar progressBar;

  public final TextView textFour;

  public final TextView textFive;

  public final TextView textSix;

  public final TextView textSeven;

  public final KonfettiView konfettiView;

  /**
   * Only bind calls this, after every lookup succeeded. Runs of TextView parameters (textFour to
   * textSeven) mean a swapped argument compiles and binds the wrong view.
   */
  private KonfettiStatusBinding(FrameLayout rootView,
      FloatingActionButton fabFirst, FloatingActionButton fabSecond,
      FloatingActionButton fabThird, LinearLayout layoutHeader,
      FrameLayout frameHeader, TextView textOne, ImageView imageOne,
      TextView textTwo, FrameLayout frameBody, TextView textThree,
      ProgressBar progressBar, TextView textFour, TextView textFive,
      TextView textSix, TextView textSeven, KonfettiView konfettiView) {
    this.rootView = rootView;
    this.fabFirst = fabFirst;
    this.fabSecond = fabSecond;
    this.fabThird = fabThird;
    this.layoutHeader = layoutHeader;
    this.frameHeader = frameHeader;
    this.textOne = textOne;
    this.imageOne = imageOne;
    this.textTwo = textTwo;
    this.frameBody = frameBody;
    this.textThree = textThree;
    this.progressBar = progressBar;
    this.textFour = textFour;
    this.textFive = textFive;
    this.textSix = textSix;
    this.textSeven = textSeven;
    this.konfettiView = konfettiView;
  }

  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * The parent supplies layout parameters without the root being attached; it is attached by hand
   * only if attachToParent is true, and a null parent then throws at addView.
   */
  public static KonfettiStatusBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(2131558507, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * id is set before each lookup, so a break leaves it naming the first missing view. Lookups skip
   * the root itself, and a found view of the wrong class throws ClassCastException at the
   * assignment instead of counting as missing.
   */
  public static KonfettiStatusBinding bind(View rootView) {
    // Leaves the block with id set to the first view that could not be found.
    int id;
    missingId: {
      id = 2131361882;
      FloatingActionButton fabFirst = ViewBindings.findChildViewById(rootView, id);
      if (fabFirst == null) {
        break missingId;
      }

      id = 2131361898;
      FloatingActionButton fabSecond = ViewBindings.findChildViewById(rootView, id);
      if (fabSecond == null) {
        break missingId;
      }

      id = 2131361901;
      FloatingActionButton fabThird = ViewBindings.findChildViewById(rootView, id);
      if (fabThird == null) {
        break missingId;
      }

      id = 2131361904;
      LinearLayout layoutHeader = ViewBindings.findChildViewById(rootView, id);
      if (layoutHeader == null) {
        break missingId;
      }

      id = 2131361906;
      FrameLayout frameHeader = ViewBindings.findChildViewById(rootView, id);
      if (frameHeader == null) {
        break missingId;
      }

      id = 2131361925;
      TextView textOne = ViewBindings.findChildViewById(rootView, id);
      if (textOne == null) {
        break missingId;
      }

      id = 2131361965;
      ImageView imageOne = ViewBindings.findChildViewById(rootView, id);
      if (imageOne == null) {
        break missingId;
      }

      id = 2131361983;
      TextView textTwo = ViewBindings.findChildViewById(rootView, id);
      if (textTwo == null) {
        break missingId;
      }

      // The child search skips the root, so it is cast here; a root that is not a FrameLayout
      // throws ClassCastException before the later lookups.
      FrameLayout frameBody = (FrameLayout) rootView;

      id = 2131362357;
      TextView textThree = ViewBindings.findChildViewById(rootView, id);
      if (textThree == null) {
        break missingId;
      }

      id = 2131362712;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = 2131362959;
      TextView textFour = ViewBindings.findChildViewById(rootView, id);
      if (textFour == null) {
        break missingId;
      }

      id = 2131362962;
      TextView textFive = ViewBindings.findChildViewById(rootView, id);
      if (textFive == null) {
        break missingId;
      }

      id = 2131362978;
      TextView textSix = ViewBindings.findChildViewById(rootView, id);
      if (textSix == null) {
        break missingId;
      }

      id = 2131362980;
      TextView textSeven = ViewBindings.findChildViewById(rootView, id);
      if (textSeven == null) {
        break missingId;
      }

      id = 2131363056;
      KonfettiView konfettiView = ViewBindings.findChildViewById(rootView, id);
      if (konfettiView == null) {
        break missingId;
      }

      // Reached only if no lookup broke out; the root fills both rootView and frameBody.
      return new KonfettiStatusBinding((FrameLayout) rootView, fabFirst, fabSecond, fabThird,
          layoutHeader, frameHeader, textOne, imageOne, textTwo, frameBody, textThree, progressBar,
          textFour, textFive, textSix, textSeven, konfettiView);
    }
    // Resolves the failing ID to its resource name, or throws Resources.NotFoundException if the
    // resources lack it, then reports it as a missing required view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
