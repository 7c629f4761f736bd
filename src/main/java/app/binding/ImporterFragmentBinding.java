/*
 * Wraps the view tree of the importer_fragment layout and exposes its named child views as typed,
 * non-null public fields. Callers either use inflate, which inflates the layout and passes it to
 * bind, or call bind directly on a tree they already have. bind looks up each child id in a fixed
 * order and stops at the first one it cannot find, throwing a NullPointerException that names that
 * id. Only when every lookup succeeds does it cast the root to RelativeLayout and build the
 * object. The fields are final and set once in the private constructor, so the binding keeps the
 * views found at bind time.
 */
package app.binding;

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
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.pelreria.R;
import com.pelreria.util.flipview.FlipView;

/**
 * Instances come only from bind or inflate, since the constructor is private. The class holds
 * nothing but view references, so two bindings of an unchanged tree refer to the same view
 * objects.
 */
public final class ImporterFragmentBinding {
  /**
   * The root passed to bind, cast to RelativeLayout and read through getRoot. bind never looks the
   * root up by id, so the layout's root needs no id.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView heroImage;

  @NonNull
  public final Button primaryButton;

  @NonNull
  public final Button secondaryButton;

  @NonNull
  public final LinearLayout buttonRow;

  @NonNull
  public final RelativeLayout frontLayout;

  @NonNull
  public final RelativeLayout backLayout;

  @NonNull
  public final Button nextButton;

  @NonNull
  public final Button prevButton;

  @NonNull
  public final FlipView flipView;

  @NonNull
  public final RelativeLayout leftPanel;

  @NonNull
  public final RelativeLayout rightPanel;

  @NonNull
  public final Button confirmButton;

  @NonNull
  public final Button cancelButton;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final EditText nameInput;

  @NonNull
  public final EditText descriptionInput;

  /**
   * answerInput and hintInput are declared as AppCompatEditText, while nameInput and
   * descriptionInput are plain EditText. The views under answer_input and hint_input must
   * therefore be AppCompatEditText instances or subclasses for bind to succeed.
   */
  @NonNull
  public final AppCompatEditText answerInput;

  @NonNull
  public final AppCompatEditText hintInput;

  @NonNull
  public final TextView frontText;

  @NonNull
  public final TextView backText;

  @NonNull
  public final TextView counterText;

  @NonNull
  public final TextView progressText;

  @NonNull
  public final TextView scoreText;

  @NonNull
  public final TextView timeText;

  @NonNull
  public final TextView statusText;

  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final TextView labelText;

  @NonNull
  public final TextView valueText;

  @NonNull
  public final TextView footerText;

  @NonNull
  public final ImageView badgeImage;

  /**
   * The three LottieAnimationView fields come from loading_animation, success_animation and
   * error_animation; bind only stores them and starts no animation.
   */
  @NonNull
  public final LottieAnimationView loadingAnimation;

  @NonNull
  public final LottieAnimationView successAnimation;

  @NonNull
  public final LottieAnimationView errorAnimation;

  @NonNull
  public final TextView emptyText;

  @NonNull
  public final RelativeLayout overlayLayout;

  @NonNull
  public final RelativeLayout contentLayout;

  @NonNull
  public final TextView summaryText;

  @NonNull
  public final TextView detailText;

  @NonNull
  public final ImageButton menuButton;

  /**
   * The eleven slot fields are LinearLayouts found under slot_one through slot_eleven. Each is
   * checked separately, so a layout missing any single slot fails the whole bind.
   */
  @NonNull
  public final LinearLayout slotOne;

  @NonNull
  public final LinearLayout slotTwo;

  @NonNull
  public final LinearLayout slotThree;

  @NonNull
  public final LinearLayout slotFour;

  @NonNull
  public final LinearLayout slotFive;

  @NonNull
  public final LinearLayout slotSix;

  @NonNull
  public final LinearLayout slotSeven;

  @NonNull
  public final LinearLayout slotEight;

  @NonNull
  public final LinearLayout slotNine;

  @NonNull
  public final LinearLayout slotTen;

  @NonNull
  public final LinearLayout slotEleven;

  /**
   * dividerTop and dividerBottom are typed as plain View, so any view class under divider_top and
   * divider_bottom satisfies the lookup; only absence makes bind fail for them.
   */
  @NonNull
  public final View dividerTop;

  @NonNull
  public final View dividerBottom;

  @NonNull
  public final LinearLayout footerLayout;

  @NonNull
  public final Button actionButtonOne;

