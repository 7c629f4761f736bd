/*
 * Gives typed access to one inflated panel whose root is a FrameLayout, holding twenty-eight of
 * its views in public final fields so callers never look them up again. Callers either use
 * inflate, which builds the view tree and hands it to bind, or call bind on a tree they already
 * have. bind resolves every required view in a fixed order, and the private constructor only
 * stores what bind found. If a view is missing, binding stops with an exception naming the first
 * absent ID, so a returned binding has every field set.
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
import com.mikhaellopez.circularprogressbar.CircularProgressBar;

import nl.dionsegijn.konfetti.xml.KonfettiView;

public final class CircularProgressPanelBinding {
  /**
   * The tree's root, private and reached through getRoot; bind passes the same object as
   * frameBody, so the two refer to one view.
   */
  private final FrameLayout rootView;

  public final FloatingActionButton fabFirst;

  public final FloatingActionButton fabSecond;

  public final FloatingActionButton fabThird;

  public final LinearLayout layoutHeader;

  public final FrameLayout frameOverlay;

  public final ImageView imageOne;

  public final ImageView imageTwo;

  public final LinearLayout layoutOne;

  /**
   * This is not a child lookup: bind fills it with the root itself, so frameBody and getRoot()
   * return the same FrameLayout.
   */
  public final FrameLayout frameBody;

  public final ImageView imageThree;

  public final LinearLayout layoutTwo;

  public final TextView textOne;

  public final TextView textTwo;

  public final TextView textThree;

  public final ProgressBar progressBar;

  public final CircularProgressBar circularProgress;

  public final ImageView imageFour;

  public final LinearLayout layoutThree;

  public final TextView textFour;

  public final LinearLayout layoutFour;

  public final TextView textFive;

  public final TextView textSix;

  public final TextView textSeven;

  public final TextView textEight;

  public final TextView textNine;

  public final LinearLayout layoutFive;

  public final TextView textTen;

  /**
   * The lookup uses the same ID that KonfettiPanelBinding and KonfettiStatusBinding use for their
   * KonfettiView.
   */
  public final KonfettiView konfettiView;

  /**
   * Only bind calls this, and only after every lookup has succeeded, so no argument is null.
   * Neighbouring parameters share types (textOne to textThree, textFive to textNine), so a swapped
   * argument still compiles and silently binds the wrong view.
   */
  private CircularProgressPanelBinding(FrameLayout rootView,
      FloatingActionButton fabFirst, FloatingActionButton fabSecond,
      FloatingActionButton fabThird, LinearLayout layoutHeader,
      FrameLayout frameOverlay, ImageView imageOne, ImageView imageTwo,
      LinearLayout layoutOne, FrameLayout frameBody,
      ImageView imageThree, LinearLayout layoutTwo, TextView textOne,
      TextView textTwo, TextView textThree, ProgressBar progressBar,
      CircularProgressBar circularProgress, ImageView imageFour,
      LinearLayout layoutThree, TextView textFour,
      LinearLayout layoutFour, TextView textFive, TextView textSix,
      TextView textSeven, TextView textEight, TextView textNine,
      LinearLayout layoutFive, TextView textTen,
      KonfettiView konfettiView) {
    this.rootView = rootView;
    this.fabFirst = fabFirst;
    this.fabSecond = fabSecond;
    this.fabThird = fabThird;
    this.layoutHeader = layoutHeader;
    this.frameOverlay = frameOverlay;
    this.imageOne = imageOne;
    this.imageTwo = imageTwo;
    this.layoutOne = layoutOne;
    this.frameBody = frameBody;
    this.imageThree = imageThree;
    this.layoutTwo = layoutTwo;
    this.textOne = textOne;
    this.textTwo = textTwo;
    this.textThree = textThree;
    this.progressBar = progressBar;
    this.circularProgress = circularProgress;
    this.imageFour = imageFour;
    this.layoutThree = layoutThree;
    this.textFour = textFour;
    this.layoutFour = layoutFour;
    this.textFive = textFive;
    this.textSix = textSix;
    this.textSeven = textSeven;
    this.textEight = textEight;
    this.textNine = textNine;
    this.layoutFive = layoutFive;
    this.textTen = textTen;
    this.konfettiView = konfettiView;
  }

  /**
   * Returns the root handed to bind; when inflate was asked to attach, it is already a child of
   * the parent.
   */
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with the parent but without attaching, so the parent still supplies the root's layout
   * parameters, and attaches by hand only when attachToParent is true. If attachToParent is true
   * and parent is null, addView throws NullPointerException.
   */
  public static CircularProgressPanelBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(2131558506, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attach, so a missing view throws while the root is already added to
    // parent.
    return bind(root);
  }

  /**
   * Each step sets id before its lookup, so a null result leaves the labelled block with id naming
   * exactly that view. Lookups run in the order written, and only the first missing view is
   * reported. findChildViewById searches below rootView and skips rootView itself. Its result is
   * cast to the declared local type, so a view with the right ID but the wrong class throws
   * ClassCastException rather than breaking out.
   */
  public static CircularProgressPanelBinding bind(View rootView) {
    // Leaves the block with id set to the first view that could not be found.
    int id;
    missingId: {
      id = 2131361882;
      FloatingActionButton fabFirst = ViewBindings.findChildViewById(rootView, id);
      if (fabFirst == null) {
        break missingId;
      }

      id = 2131361892;
      FloatingActionButton fabSecond = ViewBindings.findChildViewById(rootView, id);
      if (fabSecond == null) {
        break missingId;
      }

      id = 2131361896;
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
      FrameLayout frameOverlay = ViewBindings.findChildViewById(rootView, id);
      if (frameOverlay == null) {
        break missingId;
      }

      id = 2131361922;
      ImageView imageOne = ViewBindings.findChildViewById(rootView, id);
      if (imageOne == null) {
        break missingId;
      }

      id = 2131361965;
      ImageView imageTwo = ViewBindings.findChildViewById(rootView, id);
      if (imageTwo == null) {
        break missingId;
      }

      id = 2131362127;
      LinearLayout layoutOne = ViewBindings.findChildViewById(rootView, id);
      if (layoutOne == null) {
        break missingId;
      }

      // The root is taken by a cast rather than searched for, because the child search skips it. A
      // root that is not a FrameLayout throws ClassCastException here, before any of the later
      // lookups run.
      FrameLayout frameBody = (FrameLayout) rootView;

      id = 2131362444;
      ImageView imageThree = ViewBindings.findChildViewById(rootView, id);
      if (imageThree == null) {
        break missingId;
      }

      id = 2131362445;
      LinearLayout layoutTwo = ViewBindings.findChildViewById(rootView, id);
      if (layoutTwo == null) {
        break missingId;
      }

      id = 2131362446;
      TextView textOne = ViewBindings.findChildViewById(rootView, id);
      if (textOne == null) {
        break missingId;
      }

      id = 2131362457;
      TextView textTwo = ViewBindings.findChildViewById(rootView, id);
      if (textTwo == null) {
        break missingId;
      }

      id = 2131362458;
      TextView textThree = ViewBindings.findChildViewById(rootView, id);
      if (textThree == null) {
        break missingId;
      }

      id = 2131362712;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = 2131362717;
      CircularProgressBar circularProgress = ViewBindings.findChildViewById(rootView, id);
      if (circularProgress == null) {
        break missingId;
      }

      id = 2131362755;
      ImageView imageFour = ViewBindings.findChildViewById(rootView, id);
      if (imageFour == null) {
        break missingId;
      }

      id = 2131362757;
      LinearLayout layoutThree = ViewBindings.findChildViewById(rootView, id);
      if (layoutThree == null) {
        break missingId;
      }

      id = 2131362759;
      TextView textFour = ViewBindings.findChildViewById(rootView, id);
      if (textFour == null) {
        break missingId;
      }

      id = 2131362883;
      LinearLayout layoutFour = ViewBindings.findChildViewById(rootView, id);
      if (layoutFour == null) {
        break missingId;
      }

      id = 2131362959;
      TextView textFive = ViewBindings.findChildViewById(rootView, id);
      if (textFive == null) {
        break missingId;
      }

      id = 2131362962;
      TextView textSix = ViewBindings.findChildViewById(rootView, id);
      if (textSix == null) {
        break missingId;
      }

      id = 2131362972;
      TextView textSeven = ViewBindings.findChildViewById(rootView, id);
      if (textSeven == null) {
        break missingId;
      }

      id = 2131362977;
      TextView textEight = ViewBindings.findChildViewById(rootView, id);
      if (textEight == null) {
        break missingId;
      }

      id = 2131362979;
      TextView textNine = ViewBindings.findChildViewById(rootView, id);
      if (textNine == null) {
        break missingId;
      }

      id = 2131363025;
      LinearLayout layoutFive = ViewBindings.findChildViewById(rootView, id);
      if (layoutFive == null) {
        break missingId;
      }

      id = 2131363027;
      TextView textTen = ViewBindings.findChildViewById(rootView, id);
      if (textTen == null) {
        break missingId;
      }

      id = 2131363056;
      // This is the last required view; past this check every local is non-null.
      KonfettiView konfettiView = ViewBindings.findChildViewById(rootView, id);
      if (konfettiView == null) {
        break missingId;
      }

      // Reached only when no lookup broke out. The root is cast again and passed both as rootView
      // and, through frameBody, as one of its own fields.
      return new CircularProgressPanelBinding((FrameLayout) rootView, fabFirst, fabSecond, fabThird,
          layoutHeader, frameOverlay, imageOne, imageTwo, layoutOne, frameBody, imageThree,
          layoutTwo, textOne, textTwo, textThree, progressBar, circularProgress, imageFour,
          layoutThree, textFour, layoutFour, textFive, textSix, textSeven, textEight, textNine,
          layoutFive, textTen, konfettiView);
    }
    // id still holds the value set just before the failed lookup. getResourceName turns it into a
    // package:type/entry name and throws Resources.NotFoundException instead if these resources do
    // not know the ID.
    String missingId = rootView.getResources().getResourceName(id);
    // The caller gets an exception instead of a partly filled binding, so no field of a returned
    // object is ever null.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
