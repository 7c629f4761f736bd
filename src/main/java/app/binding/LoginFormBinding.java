/*
 * Wraps a login_form layout, whose root is a RelativeLayout, holding typed references to nineteen
 * required views: input fields with their TextInputLayout wrappers, several buttons, a progress
 * spinner, and text and panel views. Both inflate overloads build the layout and forward its root
 * to bind. bind looks up each view once by ID and constructs the binding only when all are
 * present; otherwise it throws a NullPointerException that names the first absent ID. The fields
 * are final and set once, so the binding stays tied to the single view tree it was built from.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBindings;

import com.pelreria.R;
import com.pelreria.util.CustomEditText;
import com.facebook.login.widget.LoginButton;
import com.github.ybq.android.spinkit.SpinKitView;
import com.google.android.material.textfield.TextInputLayout;

public final class LoginFormBinding {
  /**
   * The root handed to bind, exposed only through getRoot.
   */
  private final RelativeLayout rootView;

  public final CustomEditText emailInput;

  public final TextInputLayout emailLayout;

  public final Button forgotButton;

  public final LoginButton facebookButton;

  public final Button continueButton;

  public final Button skipButton;

  public final TextView termsText;

  public final Button registerButton;

  public final SpinKitView progressView;

  public final View dividerView;

  public final Button submitButton;

  public final CustomEditText passwordInput;

  public final TextInputLayout passwordLayout;

  public final CustomEditText confirmInput;

  public final TextInputLayout confirmLayout;

  public final LinearLayout socialPanel;

  public final LinearLayout footerPanel;

  public final TextView titleText;

  public final TextView subtitleText;

  /**
   * Private; bind is the only caller, and only after all nineteen lookups have returned non-null.
   */
  private LoginFormBinding(RelativeLayout rootView, CustomEditText emailInput,
      TextInputLayout emailLayout, Button forgotButton,
      LoginButton facebookButton, Button continueButton,
      Button skipButton, TextView termsText, Button registerButton,
      SpinKitView progressView, View dividerView, Button submitButton,
      CustomEditText passwordInput, TextInputLayout passwordLayout,
      CustomEditText confirmInput, TextInputLayout confirmLayout,
      LinearLayout socialPanel, LinearLayout footerPanel,
      TextView titleText, TextView subtitleText) {
    this.rootView = rootView;
    this.emailInput = emailInput;
    this.emailLayout = emailLayout;
    this.forgotButton = forgotButton;
    this.facebookButton = facebookButton;
    this.continueButton = continueButton;
    this.skipButton = skipButton;
    this.termsText = termsText;
    this.registerButton = registerButton;
    this.progressView = progressView;
    this.dividerView = dividerView;
    this.submitButton = submitButton;
    this.passwordInput = passwordInput;
    this.passwordLayout = passwordLayout;
    this.confirmInput = confirmInput;
    this.confirmLayout = confirmLayout;
    this.socialPanel = socialPanel;
    this.footerPanel = footerPanel;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
  }

  /**
   * Returns the view passed to bind, which is the tree that all fields belong to.
   */
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * A shortcut for callers with no parent, equal to inflate(inflater, null, false): the root is
   * not attached and gets no layout params from a parent.
   */
  public static LoginFormBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static LoginFormBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false so that the inflater returns the layout's own root rather than
    // the parent; attaching, when asked for, is done by addView below.
    View root = inflater.inflate(R.layout.login_form, parent, false);
    if (attachToParent) {
      // parent must be non-null when attachToParent is true; the one-argument overload never
      // reaches this line with true.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Accepts a root inflated by any path, as long as it is a RelativeLayout that contains every ID
   * looked up below.
   */
  public static LoginFormBinding bind(View rootView) {
    // Each required child is looked up in turn; the first missing one leaves the block
    // and is reported by its resource name.
    int id;
    missingId: {
      // The IDs mix camelCase (emailInput, passwordLayout) and snake_case (forgot_button); each is
      // used exactly as it is named in R.id, and any mismatch makes the lookup return null.
      id = R.id.emailInput;
      CustomEditText emailInput = ViewBindings.findChildViewById(rootView, id);
      if (emailInput == null) {
        break missingId;
      }

      id = R.id.emailLayout;
      TextInputLayout emailLayout = ViewBindings.findChildViewById(rootView, id);
      if (emailLayout == null) {
        break missingId;
      }

      id = R.id.forgot_button;
      Button forgotButton = ViewBindings.findChildViewById(rootView, id);
      if (forgotButton == null) {
        break missingId;
      }

      // Found under the ID login_button, not under an ID matching the field name facebookButton,
      // so renaming either one must keep that pairing.
      id = R.id.login_button;
      LoginButton facebookButton = ViewBindings.findChildViewById(rootView, id);
      if (facebookButton == null) {
        break missingId;
      }

      id = R.id.continue_button;
      Button continueButton = ViewBindings.findChildViewById(rootView, id);
      if (continueButton == null) {
        break missingId;
      }

      id = R.id.skip_button;
      Button skipButton = ViewBindings.findChildViewById(rootView, id);
      if (skipButton == null) {
        break missingId;
      }

      id = R.id.terms_text;
      TextView termsText = ViewBindings.findChildViewById(rootView, id);
      if (termsText == null) {
        break missingId;
      }

      id = R.id.register_button;
      Button registerButton = ViewBindings.findChildViewById(rootView, id);
      if (registerButton == null) {
        break missingId;
      }

      id = R.id.progress_view;
      SpinKitView progressView = ViewBindings.findChildViewById(rootView, id);
      if (progressView == null) {
        break missingId;
      }

      id = R.id.divider_view;
      View dividerView = ViewBindings.findChildViewById(rootView, id);
      if (dividerView == null) {
        break missingId;
      }

      id = R.id.submit_button;
      Button submitButton = ViewBindings.findChildViewById(rootView, id);
      if (submitButton == null) {
        break missingId;
      }

      id = R.id.passwordInput;
      CustomEditText passwordInput = ViewBindings.findChildViewById(rootView, id);
      if (passwordInput == null) {
        break missingId;
      }

      id = R.id.passwordLayout;
      TextInputLayout passwordLayout = ViewBindings.findChildViewById(rootView, id);
      if (passwordLayout == null) {
        break missingId;
      }

      id = R.id.confirmInput;
      CustomEditText confirmInput = ViewBindings.findChildViewById(rootView, id);
      if (confirmInput == null) {
        break missingId;
      }

      id = R.id.confirmLayout;
      TextInputLayout confirmLayout = ViewBindings.findChildViewById(rootView, id);
      if (confirmLayout == null) {
        break missingId;
      }

      id = R.id.social_panel;
      LinearLayout socialPanel = ViewBindings.findChildViewById(rootView, id);
      if (socialPanel == null) {
        break missingId;
      }

      id = R.id.footer_panel;
      LinearLayout footerPanel = ViewBindings.findChildViewById(rootView, id);
      if (footerPanel == null) {
        break missingId;
      }

      id = R.id.title_text;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.subtitle_text;
      TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      // The RelativeLayout cast runs only once every lookup has succeeded, so a wrong root type
      // shows up as ClassCastException rather than as the missing-view message.
      return new LoginFormBinding((RelativeLayout) rootView, emailInput, emailLayout, forgotButton,
          facebookButton, continueButton, skipButton, termsText, registerButton, progressView,
          dividerView, submitButton, passwordInput, passwordLayout, confirmInput, confirmLayout,
          socialPanel, footerPanel, titleText, subtitleText);
    }
    // Example: if every view is present except terms_text, the block breaks right after
    // skip_button is found, id still equals R.id.terms_text, and the message ends with that ID's
    // full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown before any LoginFormBinding exists, so callers never see a partly bound instance.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