  @NonNull
  public final Button actionButtonTwo;

  @NonNull
  public final Button actionButtonThree;

  @NonNull
  public final Button actionButtonFour;

  @NonNull
  public final Button actionButtonFive;

  private ImporterFragmentBinding(@NonNull RelativeLayout rootView, @NonNull ImageView heroImage,
      @NonNull Button primaryButton, @NonNull Button secondaryButton,
      @NonNull LinearLayout buttonRow, @NonNull RelativeLayout frontLayout,
      @NonNull RelativeLayout backLayout, @NonNull Button nextButton, @NonNull Button prevButton,
      @NonNull FlipView flipView, @NonNull RelativeLayout leftPanel,
      @NonNull RelativeLayout rightPanel, @NonNull Button confirmButton,
      @NonNull Button cancelButton, @NonNull TextView titleText, @NonNull EditText nameInput,
      @NonNull EditText descriptionInput, @NonNull AppCompatEditText answerInput,
      @NonNull AppCompatEditText hintInput, @NonNull TextView frontText, @NonNull TextView backText,
      @NonNull TextView counterText, @NonNull TextView progressText, @NonNull TextView scoreText,
      @NonNull TextView timeText, @NonNull TextView statusText, @NonNull TextView subtitleText,
      @NonNull TextView labelText, @NonNull TextView valueText, @NonNull TextView footerText,
      @NonNull ImageView badgeImage, @NonNull LottieAnimationView loadingAnimation,
      @NonNull LottieAnimationView successAnimation,
      @NonNull LottieAnimationView errorAnimation, @NonNull TextView emptyText,
      @NonNull RelativeLayout overlayLayout, @NonNull RelativeLayout contentLayout,
      @NonNull TextView summaryText, @NonNull TextView detailText, @NonNull ImageButton menuButton,
      @NonNull LinearLayout slotOne, @NonNull LinearLayout slotTwo, @NonNull LinearLayout slotThree,
      @NonNull LinearLayout slotFour, @NonNull LinearLayout slotFive, @NonNull LinearLayout slotSix,
      @NonNull LinearLayout slotSeven, @NonNull LinearLayout slotEight,
      @NonNull LinearLayout slotNine, @NonNull LinearLayout slotTen,
      @NonNull LinearLayout slotEleven, @NonNull View dividerTop, @NonNull View dividerBottom,
      @NonNull LinearLayout footerLayout, @NonNull Button actionButtonOne,
      @NonNull Button actionButtonTwo, @NonNull Button actionButtonThree,
      @NonNull Button actionButtonFour, @NonNull Button actionButtonFive) {
    this.rootView = rootView;
    this.heroImage = heroImage;
    this.primaryButton = primaryButton;
    this.secondaryButton = secondaryButton;
    this.buttonRow = buttonRow;
    this.frontLayout = frontLayout;
    this.backLayout = backLayout;
    this.nextButton = nextButton;
    this.prevButton = prevButton;
    this.flipView = flipView;
    this.leftPanel = leftPanel;
    this.rightPanel = rightPanel;
    this.confirmButton = confirmButton;
    this.cancelButton = cancelButton;
    this.titleText = titleText;
    this.nameInput = nameInput;
    this.descriptionInput = descriptionInput;
    this.answerInput = answerInput;
    this.hintInput = hintInput;
    this.frontText = frontText;
    this.backText = backText;
    this.counterText = counterText;
    this.progressText = progressText;
    this.scoreText = scoreText;
    this.timeText = timeText;
    this.statusText = statusText;
    this.subtitleText = subtitleText;
    this.labelText = labelText;
    this.valueText = valueText;
    this.footerText = footerText;
    this.badgeImage = badgeImage;
    this.loadingAnimation = loadingAnimation;
    this.successAnimation = successAnimation;
    this.errorAnimation = errorAnimation;
    this.emptyText = emptyText;
    this.overlayLayout = overlayLayout;
    this.contentLayout = contentLayout;
    this.summaryText = summaryText;
    this.detailText = detailText;
    this.menuButton = menuButton;
    this.slotOne = slotOne;
    this.slotTwo = slotTwo;
    this.slotThree = slotThree;
    this.slotFour = slotFour;
    this.slotFive = slotFive;
    this.slotSix = slotSix;
    this.slotSeven = slotSeven;
    this.slotEight = slotEight;
    this.slotNine = slotNine;
    this.slotTen = slotTen;
    this.slotEleven = slotEleven;
    this.dividerTop = dividerTop;
    this.dividerBottom = dividerBottom;
    this.footerLayout = footerLayout;
    this.actionButtonOne = actionButtonOne;
    this.actionButtonTwo = actionButtonTwo;
    this.actionButtonThree = actionButtonThree;
    this.actionButtonFour = actionButtonFour;
    this.actionButtonFive = actionButtonFive;
  }

