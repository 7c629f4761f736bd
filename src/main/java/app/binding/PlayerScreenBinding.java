/*
 * Gathers typed references to every required view of a screen layout whose root is a
 * RelativeLayout, twenty-four children in all. They range from image views and buttons to a
 * ViewPager, a CircularProgressBar, a PlayTabLayout and a Toolbar. inflate creates the tree from a
 * fixed layout resource and hands it to bind. bind looks up each child by id in one long labeled
 * block and calls the constructor only when all of them are present. The returned object holds
 * final references to those specific views, so a fresh binding is needed whenever the layout is
 * inflated again.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.viewpager.widget.ViewPager;

import com.pelreria.util.playtablayout.core.PlayTabLayout;
import com.mikhaellopez.circularprogressbar.CircularProgressBar;

import androidx.viewbinding.ViewBindings;

public final class PlayerScreenBinding {
  /**
   * Private and returned by getRoot; it is the same object that was passed to bind, cast to
   * RelativeLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Each public field below is final and non-null once construction completes, since bind never
   * calls the constructor with a null lookup result.
   */
  @NonNull
  public final FrameLayout adsBanner;

  @NonNull
  public final CardView card;

  @NonNull
  public final ImageView avatar;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final ImageView thumbnail;

  @NonNull
  public final ImageButton backButton;

  @NonNull
  public final ImageView coverImage;

  @NonNull
  public final ImageView logo;

  @NonNull
  public final RelativeLayout header;

  @NonNull
  public final ImageView playButton;

  @NonNull
  public final FrameLayout frameContainer;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final ViewPager viewPager;

  @NonNull
  public final CircularProgressBar circularProgress;

  @NonNull
  public final ImageButton nextButton;

  @NonNull
  public final LinearLayout controls;

  @NonNull
  public final ImageView shuffleIcon;

  @NonNull
  public final LinearLayout bottomBar;

  @NonNull
  public final TextView durationText;

  @NonNull
  public final PlayTabLayout tabLayout;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final LinearLayout footer;

  @NonNull
  public final TextView timeText;

  /**
   * The constructor is private, so bind is the only way to get an instance and its null checks
   * cannot be skipped.
   */
  private PlayerScreenBinding(@NonNull RelativeLayout rootView, @NonNull FrameLayout adsBanner,
      @NonNull CardView card, @NonNull ImageView avatar, @NonNull ImageView icon,
      @NonNull ImageView thumbnail, @NonNull ImageButton backButton,
      @NonNull ImageView coverImage, @NonNull ImageView logo, @NonNull RelativeLayout header,
      @NonNull ImageView playButton, @NonNull FrameLayout frameContainer,
      @NonNull TextView titleText, @NonNull TextView subtitleText, @NonNull ViewPager viewPager,
      @NonNull CircularProgressBar circularProgress, @NonNull ImageButton nextButton,
      @NonNull LinearLayout controls, @NonNull ImageView shuffleIcon,
      @NonNull LinearLayout bottomBar, @NonNull TextView durationText,
      @NonNull PlayTabLayout tabLayout, @NonNull Toolbar toolbar, @NonNull LinearLayout footer,
      @NonNull TextView timeText) {
    this.rootView = rootView;
    this.adsBanner = adsBanner;
    this.card = card;
    this.avatar = avatar;
    this.icon = icon;
    this.thumbnail = thumbnail;
    this.backButton = backButton;
    this.coverImage = coverImage;
    this.logo = logo;
    this.header = header;
    this.playButton = playButton;
    this.frameContainer = frameContainer;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.viewPager = viewPager;
    this.circularProgress = circularProgress;
    this.nextButton = nextButton;
    this.controls = controls;
    this.shuffleIcon = shuffleIcon;
    this.bottomBar = bottomBar;
    this.durationText = durationText;
    this.tabLayout = tabLayout;
    this.toolbar = toolbar;
    this.footer = footer;
    this.timeText = timeText;
  }

  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PlayerScreenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated detached first, so bind runs on the same root whether or not it is
    // attached afterwards. Attaching needs a non-null parent.
    View root = inflater.inflate(2131558514, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PlayerScreenBinding bind(@NonNull View rootView) {
    // Resolves each required child in order; the first missing one is reported by its resource name.
    int id;
    missingId: {
      // Each id is written to the shared local before its lookup, so the exception path can report
      // whichever lookup failed.
      id = 2131361919;
      FrameLayout adsBanner = ViewBindings.findChildViewById(rootView, id);
      if (adsBanner == null) {
        break missingId;
      }

      id = 2131361920;
      // Like every lookup here, this relies on an unchecked generic cast. A view of another class
      // under this id fails with ClassCastException at the assignment.
      CardView card = ViewBindings.findChildViewById(rootView, id);
      if (card == null) {
        break missingId;
      }

      id = 2131361921;
      ImageView avatar = ViewBindings.findChildViewById(rootView, id);
      if (avatar == null) {
        break missingId;
      }

      id = 2131361944;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = 2131361966;
      ImageView thumbnail = ViewBindings.findChildViewById(rootView, id);
      if (thumbnail == null) {
        break missingId;
      }

      id = 2131362005;
      // backButton and nextButton are declared as ImageButton while the other images are
      // ImageView. The layout must use the matching widget class for the cast to succeed.
      ImageButton backButton = ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      id = 2131362237;
      ImageView coverImage = ViewBindings.findChildViewById(rootView, id);
      if (coverImage == null) {
        break missingId;
      }

      id = 2131362238;
      ImageView logo = ViewBindings.findChildViewById(rootView, id);
      if (logo == null) {
        break missingId;
      }

      id = 2131362326;
      RelativeLayout header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }

      id = 2131362444;
      ImageView playButton = ViewBindings.findChildViewById(rootView, id);
      if (playButton == null) {
        break missingId;
      }

      id = 2131362468;
      FrameLayout frameContainer = ViewBindings.findChildViewById(rootView, id);
      if (frameContainer == null) {
        break missingId;
      }

      id = 2131362470;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = 2131362632;
      TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      id = 2131362669;
      ViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      id = 2131362714;
      // CircularProgressBar comes from an external library. Only its id and type are checked here,
      // nothing about its state.
      CircularProgressBar circularProgress =
          ViewBindings.findChildViewById(rootView, id);
      if (circularProgress == null) {
        break missingId;
      }

      id = 2131362835;
      ImageButton nextButton = ViewBindings.findChildViewById(rootView, id);
      if (nextButton == null) {
        break missingId;
      }

      id = 2131362886;
      LinearLayout controls = ViewBindings.findChildViewById(rootView, id);
      if (controls == null) {
        break missingId;
      }

      id = 2131362909;
      ImageView shuffleIcon = ViewBindings.findChildViewById(rootView, id);
      if (shuffleIcon == null) {
        break missingId;
      }

      id = 2131362910;
      LinearLayout bottomBar = ViewBindings.findChildViewById(rootView, id);
      if (bottomBar == null) {
        break missingId;
      }

      id = 2131362914;
      TextView durationText = ViewBindings.findChildViewById(rootView, id);
      if (durationText == null) {
        break missingId;
      }

      id = 2131362929;
      // PlayTabLayout is a widget class from the app's own util package. The same numeric id is
      // used by TabPagerBinding for a Material TabLayout, and each binding searches only under its
      // own root.
      PlayTabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = 2131363018;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = 2131363084;
      LinearLayout footer = ViewBindings.findChildViewById(rootView, id);
      if (footer == null) {
        break missingId;
      }

      id = 2131363099;
      TextView timeText = ViewBindings.findChildViewById(rootView, id);
      if (timeText == null) {
        break missingId;
      }

      // The cast to RelativeLayout happens only here, after all twenty-four lookups. A wrongly
      // typed root therefore shows up only when every child was found.
      return new PlayerScreenBinding((RelativeLayout) rootView, adsBanner, card, avatar, icon,
          thumbnail, backButton, coverImage, logo, header, playButton, frameContainer, titleText,
          subtitleText, viewPager, circularProgress, nextButton, controls, shuffleIcon, bottomBar,
          durationText, tabLayout, toolbar, footer, timeText);
    }
    // Example: if adsBanner, card and avatar exist but icon does not, the block exits at the icon
    // check with id set to icon's value. The later children are never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    // The message carries the resource name obtained above, so the absent view can be identified
    // from the exception text.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
