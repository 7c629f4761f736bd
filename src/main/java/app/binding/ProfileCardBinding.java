/*
 * Binds the profile_card layout to sixteen typed fields. The layout is a RelativeLayout with text
 * views, images, three LinearLayout rows, a footer RelativeLayout and two Lottie animation views.
 * inflate builds the tree and hands its top view to bind, which looks up fifteen children by id,
 * takes the root itself as contentLayout, and passes everything to the private constructor in one
 * call. A tree inflated elsewhere can be bound directly. If any child is absent, bind stops at the
 * first one in lookup order and throws a NullPointerException carrying that id's resource name.
 */
package app.binding;

import com.pelreria.R;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.airbnb.lottie.LottieAnimationView;

import androidx.viewbinding.ViewBindings;

public final class ProfileCardBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Filled from the child with id headline.
   */
  @NonNull
  public final TextView titleText;

  /**
   * Filled from the child with id thumbnail.
   */
  @NonNull
  public final ImageView iconImage;

  /**
   * Filled from the child with id title, not from one named subtitle.
   */
  @NonNull
  public final TextView subtitle;

  @NonNull
  public final TextView caption;

  /**
   * Same object as rootView; bind takes it from the root rather than by id.
   */
  @NonNull
  public final RelativeLayout contentLayout;

  @NonNull
  public final ImageView avatar;

  @NonNull
  public final LinearLayout actionRow;

  @NonNull
  public final TextView actionLabel;

  @NonNull
  public final ImageView badge;

  @NonNull
  public final RelativeLayout footerLayout;

  @NonNull
  public final TextView footerText;

  @NonNull
  public final LottieAnimationView loadingAnimation;

  @NonNull
  public final LinearLayout progressRow;

  @NonNull
  public final LinearLayout extraRow;

  @NonNull
  public final LottieAnimationView successAnimation;

  @NonNull
  public final TextView statusText;

  /**
   * Private, so bind is its only caller, and bind supplies every view after checking it is
   * non-null.
   */
  private ProfileCardBinding(@NonNull RelativeLayout rootView, @NonNull TextView titleText,
      @NonNull ImageView iconImage, @NonNull TextView subtitle, @NonNull TextView caption,
      @NonNull RelativeLayout contentLayout, @NonNull ImageView avatar,
      @NonNull LinearLayout actionRow, @NonNull TextView actionLabel, @NonNull ImageView badge,
      @NonNull RelativeLayout footerLayout, @NonNull TextView footerText,
      @NonNull LottieAnimationView loadingAnimation, @NonNull LinearLayout progressRow,
      @NonNull LinearLayout extraRow, @NonNull LottieAnimationView successAnimation,
      @NonNull TextView statusText) {
    this.rootView = rootView;
    this.titleText = titleText;
    this.iconImage = iconImage;
    this.subtitle = subtitle;
    this.caption = caption;
    this.contentLayout = contentLayout;
    this.avatar = avatar;
    this.actionRow = actionRow;
    this.actionLabel = actionLabel;
    this.badge = badge;
    this.footerLayout = footerLayout;
    this.footerText = footerText;
    this.loadingAnimation = loadingAnimation;
    this.progressRow = progressRow;
    this.extraRow = extraRow;
    this.successAnimation = successAnimation;
    this.statusText = statusText;
  }

  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ProfileCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Unattached inflation keeps root as the layout's own top view for bind. With attachToParent
    // true, parent must be non-null.
    View root = inflater.inflate(R.layout.profile_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ProfileCardBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id for the error below.
    int id;
    missingId: {
      // Lookups run in the order written, headline first and status_text last, so the error
      // reports the earliest absent id; with both badge and footerText missing, it names badge.
      id = R.id.headline;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.thumbnail;
      ImageView iconImage = ViewBindings.findChildViewById(rootView, id);
      if (iconImage == null) {
        break missingId;
      }

      id = R.id.title;
      TextView subtitle = ViewBindings.findChildViewById(rootView, id);
      if (subtitle == null) {
        break missingId;
      }

      id = R.id.caption;
      TextView caption = ViewBindings.findChildViewById(rootView, id);
      if (caption == null) {
        break missingId;
      }

      // This cast follows four lookups. A missing headline, thumbnail, title or caption is
      // therefore reported before a root of the wrong type can raise ClassCastException.
      RelativeLayout contentLayout = (RelativeLayout) rootView;

      id = R.id.avatar;
      ImageView avatar = ViewBindings.findChildViewById(rootView, id);
      if (avatar == null) {
        break missingId;
      }

      id = R.id.action_row;
      LinearLayout actionRow = ViewBindings.findChildViewById(rootView, id);
      if (actionRow == null) {
        break missingId;
      }

      id = R.id.action_label;
      TextView actionLabel = ViewBindings.findChildViewById(rootView, id);
      if (actionLabel == null) {
        break missingId;
      }

      id = R.id.badge;
      ImageView badge = ViewBindings.findChildViewById(rootView, id);
      if (badge == null) {
        break missingId;
      }

      id = R.id.footerLayout;
      RelativeLayout footerLayout = ViewBindings.findChildViewById(rootView, id);
      if (footerLayout == null) {
        break missingId;
      }

      id = R.id.footerText;
      TextView footerText = ViewBindings.findChildViewById(rootView, id);
      if (footerText == null) {
        break missingId;
      }

      id = R.id.loading_animation;
      LottieAnimationView loadingAnimation =
          ViewBindings.findChildViewById(rootView, id);
      if (loadingAnimation == null) {
        break missingId;
      }

      id = R.id.progress_row;
      LinearLayout progressRow = ViewBindings.findChildViewById(rootView, id);
      if (progressRow == null) {
        break missingId;
      }

      id = R.id.extra_row;
      LinearLayout extraRow = ViewBindings.findChildViewById(rootView, id);
      if (extraRow == null) {
        break missingId;
      }

      id = R.id.success_animation;
      LottieAnimationView successAnimation =
          ViewBindings.findChildViewById(rootView, id);
      if (successAnimation == null) {
        break missingId;
      }

      id = R.id.status_text;
      TextView statusText = ViewBindings.findChildViewById(rootView, id);
      if (statusText == null) {
        break missingId;
      }

      // Argument order must match the constructor's parameter list. Several neighbouring
      // parameters share a type, so swapping caption and subtitle, both TextView, would still
      // compile but bind each to the other's field.
      return new ProfileCardBinding((RelativeLayout) rootView, titleText, iconImage, subtitle,
          caption, contentLayout, avatar, actionRow, actionLabel, badge, footerLayout, footerText,
          loadingAnimation, progressRow, extraRow, successAnimation, statusText);
    }
    // id holds the id whose lookup returned null, expanded by getResourceName into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
