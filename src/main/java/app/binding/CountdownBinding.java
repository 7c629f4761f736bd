/*
 * Wraps an inflated countdown_view layout, whose root must be a FrameLayout, in an object that
 * holds a typed reference to each required descendant view. inflate builds the layout and hands
 * the new root to bind. bind finds twenty-three children by resource ID, wraps three of them
 * (info_binding, stats_binding and footer_binding) in nested binding objects, and passes
 * everything to the private constructor. Because the lookups run once, callers then reach views
 * through the final fields without searching again. If any child is missing, the build ends with a
 * NullPointerException and no partly filled binding is returned.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBindings;

import cn.iwgang.countdownview.CountdownView;

import com.pelreria.R;
import com.github.ybq.android.spinkit.SpinKitView;

/**
 * Holds only references and does not create or change views after bind returns, so all real state
 * lives in the view tree these fields point into.
 */
public final class CountdownBinding {
  /**
   * The view given to bind, cast to FrameLayout; it is exposed only through getRoot.
   */
  private final FrameLayout rootView;

  public final ImageView backImage;

  public final ImageView shareImage;

  public final Button editButton;

  public final Button deleteButton;

  public final ScrollView scrollView;

  public final LinearLayout headerPanel;

  public final CountdownView daysCountdown;

  public final CountdownView hoursCountdown;

  public final LinearLayout timerPanel;

  public final ImageView coverImage;

  /**
   * A nested binding made from the info_binding view, so the views inside it are reached as fields
   * of infoBinding rather than through a plain View.
   */
  public final SectionsBinding infoBinding;

  public final SpinKitView loadingView;

  public final View dividerView;

  public final LinearLayout detailsPanel;

  public final RelativeLayout actionsLayout;

  public final View spacerView;

  public final TextView nameText;

  public final TextView descriptionText;

  public final Button shareButton;

  /**
   * A nested binding over the stats_binding view, built the same way as infoBinding.
   */
  public final ViewPagerDotsBinding statsBinding;

  public final Toolbar toolbar;

  public final TextView titleText;

  /**
   * A nested binding over the footer_binding view.
   */
  public final DetailInfoBinding footerBinding;

  /**
   * Private so that instances come only from bind, which has already checked every argument for
   * null.
   */
  private CountdownBinding(FrameLayout rootView, ImageView backImage,
      ImageView shareImage, Button editButton, Button deleteButton,
      ScrollView scrollView, LinearLayout headerPanel,
      CountdownView daysCountdown, CountdownView hoursCountdown,
      LinearLayout timerPanel, ImageView coverImage,
      SectionsBinding infoBinding, SpinKitView loadingView,
      View dividerView, LinearLayout detailsPanel,
      RelativeLayout actionsLayout, View spacerView, TextView nameText,
      TextView descriptionText, Button shareButton,
      ViewPagerDotsBinding statsBinding, Toolbar toolbar,
      TextView titleText, DetailInfoBinding footerBinding) {
    this.rootView = rootView;
    this.backImage = backImage;
    this.shareImage = shareImage;
    this.editButton = editButton;
    this.deleteButton = deleteButton;
    this.scrollView = scrollView;
    this.headerPanel = headerPanel;
    this.daysCountdown = daysCountdown;
    this.hoursCountdown = hoursCountdown;
    this.timerPanel = timerPanel;
    this.coverImage = coverImage;
    this.infoBinding = infoBinding;
    this.loadingView = loadingView;
    this.dividerView = dividerView;
    this.detailsPanel = detailsPanel;
    this.actionsLayout = actionsLayout;
    this.spacerView = spacerView;
    this.nameText = nameText;
    this.descriptionText = descriptionText;
    this.shareButton = shareButton;
    this.statsBinding = statsBinding;
    this.toolbar = toolbar;
    this.titleText = titleText;
    this.footerBinding = footerBinding;
  }

