/*
 * Provides typed access to a paging layout rooted in a RelativeLayout, with two buttons, a
 * ViewPager with a dots indicator, a DownloadView and a MaterialProgressBar. It is the only
 * binding here with a one-argument inflate. That form inflates with no parent and then goes
 * through the three-argument form and bind. bind checks the six children in a fixed order and
 * throws at the first one that is absent.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewpager.widget.ViewPager;

import com.afollestad.viewpagerdots.DotsIndicator;
import com.pelreria.features.base.DownloadView;

import me.zhanghai.android.materialprogressbar.MaterialProgressBar;

import androidx.viewbinding.ViewBindings;

public final class DownloadPagerBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button firstButton;

  @NonNull
  public final DotsIndicator indicator;

  @NonNull
  public final DownloadView downloadView;

  @NonNull
  public final Button secondButton;

  @NonNull
  public final MaterialProgressBar progressBar;

  @NonNull
  public final ViewPager pager;

  private DownloadPagerBinding(@NonNull RelativeLayout rootView, @NonNull Button firstButton,
      @NonNull DotsIndicator indicator, @NonNull DownloadView downloadView,
      @NonNull Button secondButton, @NonNull MaterialProgressBar progressBar,
      @NonNull ViewPager pager) {
    this.rootView = rootView;
    this.firstButton = firstButton;
    this.indicator = indicator;
    this.downloadView = downloadView;
    this.secondButton = secondButton;
    this.progressBar = progressBar;
    this.pager = pager;
  }

  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DownloadPagerBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent and attachToParent false, the root gets no layout parameters from a
    // parent and is left detached. The caller is then responsible for adding it to a hierarchy.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DownloadPagerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // When attachToParent is true, parent must be non-null because addView is called on it.
    View root = inflater.inflate(2131558513, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DownloadPagerBinding bind(@NonNull View rootView) {
    // Resolves each required child in order; the first missing one is reported by its resource name.
    int id;
    missingId: {
      id = 2131361933;
      Button firstButton = ViewBindings.findChildViewById(rootView, id);
      if (firstButton == null) {
        break missingId;
      }

      id = 2131362183;
      DotsIndicator indicator = ViewBindings.findChildViewById(rootView, id);
      if (indicator == null) {
        break missingId;
      }

      id = 2131362187;
      // DownloadView comes from the app's own feature package. Like the library widgets, it is
      // matched by id and then cast to its declared class.
      DownloadView downloadView = ViewBindings.findChildViewById(rootView, id);
      if (downloadView == null) {
        break missingId;
      }

      id = 2131362288;
      Button secondButton = ViewBindings.findChildViewById(rootView, id);
      if (secondButton == null) {
        break missingId;
      }

      id = 2131362710;
      // The declared type decides the cast. A plain ProgressBar under this id would throw
      // ClassCastException instead of being accepted.
      MaterialProgressBar progressBar =
          ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = 2131363062;
      ViewPager pager = ViewBindings.findChildViewById(rootView, id);
      if (pager == null) {
        break missingId;
      }

      return new DownloadPagerBinding((RelativeLayout) rootView, firstButton, indicator,
          downloadView, secondButton, progressBar, pager);
    }
    // This line is reached only through a break. id then names the first of the six lookups that
    // returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
