/*
 * Gives typed access to one inflated FrameLayout panel, holding twenty-eight of its views
 * (buttons, text rows, a progress bar and a KonfettiView) in public final fields. inflate builds
 * the tree and passes it to bind, or a caller passes an existing tree straight to bind. bind looks
 * up each required view in a fixed order and hands them all to the private constructor, which only
 * stores them. The first view that cannot be found ends binding with an exception naming its ID,
 * so a returned binding never has a null field.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBindings;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import nl.dionsegijn.konfetti.xml.KonfettiView;

public final class KonfettiPanelBinding {
  /**
   * Private root of the bound tree, reached through getRoot; it is the same object bind passes as
   * frameBody.
   */
  private final FrameLayout rootView;

  public final FloatingActionButton fabFirst;

  public final FloatingActionButton fabSecond;

  public final FloatingActionButton fabThird;

  /**
   * Looked up by the same ID that CircularProgressPanelBinding and KonfettiStatusBinding store as
   * layoutHeader, so the field name differs while the lookup is identical.
   */
  public final LinearLayout layoutFooter;

  public final FrameLayout frameOverlay;

  /**
   * Holds the root itself, cast in bind, not a separate child view.
   */
  public final FrameLayout frameBody;

  public final TextView textTitle;

  public final TextView textSubtitle;

  public final ProgressBar progressBar;

  public final TextView textCount;

  public final TextView textLabel;

  public final ImageView imageIcon;

  /**
   * Each RelativeLayout row is looked up by its own ID across the whole tree; bind does not check
   * that the TextView and ImageView fields after it are its children.
   */
  public final RelativeLayout relativeRowOne;

  public final TextView textRowOne;

  public final ImageView imageRowOne;

  public final RelativeLayout relativeRowTwo;

  public final TextView textRowTwo;

  public final ImageView imageRowTwo;

  public final RelativeLayout relativeRowThree;

  public final TextView textRowThree;

  public final ImageView imageRowThree;

  public final RelativeLayout relativeRowFour;

  public final TextView textRowFour;

  public final TextView textFive;

  public final TextView textSix;

  public final TextView textSeven;

  public final LinearLayout layoutBottom;

  public final KonfettiView konfettiView;

  /**
   * Called only from bind once all lookups succeed. The RelativeLayout, TextView, ImageView
   * pattern repeats across the parameters, so moving an argument within its type still compiles
   * and binds the wrong view.
   */
  private KonfettiPanelBinding(FrameLayout rootView,
      FloatingActionButton fabFirst, FloatingActionButton fabSecond,
      FloatingActionButton fabThird, LinearLayout layoutFooter,
      FrameLayout frameOverlay, FrameLayout frameBody,
      TextView textTitle, TextView textSubtitle, ProgressBar progressBar,
      TextView textCount, TextView textLabel, ImageView imageIcon,
      RelativeLayout relativeRowOne, TextView textRowOne,
      ImageView imageRowOne, RelativeLayout relativeRowTwo,
      TextView textRowTwo, ImageView imageRowTwo,
      RelativeLayout relativeRowThree, TextView textRowThree,
      ImageView imageRowThree, RelativeLayout relativeRowFour,
      TextView textRowFour, TextView textFive, TextView textSix,
      TextView textSeven, LinearLayout layoutBottom,
      KonfettiView konfettiView) {
    this.rootView = rootView;
    this.fabFirst = fabFirst;
    this.fabSecond = fabSecond;
    this.fabThird = fabThird;
    this.layoutFooter = layoutFooter;
    this.frameOverlay = frameOverlay;
    this.frameBody = frameBody;
    this.textTitle = textTitle;
    this.textSubtitle = textSubtitle;
    this.progressBar = progressBar;
    this.textCount = textCount;
    this.textLabel = textLabel;
    this.imageIcon = imageIcon;
    this.relativeRowOne = relativeRowOne;
    this.textRowOne = textRowOne;
    this.imageRowOne = imageRowOne;
    this.relativeRowTwo = relativeRowTwo;
    this.textRowTwo = textRowTwo;
    this.imageRowTwo = imageRowTwo;
    this.relativeRowThree = relativeRowThree;
    this.textRowThree = textRowThree;
    this.imageRowThree = imageRowThree;
    this.relativeRowFour = relativeRowFour;
    this.textRowFour = textRowFour;
    this.textFive = textFive;
    this.textSix = textSix;
    this.textSeven = textSeven;
    this.layoutBottom = layoutBottom;
    this.konfettiView = konfettiView;
  }

  /**
   * Returns the root given to bind, which is also frameBody.
   */
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Passing parent without attaching lets the parent supply the root's layout parameters; the root
   * is added by hand only when attachToParent is true. A null parent with attachToParent true
   * fails at addView with NullPointerException.
   */
  public static KonfettiPanelBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(2131558505, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Any attach has already happened, so if bind throws, parent keeps the half-used root.
    return bind(root);
  }

  /**
   * Every step stores the ID in id before its lookup, so breaking out leaves id naming the first
   * view found missing. findChildViewById searches the root's descendants but not the root. It
   * casts its result to the local's declared type, so a view with a matching ID but another class
   * throws ClassCastException instead of being reported as missing.
   */
  public static KonfettiPanelBinding bind(View rootView) {
    // Leaves the block with id set to the first view that could not be found.
    int id;
    missingId: {
      id = 2131361865;
      FloatingActionButton fabFirst = ViewBindings.findChildViewById(rootView, id);
      if (fabFirst == null) {
        break missingId;
      }

      id = 2131361866;
      FloatingActionButton fabSecond = ViewBindings.findChildViewById(rootView, id);
      if (fabSecond == null) {
        break missingId;
      }

      id = 2131361867;
      FloatingActionButton fabThird = ViewBindings.findChildViewById(rootView, id);
      if (fabThird == null) {
        break missingId;
      }

      id = 2131361904;
      LinearLayout layoutFooter = ViewBindings.findChildViewById(rootView, id);
      if (layoutFooter == null) {
        break missingId;
      }

      id = 2131361906;
      FrameLayout frameOverlay = ViewBindings.findChildViewById(rootView, id);
      if (frameOverlay == null) {
        break missingId;
      }

      // The root cannot be found by the child search, so it is cast directly. A non-FrameLayout
      // root throws ClassCastException here, after the five lookups above and before the rest.
      FrameLayout frameBody = (FrameLayout) rootView;

      id = 2131362457;
      TextView textTitle = ViewBindings.findChildViewById(rootView, id);
      if (textTitle == null) {
        break missingId;
      }

      id = 2131362458;
      TextView textSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (textSubtitle == null) {
        break missingId;
      }

      // The same ID is bound as progressBar in CircularProgressPanelBinding and
      // KonfettiStatusBinding too.
      id = 2131362712;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = 2131362749;
      TextView textCount = ViewBindings.findChildViewById(rootView, id);
      if (textCount == null) {
        break missingId;
      }

      id = 2131362890;
      TextView textLabel = ViewBindings.findChildViewById(rootView, id);
      if (textLabel == null) {
        break missingId;
      }

      id = 2131362891;
      ImageView imageIcon = ViewBindings.findChildViewById(rootView, id);
      if (imageIcon == null) {
        break missingId;
      }

      id = 2131362892;
      RelativeLayout relativeRowOne = ViewBindings.findChildViewById(rootView, id);
      if (relativeRowOne == null) {
        break missingId;
      }

      id = 2131362894;
      TextView textRowOne = ViewBindings.findChildViewById(rootView, id);
      if (textRowOne == null) {
        break missingId;
      }

      id = 2131362895;
      ImageView imageRowOne = ViewBindings.findChildViewById(rootView, id);
      if (imageRowOne == null) {
        break missingId;
      }

      id = 2131362896;
      RelativeLayout relativeRowTwo = ViewBindings.findChildViewById(rootView, id);
      if (relativeRowTwo == null) {
        break missingId;
      }

      id = 2131362898;
      TextView textRowTwo = ViewBindings.findChildViewById(rootView, id);
      if (textRowTwo == null) {
        break missingId;
      }

      id = 2131362899;
      ImageView imageRowTwo = ViewBindings.findChildViewById(rootView, id);
      if (imageRowTwo == null) {
        break missingId;
      }

      id = 2131362900;
      RelativeLayout relativeRowThree = ViewBindings.findChildViewById(rootView, id);
      if (relativeRowThree == null) {
        break missingId;
      }

      id = 2131362902;
      TextView textRowThree = ViewBindings.findChildViewById(rootView, id);
      if (textRowThree == null) {
        break missingId;
      }

      id = 2131362903;
      ImageView imageRowThree = ViewBindings.findChildViewById(rootView, id);
      if (imageRowThree == null) {
        break missingId;
      }

      id = 2131362904;
      RelativeLayout relativeRowFour = ViewBindings.findChildViewById(rootView, id);
      if (relativeRowFour == null) {
        break missingId;
      }

      id = 2131362948;
      TextView textRowFour = ViewBindings.findChildViewById(rootView, id);
      if (textRowFour == null) {
        break missingId;
      }

      id = 2131362949;
      TextView textFive = ViewBindings.findChildViewById(rootView, id);
      if (textFive == null) {
        break missingId;
      }

      id = 2131362950;
      TextView textSix = ViewBindings.findChildViewById(rootView, id);
      if (textSix == null) {
        break missingId;
      }

      // The ID used here is the one CircularProgressPanelBinding binds as textFive and
      // KonfettiStatusBinding as textFour.
      id = 2131362959;
      TextView textSeven = ViewBindings.findChildViewById(rootView, id);
      if (textSeven == null) {
        break missingId;
      }

      id = 2131362967;
      LinearLayout layoutBottom = ViewBindings.findChildViewById(rootView, id);
      if (layoutBottom == null) {
        break missingId;
      }

      id = 2131363056;
      KonfettiView konfettiView = ViewBindings.findChildViewById(rootView, id);
      if (konfettiView == null) {
        break missingId;
      }

      // Only reached when every lookup above returned a view; the root is cast again for the
      // rootView argument.
      return new KonfettiPanelBinding((FrameLayout) rootView, fabFirst, fabSecond, fabThird,
          layoutFooter, frameOverlay, frameBody, textTitle, textSubtitle, progressBar, textCount,
          textLabel, imageIcon, relativeRowOne, textRowOne, imageRowOne, relativeRowTwo, textRowTwo,
          imageRowTwo, relativeRowThree, textRowThree, imageRowThree, relativeRowFour, textRowFour,
          textFive, textSix, textSeven, layoutBottom, konfettiView);
    }
    // id holds the failing lookup's ID. getResourceName gives its package:type/entry name, or
    // throws Resources.NotFoundException if the ID is unknown.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view always ends in an exception rather than a binding with null fields.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