  /**
   * Returns the same view object that bind received; the field is handed out directly, with no
   * copy.
   */
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates importer_fragment and binds it in one call. parent may be null only when
   * attachToParent is false; with attachToParent true and a null parent, parent.addView throws
   * NullPointerException.
   */
  @NonNull
  public static ImporterFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes the inflater return the layout's own root rather than parent, which is
    // the view bind expects. When parent is non-null it still supplies layout parameters for that
    // root.
    View root = inflater.inflate(R.layout.importer_fragment, parent, false);
    // Attaching happens before bind runs, so if bind then throws, root stays added to parent.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind performs every check, so inflate adds no validation of its own and fails exactly as
    // bind does.
    return bind(root);
  }

  /**
   * Builds a binding from an existing tree whose root must be a RelativeLayout holding every
   * listed id below it. A missing id throws NullPointerException naming that id. A view of the
   * wrong class throws ClassCastException at its lookup. A root of another class throws
   * ClassCastException at the final constructor call.
   */
  @NonNull
  public static ImporterFragmentBinding bind(@NonNull View rootView) {
    // The id of the last lookup is kept so a missing view can be reported by name.
    int id;
    // Each failed lookup breaks out of this labeled block to the shared error code after it, and
    // full success returns from inside the block. The code after the block therefore runs only on
    // failure.
    missingId: {
      // Lookups run in field order and stop at the first miss. For example, if hero_image is
      // present but primary_button is absent, the block breaks with id holding
      // R.id.primary_button. secondary_button and the ids after it are never searched, so only the
      // first missing id is ever reported.
      id = R.id.hero_image;
      // findChildViewById is generic, so assigning its result to an ImageView local inserts a
      // cast. A view of another class under this id throws ClassCastException here instead of
      // yielding null. The search covers the views below rootView, not rootView itself.
      ImageView heroImage = ViewBindings.findChildViewById(rootView, id);
      if (heroImage == null) {
        break missingId;
      }

      id = R.id.primary_button;
      Button primaryButton = ViewBindings.findChildViewById(rootView, id);
      if (primaryButton == null) {
        break missingId;
      }

      id = R.id.secondary_button;
      Button secondaryButton = ViewBindings.findChildViewById(rootView, id);
      if (secondaryButton == null) {
        break missingId;
      }

      id = R.id.button_row;
      LinearLayout buttonRow = ViewBindings.findChildViewById(rootView, id);
      if (buttonRow == null) {
        break missingId;
      }

      id = R.id.front_layout;
      RelativeLayout frontLayout = ViewBindings.findChildViewById(rootView, id);
      if (frontLayout == null) {
        break missingId;
      }

      id = R.id.back_layout;
      RelativeLayout backLayout = ViewBindings.findChildViewById(rootView, id);
      if (backLayout == null) {
        break missingId;
      }

      id = R.id.next_button;
      Button nextButton = ViewBindings.findChildViewById(rootView, id);
      if (nextButton == null) {
        break missingId;
      }

      id = R.id.prev_button;
      Button prevButton = ViewBindings.findChildViewById(rootView, id);
      if (prevButton == null) {
        break missingId;
      }

      // The lookup only checks that a FlipView is present under flip_view; bind does not configure
      // it.
      id = R.id.flip_view;
      FlipView flipView = ViewBindings.findChildViewById(rootView, id);
      if (flipView == null) {
        break missingId;
      }

      id = R.id.left_panel;
      RelativeLayout leftPanel = ViewBindings.findChildViewById(rootView, id);
      if (leftPanel == null) {
        break missingId;
      }

      id = R.id.right_panel;
      RelativeLayout rightPanel = ViewBindings.findChildViewById(rootView, id);
      if (rightPanel == null) {
        break missingId;
      }

      id = R.id.confirm_button;
      Button confirmButton = ViewBindings.findChildViewById(rootView, id);
      if (confirmButton == null) {
        break missingId;
      }

      id = R.id.cancel_button;
      Button cancelButton = ViewBindings.findChildViewById(rootView, id);
      if (cancelButton == null) {
        break missingId;
      }

      id = R.id.title_text;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.name_input;
      EditText nameInput = ViewBindings.findChildViewById(rootView, id);
      if (nameInput == null) {
        break missingId;
      }

      id = R.id.description_input;
      EditText descriptionInput = ViewBindings.findChildViewById(rootView, id);
      if (descriptionInput == null) {
        break missingId;
      }

      id = R.id.answer_input;
      AppCompatEditText answerInput = ViewBindings.findChildViewById(rootView, id);
      if (answerInput == null) {
        break missingId;
      }

      id = R.id.hint_input;
      AppCompatEditText hintInput = ViewBindings.findChildViewById(rootView, id);
      if (hintInput == null) {
        break missingId;
      }

      id = R.id.front_text;
      TextView frontText = ViewBindings.findChildViewById(rootView, id);
      if (frontText == null) {
        break missingId;
      }

      id = R.id.back_text;
      TextView backText = ViewBindings.findChildViewById(rootView, id);
      if (backText == null) {
        break missingId;
      }

      id = R.id.counter_text;
      TextView counterText = ViewBindings.findChildViewById(rootView, id);
      if (counterText == null) {
        break missingId;
      }

      id = R.id.progress_text;
      TextView progressText = ViewBindings.findChildViewById(rootView, id);
      if (progressText == null) {
        break missingId;
      }

      id = R.id.score_text;
      TextView scoreText = ViewBindings.findChildViewById(rootView, id);
      if (scoreText == null) {
        break missingId;
      }

      id = R.id.time_text;
      TextView timeText = ViewBindings.findChildViewById(rootView, id);
      if (timeText == null) {
        break missingId;
      }

      id = R.id.status_text;
      TextView statusText = ViewBindings.findChildViewById(rootView, id);
      if (statusText == null) {
        break missingId;
      }

      id = R.id.subtitle_text;
      TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      id = R.id.label_text;
      TextView labelText = ViewBindings.findChildViewById(rootView, id);
      if (labelText == null) {
        break missingId;
      }

      id = R.id.value_text;
      TextView valueText = ViewBindings.findChildViewById(rootView, id);
      if (valueText == null) {
        break missingId;
      }

      id = R.id.footer_text;
      TextView footerText = ViewBindings.findChildViewById(rootView, id);
      if (footerText == null) {
        break missingId;
      }

      id = R.id.badge_image;
      ImageView badgeImage = ViewBindings.findChildViewById(rootView, id);
      if (badgeImage == null) {
        break missingId;
      }

      id = R.id.loading_animation;
      LottieAnimationView loadingAnimation = ViewBindings.findChildViewById(rootView, id);
      if (loadingAnimation == null) {
        break missingId;
      }

      id = R.id.success_animation;
      LottieAnimationView successAnimation = ViewBindings.findChildViewById(rootView, id);
      if (successAnimation == null) {
        break missingId;
      }

      id = R.id.error_animation;
      LottieAnimationView errorAnimation = ViewBindings.findChildViewById(rootView, id);
      if (errorAnimation == null) {
        break missingId;
      }

      id = R.id.empty_text;
      TextView emptyText = ViewBindings.findChildViewById(rootView, id);
      if (emptyText == null) {
        break missingId;
      }

      id = R.id.overlay_layout;
      RelativeLayout overlayLayout = ViewBindings.findChildViewById(rootView, id);
      if (overlayLayout == null) {
        break missingId;
      }

      id = R.id.content_layout;
      RelativeLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.summary_text;
      TextView summaryText = ViewBindings.findChildViewById(rootView, id);
      if (summaryText == null) {
        break missingId;
      }

      id = R.id.detail_text;
      TextView detailText = ViewBindings.findChildViewById(rootView, id);
      if (detailText == null) {
        break missingId;
      }

      // menu_button must be an ImageButton. ImageButton does not extend Button, so this view could
      // not fill one of the Button fields, nor could a Button fill this one.
      id = R.id.menu_button;
      ImageButton menuButton = ViewBindings.findChildViewById(rootView, id);
      if (menuButton == null) {
        break missingId;
      }

      // slot_one is also the id ListScreenBinding looks up for its contentLayout, so both layouts
      // depend on the same id name.
      id = R.id.slot_one;
      LinearLayout slotOne = ViewBindings.findChildViewById(rootView, id);
      if (slotOne == null) {
        break missingId;
      }

      id = R.id.slot_two;
      LinearLayout slotTwo = ViewBindings.findChildViewById(rootView, id);
      if (slotTwo == null) {
        break missingId;
      }

      id = R.id.slot_three;
      LinearLayout slotThree = ViewBindings.findChildViewById(rootView, id);
      if (slotThree == null) {
        break missingId;
      }

      id = R.id.slot_four;
      LinearLayout slotFour = ViewBindings.findChildViewById(rootView, id);
      if (slotFour == null) {
        break missingId;
      }

      id = R.id.slot_five;
      LinearLayout slotFive = ViewBindings.findChildViewById(rootView, id);
      if (slotFive == null) {
        break missingId;
      }

      id = R.id.slot_six;
      LinearLayout slotSix = ViewBindings.findChildViewById(rootView, id);
      if (slotSix == null) {
        break missingId;
      }

      id = R.id.slot_seven;
      LinearLayout slotSeven = ViewBindings.findChildViewById(rootView, id);
      if (slotSeven == null) {
        break missingId;
      }

      id = R.id.slot_eight;
      LinearLayout slotEight = ViewBindings.findChildViewById(rootView, id);
      if (slotEight == null) {
        break missingId;
      }

      id = R.id.slot_nine;
      LinearLayout slotNine = ViewBindings.findChildViewById(rootView, id);
      if (slotNine == null) {
        break missingId;
      }

      id = R.id.slot_ten;
      LinearLayout slotTen = ViewBindings.findChildViewById(rootView, id);
      if (slotTen == null) {
        break missingId;
      }

      id = R.id.slot_eleven;
      LinearLayout slotEleven = ViewBindings.findChildViewById(rootView, id);
      if (slotEleven == null) {
        break missingId;
      }

      id = R.id.divider_top;
      View dividerTop = ViewBindings.findChildViewById(rootView, id);
      if (dividerTop == null) {
        break missingId;
      }

      id = R.id.divider_bottom;
      View dividerBottom = ViewBindings.findChildViewById(rootView, id);
      if (dividerBottom == null) {
        break missingId;
      }

      id = R.id.footer_layout;
      LinearLayout footerLayout = ViewBindings.findChildViewById(rootView, id);
      if (footerLayout == null) {
        break missingId;
      }

      id = R.id.action_button_one;
      Button actionButtonOne = ViewBindings.findChildViewById(rootView, id);
      if (actionButtonOne == null) {
        break missingId;
      }

      id = R.id.action_button_two;
      Button actionButtonTwo = ViewBindings.findChildViewById(rootView, id);
      if (actionButtonTwo == null) {
        break missingId;
      }

      id = R.id.action_button_three;
      Button actionButtonThree = ViewBindings.findChildViewById(rootView, id);
      if (actionButtonThree == null) {
        break missingId;
      }

      id = R.id.action_button_four;
      Button actionButtonFour = ViewBindings.findChildViewById(rootView, id);
      if (actionButtonFour == null) {
        break missingId;
      }

      // This is the last of 58 lookups; reaching the return below means every one of them found a
      // non-null view of the declared class.
      id = R.id.action_button_five;
      Button actionButtonFive = ViewBindings.findChildViewById(rootView, id);
      if (actionButtonFive == null) {
        break missingId;
      }

      // The root cast is the only check on the root's class, and it comes after all 58 lookups. A
      // tree with every id present but a root that is not a RelativeLayout fails here with
      // ClassCastException, not with the missing-view message.
      return new ImporterFragmentBinding((RelativeLayout) rootView, heroImage, primaryButton,
          secondaryButton, buttonRow, frontLayout, backLayout, nextButton, prevButton, flipView,
          leftPanel, rightPanel, confirmButton, cancelButton, titleText, nameInput, descriptionInput,
          answerInput, hintInput, frontText, backText, counterText, progressText, scoreText,
          timeText, statusText, subtitleText, labelText, valueText, footerText, badgeImage,
          loadingAnimation, successAnimation, errorAnimation, emptyText, overlayLayout,
          contentLayout, summaryText, detailText, menuButton, slotOne, slotTwo, slotThree, slotFour,
          slotFive, slotSix, slotSeven, slotEight, slotNine, slotTen, slotEleven, dividerTop,
          dividerBottom, footerLayout, actionButtonOne, actionButtonTwo, actionButtonThree,
          actionButtonFour, actionButtonFive);
    }
    // id is always assigned here, because every break follows an assignment. getResourceName turns
    // it into package:type/entry form, for example com.pelreria:id/hero_image.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here means bind never returns a partly filled binding. With primary_button missing,
    // for example, the message is the fixed prefix followed by a name ending in
    // :id/primary_button.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
