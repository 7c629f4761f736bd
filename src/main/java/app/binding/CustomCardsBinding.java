/*
 * Holds direct references to the views of one inflated layout whose root is a RelativeLayout, so
 * callers reach each named child without their own lookups. The static inflate builds the view
 * tree from a layout resource id and passes its root to bind. bind looks up every required child
 * by id in a fixed order and, only when all are found and of the declared types, calls the private
 * constructor, which stores them in final fields. A lookup that finds nothing stops the sequence
 * at once, and bind throws with the resource name of that id, so no binding is ever returned with
 * a missing view.
 */
package app.binding;

import androidx.viewbinding.ViewBindings;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;

import com.airbnb.lottie.LottieAnimationView;
import com.pelreria.util.flipview.FlipView;

/**
 * The constructor is private and bind is its only caller, so every instance is built from a fully
 * checked tree and none of its fields is null.
 */
public final class CustomCardsBinding {
  /**
   * Kept private and exposed through getRoot; its declared type must match the root of the
   * inflated layout, because bind casts the root to it as the last step.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * The public fields are final and refer to the very view objects in the tree, so setting text,
   * visibility or listeners through them changes what is on screen.
   */
  @NonNull
  public final ImageView btnBack;

  @NonNull
  public final Button btnFinishTest;

  @NonNull
  public final Button btnValidBad;

  @NonNull
  public final LinearLayout buttonsRowValidBad;

  @NonNull
  public final RelativeLayout buttonsRowValidBadNext;

  @NonNull
  public final RelativeLayout controlsLayout;

  @NonNull
  public final Button downButton;

  @NonNull
  public final Button downButtonValidBad;

  @NonNull
  public final FlipView flipView;

  @NonNull
  public final RelativeLayout flipViewBack1;

  @NonNull
  public final RelativeLayout flipViewFront1;

  @NonNull
  public final Button flipViewIconBack1;

  @NonNull
  public final Button flipViewRetestIconBack1;

  @NonNull
  public final TextView flipViewTitleBack1;

  @NonNull
  public final EditText flipViewTitleEdittextBack1;

  @NonNull
  public final EditText flipViewTitleEdittextFront1;

  /**
   * AppCompatEditText is narrower than EditText, so the view with this id must be that class or a
   * subclass, unlike the two EditText fields above, which accept any EditText.
   */
  @NonNull
  public final AppCompatEditText flipViewTitleNewEdittextBack1;

  @NonNull
  public final AppCompatEditText flipViewTitleNewEdittextFront1;

  @NonNull
  public final TextView flipViewTitleRetestBack1;

  @NonNull
  public final TextView flipViewTitleRetestFront1;

  @NonNull
  public final TextView flipViewTitleStatusBack1;

  @NonNull
  public final TextView flipViewTitleStatusFront1;

  @NonNull
  public final TextView flipViewTitleTimerBack1;

  @NonNull
  public final TextView flipViewTitleTimerFront1;

  @NonNull
  public final TextView flipViewTitleTimerfrontegdetail1;

  @NonNull
  public final TextView flipViewTitleUtilFront1;

  @NonNull
  public final TextView formattedDate;

  /**
   * Typed TextView, so any TextView subclass with this id, Button included, passes bind; callers
   * see only TextView methods through this field.
   */
  @NonNull
  public final TextView frontButton;

  @NonNull
  public final TextView labelText;

  @NonNull
  public final ImageView iconImageBack1;

  @NonNull
  public final LottieAnimationView lottieAnimationView;

  @NonNull
  public final LottieAnimationView lottieNetworkError;

  @NonNull
  public final LottieAnimationView lottieTestResultOk;

  @NonNull
  public final TextView orText;

  @NonNull
  public final RelativeLayout relativeLayout;

  @NonNull
  public final RelativeLayout rootLayoutCardView;

  @NonNull
  public final TextView tvSubtitle;

  @NonNull
  public final TextView tvTestingCounter;

  @NonNull
  public final ImageButton xButton;

  @NonNull
  public final LinearLayout adapterMatchQuestionAnswerCardArrowUpLayout;

  @NonNull
  public final LinearLayout adapterMatchQuestionAnswerCardCardColorMainLayout;