  /**
   * Returns the root given to bind, which is the top of the tree that every field points into.
   */
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * With attachToParent false, the caller must place getRoot into a hierarchy; with true, parent
   * must be non-null or the addView call below fails.
   */
  public static CountdownBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false because with true the inflater would return the parent instead
    // of this layout's root, and bind needs the root. Passing a non-null parent still lets the
    // inflater build layout params for the root.
    View root = inflater.inflate(R.layout.countdown_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works on any view that already holds this layout. The cast to FrameLayout happens only after
   * all lookups succeed, so a root of another type fails with ClassCastException, not with the
   * missing-view message.
   */
  public static CountdownBinding bind(View rootView) {
    // Each required child is looked up in turn; the first missing one leaves the block
    // and is reported by its resource name.
    int id;
    missingId: {
      // id is overwritten before every lookup, so after a break it still holds the ID of the
      // lookup that failed. Some field names differ from their IDs, for example backImage is
      // back_icon and loadingView is progress_view.
      id = R.id.back_icon;
      // findChildViewById searches the root's descendants and returns null, rather than throwing,
      // when no view has the ID.
      ImageView backImage = ViewBindings.findChildViewById(rootView, id);
      if (backImage == null) {
        break missingId;
      }

      id = R.id.share_icon;
      ImageView shareImage = ViewBindings.findChildViewById(rootView, id);
      if (shareImage == null) {
        break missingId;
      }

      id = R.id.edit_button;
      Button editButton = ViewBindings.findChildViewById(rootView, id);
      if (editButton == null) {
        break missingId;
      }

      id = R.id.delete_button;
      Button deleteButton = ViewBindings.findChildViewById(rootView, id);
      if (deleteButton == null) {
        break missingId;
      }

      id = R.id.scroll_view;
      ScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.header_panel;
      LinearLayout headerPanel = ViewBindings.findChildViewById(rootView, id);
      if (headerPanel == null) {
        break missingId;
      }

      id = R.id.days_countdown;
      CountdownView daysCountdown = ViewBindings.findChildViewById(rootView, id);
      if (daysCountdown == null) {
        break missingId;
      }

      id = R.id.hours_countdown;
      CountdownView hoursCountdown = ViewBindings.findChildViewById(rootView, id);
      if (hoursCountdown == null) {
        break missingId;
      }

      id = R.id.timer_panel;
      LinearLayout timerPanel = ViewBindings.findChildViewById(rootView, id);
      if (timerPanel == null) {
        break missingId;
      }

      id = R.id.cover_image;
      ImageView coverImage = ViewBindings.findChildViewById(rootView, id);
      if (coverImage == null) {
        break missingId;
      }

      id = R.id.info_binding;
      // Fetched as a plain View because only SectionsBinding needs its concrete type; that binding
      // is built only after the null check passes.
      View infoView = ViewBindings.findChildViewById(rootView, id);
      if (infoView == null) {
        break missingId;
      }
      // Nothing here catches exceptions, so anything thrown by this call leaves bind as it is,
      // without the missing-view message.
      SectionsBinding infoBinding = SectionsBinding.bind(infoView);

      id = R.id.progress_view;
      SpinKitView loadingView = ViewBindings.findChildViewById(rootView, id);
      if (loadingView == null) {
        break missingId;
      }

      id = R.id.divider_view;
      View dividerView = ViewBindings.findChildViewById(rootView, id);
      if (dividerView == null) {
        break missingId;
      }

      id = R.id.details_panel;
      LinearLayout detailsPanel = ViewBindings.findChildViewById(rootView, id);
      if (detailsPanel == null) {
        break missingId;
      }

      id = R.id.actions_layout;
      RelativeLayout actionsLayout = ViewBindings.findChildViewById(rootView, id);
      if (actionsLayout == null) {
        break missingId;
      }

      id = R.id.spacer_view;
      View spacerView = ViewBindings.findChildViewById(rootView, id);
      if (spacerView == null) {
        break missingId;
      }

      id = R.id.name_text;
      TextView nameText = ViewBindings.findChildViewById(rootView, id);
      if (nameText == null) {
        break missingId;
      }

      id = R.id.description_text;
      TextView descriptionText = ViewBindings.findChildViewById(rootView, id);
      if (descriptionText == null) {
        break missingId;
      }

      id = R.id.share_button;
      Button shareButton = ViewBindings.findChildViewById(rootView, id);
      if (shareButton == null) {
        break missingId;
      }

      id = R.id.stats_binding;
      View statsView = ViewBindings.findChildViewById(rootView, id);
      if (statsView == null) {
        break missingId;
      }
      ViewPagerDotsBinding statsBinding = ViewPagerDotsBinding.bind(statsView);

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.toolbar_title;
      // titleText comes from the ID toolbar_title, not from a view inside the toolbar field's own
      // lookup.
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.footer_binding;
      View footerView = ViewBindings.findChildViewById(rootView, id);
      if (footerView == null) {
        break missingId;
      }
      DetailInfoBinding footerBinding = DetailInfoBinding.bind(footerView);

      return new CountdownBinding((FrameLayout) rootView, backImage, shareImage, editButton,
          deleteButton, scrollView, headerPanel, daysCountdown, hoursCountdown, timerPanel,
          coverImage, infoBinding, loadingView, dividerView, detailsPanel, actionsLayout, spacerView,
          nameText, descriptionText, shareButton, statsBinding, toolbar, titleText, footerBinding);
    }
    // Reached only through a break. Example: if back_icon is found but share_icon is absent, id
    // holds R.id.share_icon, and getResourceName returns its full package:id/share_icon style name
    // for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // The exception is thrown before any instance exists, so callers never receive a binding with
    // null fields.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