  @NonNull
  public final LinearLayout adapterMatchQuestionAnswerCardCardColorSelectedLayout;

  @NonNull
  public final LinearLayout adapterListCardWithProgressBackColor1Layout;

  @NonNull
  public final LinearLayout adapterListCardWithProgressCardBackColor1Layout;

  @NonNull
  public final LinearLayout adapterListCardWithProgressCardDotColor1Layout;

  @NonNull
  public final LinearLayout adapterListCardWithProgressCardLayout;

  @NonNull
  public final LinearLayout adapterListCardWithProgressCardMainDotLayout;

  @NonNull
  public final LinearLayout adapterMainBox;

  @NonNull
  public final LinearLayout containerLayout;

  @NonNull
  public final LinearLayout contentLayout;

  /**
   * Declared as plain View, so bind checks only that a view with this id exists, not its class.
   */
  @NonNull
  public final View divider;

  @NonNull
  public final View divider2;

  @NonNull
  public final LinearLayout glassBackButton;

  @NonNull
  public final Button optionButtonA;

  @NonNull
  public final Button optionButtonB;

  @NonNull
  public final Button optionButtonC;

  @NonNull
  public final Button optionButtonD;

  @NonNull
  public final Button optionButtonE;

  private CustomCardsBinding(@NonNull RelativeLayout rootView, @NonNull ImageView btnBack,
      @NonNull Button btnFinishTest, @NonNull Button btnValidBad,
      @NonNull LinearLayout buttonsRowValidBad, @NonNull RelativeLayout buttonsRowValidBadNext,
      @NonNull RelativeLayout controlsLayout, @NonNull Button downButton,
      @NonNull Button downButtonValidBad, @NonNull FlipView flipView,
      @NonNull RelativeLayout flipViewBack1, @NonNull RelativeLayout flipViewFront1,
      @NonNull Button flipViewIconBack1, @NonNull Button flipViewRetestIconBack1,
      @NonNull TextView flipViewTitleBack1, @NonNull EditText flipViewTitleEdittextBack1,
      @NonNull EditText flipViewTitleEdittextFront1,
      @NonNull AppCompatEditText flipViewTitleNewEdittextBack1,
      @NonNull AppCompatEditText flipViewTitleNewEdittextFront1,
      @NonNull TextView flipViewTitleRetestBack1, @NonNull TextView flipViewTitleRetestFront1,
      @NonNull TextView flipViewTitleStatusBack1, @NonNull TextView flipViewTitleStatusFront1,
      @NonNull TextView flipViewTitleTimerBack1, @NonNull TextView flipViewTitleTimerFront1,
      @NonNull TextView flipViewTitleTimerfrontegdetail1,
      @NonNull TextView flipViewTitleUtilFront1, @NonNull TextView formattedDate,
      @NonNull TextView frontButton, @NonNull TextView labelText,
      @NonNull ImageView iconImageBack1,
      @NonNull LottieAnimationView lottieAnimationView,
      @NonNull LottieAnimationView lottieNetworkError,
      @NonNull LottieAnimationView lottieTestResultOk, @NonNull TextView orText,
      @NonNull RelativeLayout relativeLayout, @NonNull RelativeLayout rootLayoutCardView,
      @NonNull TextView tvSubtitle, @NonNull TextView tvTestingCounter,
      @NonNull ImageButton xButton,
      @NonNull LinearLayout adapterMatchQuestionAnswerCardArrowUpLayout,
      @NonNull LinearLayout adapterMatchQuestionAnswerCardCardColorMainLayout,
      @NonNull LinearLayout adapterMatchQuestionAnswerCardCardColorSelectedLayout,
      @NonNull LinearLayout adapterListCardWithProgressBackColor1Layout,
      @NonNull LinearLayout adapterListCardWithProgressCardBackColor1Layout,
      @NonNull LinearLayout adapterListCardWithProgressCardDotColor1Layout,
      @NonNull LinearLayout adapterListCardWithProgressCardLayout,
      @NonNull LinearLayout adapterListCardWithProgressCardMainDotLayout,
      @NonNull LinearLayout adapterMainBox, @NonNull LinearLayout containerLayout,
      @NonNull LinearLayout contentLayout, @NonNull View divider, @NonNull View divider2,
      @NonNull LinearLayout glassBackButton, @NonNull Button optionButtonA,
      @NonNull Button optionButtonB, @NonNull Button optionButtonC, @NonNull Button optionButtonD,
      @NonNull Button optionButtonE) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.btnFinishTest = btnFinishTest;
    this.btnValidBad = btnValidBad;
    this.buttonsRowValidBad = buttonsRowValidBad;
    this.buttonsRowValidBadNext = buttonsRowValidBadNext;
    this.controlsLayout = controlsLayout;
    this.downButton = downButton;
    this.downButtonValidBad = downButtonValidBad;
    this.flipView = flipView;
    this.flipViewBack1 = flipViewBack1;
    this.flipViewFront1 = flipViewFront1;
    this.flipViewIconBack1 = flipViewIconBack1;
    this.flipViewRetestIconBack1 = flipViewRetestIconBack1;
    this.flipViewTitleBack1 = flipViewTitleBack1;
    this.flipViewTitleEdittextBack1 = flipViewTitleEdittextBack1;
    this.flipViewTitleEdittextFront1 = flipViewTitleEdittextFront1;
    this.flipViewTitleNewEdittextBack1 = flipViewTitleNewEdittextBack1;
    this.flipViewTitleNewEdittextFront1 = flipViewTitleNewEdittextFront1;
    this.flipViewTitleRetestBack1 = flipViewTitleRetestBack1;
    this.flipViewTitleRetestFront1 = flipViewTitleRetestFront1;
    this.flipViewTitleStatusBack1 = flipViewTitleStatusBack1;
    this.flipViewTitleStatusFront1 = flipViewTitleStatusFront1;
    this.flipViewTitleTimerBack1 = flipViewTitleTimerBack1;
    this.flipViewTitleTimerFront1 = flipViewTitleTimerFront1;
    this.flipViewTitleTimerfrontegdetail1 = flipViewTitleTimerfrontegdetail1;
    this.flipViewTitleUtilFront1 = flipViewTitleUtilFront1;
    this.formattedDate = formattedDate;
    this.frontButton = frontButton;
    this.labelText = labelText;
    this.iconImageBack1 = iconImageBack1;
    this.lottieAnimationView = lottieAnimationView;
    this.lottieNetworkError = lottieNetworkError;
    this.lottieTestResultOk = lottieTestResultOk;
    this.orText = orText;
    this.relativeLayout = relativeLayout;
    this.rootLayoutCardView = rootLayoutCardView;
    this.tvSubtitle = tvSubtitle;
    this.tvTestingCounter = tvTestingCounter;
    this.xButton = xButton;
    this.adapterMatchQuestionAnswerCardArrowUpLayout = adapterMatchQuestionAnswerCardArrowUpLayout;
    this.adapterMatchQuestionAnswerCardCardColorMainLayout = adapterMatchQuestionAnswerCardCardColorMainLayout;
    this.adapterMatchQuestionAnswerCardCardColorSelectedLayout = adapterMatchQuestionAnswerCardCardColorSelectedLayout;
    this.adapterListCardWithProgressBackColor1Layout = adapterListCardWithProgressBackColor1Layout;
    this.adapterListCardWithProgressCardBackColor1Layout = adapterListCardWithProgressCardBackColor1Layout;
    this.adapterListCardWithProgressCardDotColor1Layout = adapterListCardWithProgressCardDotColor1Layout;
    this.adapterListCardWithProgressCardLayout = adapterListCardWithProgressCardLayout;
    this.adapterListCardWithProgressCardMainDotLayout = adapterListCardWithProgressCardMainDotLayout;
    this.adapterMainBox = adapterMainBox;
    this.containerLayout = containerLayout;
    this.contentLayout = contentLayout;
    this.divider = divider;
    this.divider2 = divider2;
    this.glassBackButton = glassBackButton;
    this.optionButtonA = optionButtonA;
    this.optionButtonB = optionButtonB;
    this.optionButtonC = optionButtonC;
    this.optionButtonD = optionButtonD;
    this.optionButtonE = optionButtonE;
  }

  /**
   * Returns the same view object that was passed to bind, already cast to RelativeLayout, on every
   * call.
   */
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates the layout and binds it in one step. When attachToParent is true, parent must be
   * non-null because addView is called on it. When it is false, parent may be null; if it is
   * given, it only helps build the root's layout params.
   */
  @NonNull
  public static CustomCardsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attach set to false: inflate with true would return parent instead of
    // the new root, and bind needs the layout's own root. Passing parent still lets the inflater
    // create layout params for the root that suit the parent's type.
    View root = inflater.inflate(2131558464, parent, false);
    if (attachToParent) {
      // Attaching happens before bind, so if bind then throws, the new root stays attached to
      // parent.
      parent.addView(root);
    }
    // The returned binding's getRoot is exactly the root just inflated, whether it was attached or
    // left detached.
    return bind(root);
  }

  /**
   * Works on a view already inflated from this layout. Every child must be present and of its
   * declared type. On the first absent id it throws NullPointerException naming that resource. A
   * child of the wrong class throws ClassCastException at its lookup, and a root that is not a
   * RelativeLayout fails the cast in the return.
   */
  @NonNull
  public static CustomCardsBinding bind(@NonNull View rootView) {
    // The first missing child view breaks out with its id for the error below.
    int id;
    // The labelled block acts as a forward jump: each break missingId skips the return at its end
    // and lands on the error lines below, with id still holding the value assigned just before the
    // failed lookup. The label shares its name with the String local below; that is legal because
    // labels and variables live in separate namespaces.
    missingId: {
      // The id is written to the shared variable before the lookup so that a failed lookup can be
      // reported by name. Assigning it after the lookup would make the error name the previous
      // view instead.
      id = 2131361976;
      // ViewBindings.findChildViewById searches the children of rootView and their descendants,
      // not rootView itself, and returns null when none has the id. Its generic result is cast to
      // the declared local type on assignment, so a view of another class with this id throws
      // ClassCastException instead of breaking out.
      ImageView btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = 2131362009;
      Button btnFinishTest = ViewBindings.findChildViewById(rootView, id);
      // Later lookups are skipped after a break, so when several views are missing only the first
      // in this sequence is reported. For example, if btnBack exists but both btnFinishTest and
      // btnValidBad are absent, the message names only the id of btnFinishTest.
      if (btnFinishTest == null) {
        break missingId;
      }

      id = 2131362013;
      Button btnValidBad = ViewBindings.findChildViewById(rootView, id);
      if (btnValidBad == null) {
        break missingId;
      }

      id = 2131362022;
      LinearLayout buttonsRowValidBad = ViewBindings.findChildViewById(rootView, id);
      if (buttonsRowValidBad == null) {
        break missingId;
      }

      id = 2131362023;
      RelativeLayout buttonsRowValidBadNext = ViewBindings.findChildViewById(rootView, id);
      if (buttonsRowValidBadNext == null) {
        break missingId;
      }

      id = 2131362025;
      // Each layout container is checked by its exact declared class, so replacing this
      // RelativeLayout with another ViewGroup type in the layout makes bind fail here.
      RelativeLayout controlsLayout = ViewBindings.findChildViewById(rootView, id);
      if (controlsLayout == null) {
        break missingId;
      }

      id = 2131362205;
      Button downButton = ViewBindings.findChildViewById(rootView, id);
      if (downButton == null) {
        break missingId;
      }

      id = 2131362206;
      Button downButtonValidBad = ViewBindings.findChildViewById(rootView, id);
      if (downButtonValidBad == null) {
        break missingId;
      }

      id = 2131362272;
      // Found by searching the whole tree from rootView. The front and back layouts below are
      // looked up the same way, independently of flipView, so they pass as long as they sit
      // anywhere under rootView.
      FlipView flipView = ViewBindings.findChildViewById(rootView, id);
      if (flipView == null) {
        break missingId;
      }

      id = 2131362293;
      RelativeLayout flipViewBack1 = ViewBindings.findChildViewById(rootView, id);
      if (flipViewBack1 == null) {
        break missingId;
      }

      id = 2131362294;
      RelativeLayout flipViewFront1 = ViewBindings.findChildViewById(rootView, id);
      if (flipViewFront1 == null) {
        break missingId;
      }

      id = 2131362366;
      // Typed Button: a plain TextView or an ImageButton with this id fails the cast, since
      // ImageButton extends ImageView, not Button.
      Button flipViewIconBack1 = ViewBindings.findChildViewById(rootView, id);
      if (flipViewIconBack1 == null) {
        break missingId;
      }

      id = 2131362367;
      Button flipViewRetestIconBack1 = ViewBindings.findChildViewById(rootView, id);
      if (flipViewRetestIconBack1 == null) {
        break missingId;
      }

      id = 2131362368;
      TextView flipViewTitleBack1 = ViewBindings.findChildViewById(rootView, id);
      if (flipViewTitleBack1 == null) {
        break missingId;
      }

      id = 2131362373;
      EditText flipViewTitleEdittextBack1 = ViewBindings.findChildViewById(rootView, id);
      if (flipViewTitleEdittextBack1 == null) {
        break missingId;
      }

      id = 2131362374;
      EditText flipViewTitleEdittextFront1 = ViewBindings.findChildViewById(rootView, id);
      if (flipViewTitleEdittextFront1 == null) {
        break missingId;
      }

      id = 2131362375;
      // Must be an AppCompatEditText or a subclass; a plain EditText with this id passes the null
      // check but throws ClassCastException on this assignment.
      AppCompatEditText flipViewTitleNewEdittextBack1 = ViewBindings.findChildViewById(rootView, id);
      if (flipViewTitleNewEdittextBack1 == null) {
        break missingId;
      }

      id = 2131362376;
      AppCompatEditText flipViewTitleNewEdittextFront1 = ViewBindings.findChildViewById(rootView, id);
      if (flipViewTitleNewEdittextFront1 == null) {
        break missingId;
      }

      id = 2131362379;
      TextView flipViewTitleRetestBack1 = ViewBindings.findChildViewById(rootView, id);
      if (flipViewTitleRetestBack1 == null) {
        break missingId;
      }

      id = 2131362380;
      TextView flipViewTitleRetestFront1 = ViewBindings.findChildViewById(rootView, id);
      if (flipViewTitleRetestFront1 == null) {
        break missingId;
      }

      id = 2131362381;
      TextView flipViewTitleStatusBack1 = ViewBindings.findChildViewById(rootView, id);
      if (flipViewTitleStatusBack1 == null) {
        break missingId;
      }

      id = 2131362382;
      TextView flipViewTitleStatusFront1 = ViewBindings.findChildViewById(rootView, id);
      if (flipViewTitleStatusFront1 == null) {
        break missingId;
      }

      id = 2131362383;
      TextView flipViewTitleTimerBack1 = ViewBindings.findChildViewById(rootView, id);
      if (flipViewTitleTimerBack1 == null) {
        break missingId;
      }

      id = 2131362384;
      TextView flipViewTitleTimerFront1 = ViewBindings.findChildViewById(rootView, id);
      if (flipViewTitleTimerFront1 == null) {
        break missingId;
      }

      id = 2131362385;
      // If two views in the tree share an id, findViewById returns the first one its depth-first
      // search meets, so the other cannot be reached through this binding.
      TextView flipViewTitleTimerfrontegdetail1 = ViewBindings.findChildViewById(rootView, id);
      if (flipViewTitleTimerfrontegdetail1 == null) {
        break missingId;
      }

      id = 2131362386;
      TextView flipViewTitleUtilFront1 = ViewBindings.findChildViewById(rootView, id);
      if (flipViewTitleUtilFront1 == null) {
        break missingId;
      }

      id = 2131362387;
      TextView formattedDate = ViewBindings.findChildViewById(rootView, id);
      if (formattedDate == null) {
        break missingId;
      }

      id = 2131362388;
      // A Button or any other TextView subclass with this id satisfies this TextView-typed lookup.
      TextView frontButton = ViewBindings.findChildViewById(rootView, id);
      if (frontButton == null) {
        break missingId;
      }

      id = 2131362391;
      TextView labelText = ViewBindings.findChildViewById(rootView, id);
      if (labelText == null) {
        break missingId;
      }

      id = 2131362392;
      // An ImageButton with this id would also pass, since ImageButton extends ImageView.
      ImageView iconImageBack1 = ViewBindings.findChildViewById(rootView, id);
      if (iconImageBack1 == null) {
        break missingId;
      }

      id = 2131362399;
      // The three animation views are separate required children; each one must be present for
      // bind to succeed, whichever of them is later shown.
      LottieAnimationView lottieAnimationView = ViewBindings.findChildViewById(rootView, id);
      if (lottieAnimationView == null) {
        break missingId;
      }

      id = 2131362404;
      LottieAnimationView lottieNetworkError = ViewBindings.findChildViewById(rootView, id);
      if (lottieNetworkError == null) {
        break missingId;
      }

      id = 2131362409;
      LottieAnimationView lottieTestResultOk = ViewBindings.findChildViewById(rootView, id);
      if (lottieTestResultOk == null) {
        break missingId;
      }

      id = 2131362411;
      TextView orText = ViewBindings.findChildViewById(rootView, id);
      if (orText == null) {
        break missingId;
      }

      id = 2131362415;
      RelativeLayout relativeLayout = ViewBindings.findChildViewById(rootView, id);
      if (relativeLayout == null) {
        break missingId;
      }

      id = 2131362416;
      RelativeLayout rootLayoutCardView = ViewBindings.findChildViewById(rootView, id);
      if (rootLayoutCardView == null) {
        break missingId;
      }

      id = 2131362417;
      TextView tvSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSubtitle == null) {
        break missingId;
      }

      id = 2131362418;
      TextView tvTestingCounter = ViewBindings.findChildViewById(rootView, id);
      if (tvTestingCounter == null) {
        break missingId;
      }

      id = 2131362570;
      // ImageButton is an ImageView, not a Button, so the view with this id must be an ImageButton
      // or a subclass of it.
      ImageButton xButton = ViewBindings.findChildViewById(rootView, id);
      if (xButton == null) {
        break missingId;
      }

      id = 2131362571;
      // From here on, the lookups are of LinearLayout containers; each must be exactly a
      // LinearLayout or a subclass, whatever its name suggests.
      LinearLayout adapterMatchQuestionAnswerCardArrowUpLayout = ViewBindings.findChildViewById(rootView, id);
      if (adapterMatchQuestionAnswerCardArrowUpLayout == null) {
        break missingId;
      }

      id = 2131362776;
      LinearLayout adapterMatchQuestionAnswerCardCardColorMainLayout = ViewBindings.findChildViewById(rootView, id);
      if (adapterMatchQuestionAnswerCardCardColorMainLayout == null) {
        break missingId;
      }

      id = 2131362777;
      LinearLayout adapterMatchQuestionAnswerCardCardColorSelectedLayout = ViewBindings.findChildViewById(rootView, id);
      if (adapterMatchQuestionAnswerCardCardColorSelectedLayout == null) {
        break missingId;
      }

      id = 2131362778;
      LinearLayout adapterListCardWithProgressBackColor1Layout = ViewBindings.findChildViewById(rootView, id);
      if (adapterListCardWithProgressBackColor1Layout == null) {
        break missingId;
      }

      id = 2131362779;
      LinearLayout adapterListCardWithProgressCardBackColor1Layout = ViewBindings.findChildViewById(rootView, id);
      if (adapterListCardWithProgressCardBackColor1Layout == null) {
        break missingId;
      }

      id = 2131362780;
      LinearLayout adapterListCardWithProgressCardDotColor1Layout = ViewBindings.findChildViewById(rootView, id);
      if (adapterListCardWithProgressCardDotColor1Layout == null) {
        break missingId;
      }

      id = 2131362781;
      LinearLayout adapterListCardWithProgressCardLayout = ViewBindings.findChildViewById(rootView, id);
      if (adapterListCardWithProgressCardLayout == null) {
        break missingId;
      }

      id = 2131362782;
      LinearLayout adapterListCardWithProgressCardMainDotLayout = ViewBindings.findChildViewById(rootView, id);
      if (adapterListCardWithProgressCardMainDotLayout == null) {
        break missingId;
      }

      id = 2131362783;
      LinearLayout adapterMainBox = ViewBindings.findChildViewById(rootView, id);
      if (adapterMainBox == null) {
        break missingId;
      }

      id = 2131362784;
      LinearLayout containerLayout = ViewBindings.findChildViewById(rootView, id);
      if (containerLayout == null) {
        break missingId;
      }

      id = 2131362785;
      LinearLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = 2131362830;
      // Only the existence of the id is checked here; any view class is accepted because the local
      // is typed View.
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = 2131362831;
      View divider2 = ViewBindings.findChildViewById(rootView, id);
      if (divider2 == null) {
        break missingId;
      }

      id = 2131362918;
      // Only the declared class decides what passes here: the view is checked as a LinearLayout,
      // and callers reach only LinearLayout methods through the field.
      LinearLayout glassBackButton = ViewBindings.findChildViewById(rootView, id);
      if (glassBackButton == null) {
        break missingId;
      }

      id = 2131363066;
      // All five option buttons are required. A tree lacking only optionButtonE passes every
      // earlier lookup, then throws naming that last id.
      Button optionButtonA = ViewBindings.findChildViewById(rootView, id);
      if (optionButtonA == null) {
        break missingId;
      }

      id = 2131363068;
      Button optionButtonB = ViewBindings.findChildViewById(rootView, id);
      if (optionButtonB == null) {
        break missingId;
      }

      id = 2131363070;
      Button optionButtonC = ViewBindings.findChildViewById(rootView, id);
      if (optionButtonC == null) {
        break missingId;
      }

      id = 2131363072;
      Button optionButtonD = ViewBindings.findChildViewById(rootView, id);
      if (optionButtonD == null) {
        break missingId;
      }

      id = 2131363074;
      Button optionButtonE = ViewBindings.findChildViewById(rootView, id);
      if (optionButtonE == null) {
        break missingId;
      }

      // Reached only when no break fired, so every local here is non-null. The arguments must
      // follow the constructor's parameter order exactly. The cast of rootView is the final check:
      // a root of another class fails here after all lookups have succeeded.
      return new CustomCardsBinding((RelativeLayout) rootView, btnBack, btnFinishTest, btnValidBad,
          buttonsRowValidBad, buttonsRowValidBadNext, controlsLayout, downButton,
          downButtonValidBad, flipView, flipViewBack1, flipViewFront1, flipViewIconBack1,
          flipViewRetestIconBack1, flipViewTitleBack1, flipViewTitleEdittextBack1,
          flipViewTitleEdittextFront1, flipViewTitleNewEdittextBack1,
          flipViewTitleNewEdittextFront1, flipViewTitleRetestBack1, flipViewTitleRetestFront1,
          flipViewTitleStatusBack1, flipViewTitleStatusFront1, flipViewTitleTimerBack1,
          flipViewTitleTimerFront1, flipViewTitleTimerfrontegdetail1, flipViewTitleUtilFront1,
          formattedDate, frontButton, labelText, iconImageBack1, lottieAnimationView,
          lottieNetworkError, lottieTestResultOk, orText, relativeLayout, rootLayoutCardView,
          tvSubtitle, tvTestingCounter, xButton, adapterMatchQuestionAnswerCardArrowUpLayout,
          adapterMatchQuestionAnswerCardCardColorMainLayout,
          adapterMatchQuestionAnswerCardCardColorSelectedLayout,
          adapterListCardWithProgressBackColor1Layout,
          adapterListCardWithProgressCardBackColor1Layout,
          adapterListCardWithProgressCardDotColor1Layout,
          adapterListCardWithProgressCardLayout,
          adapterListCardWithProgressCardMainDotLayout, adapterMainBox, containerLayout,
          contentLayout, divider, divider2, glassBackButton, optionButtonA, optionButtonB,
          optionButtonC, optionButtonD, optionButtonE);
    }
    // Reached only through a break. getResourceName turns the int id back into its
    // "package:type/entry" name for a readable message; it throws Resources.NotFoundException
    // instead if the id is not among the app's resources.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing rather than returning means callers never receive a partly filled binding; the
    // message is the fixed prefix followed by that resource name.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
