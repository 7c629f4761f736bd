/*
 * Binds a view_pager_dots layout that is already inflated. bind finds the pager, the dots
 * indicator and the count text by ID in that order, and throws a NullPointerException naming the
 * first ID it cannot find. There is no inflate method and no getRoot.
 */
package app.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;
import androidx.viewbinding.ViewBindings;

import com.afollestad.viewpagerdots.DotsIndicator;
import com.pelreria.R;

/**
 * Binding for the included view_pager_dots layout: a pager, its dots and the user count under them.
 */
public final class ViewPagerDotsBinding {
  private final LinearLayout rootView;

  public final ViewPager viewPager;

  /**
   * Named tabLayout, but it holds the DotsIndicator found at dots_indicator.
   */
  public final DotsIndicator tabLayout;

  public final TextView userCountText;

  private ViewPagerDotsBinding(LinearLayout rootView, ViewPager viewPager, DotsIndicator tabLayout,
      TextView userCountText) {
    this.rootView = rootView;
    this.viewPager = viewPager;
    this.tabLayout = tabLayout;
    this.userCountText = userCountText;
  }

  public static ViewPagerDotsBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.view_pager;
      ViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      id = R.id.dots_indicator;
      DotsIndicator tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.user_count_text;
      TextView userCountText = ViewBindings.findChildViewById(rootView, id);
      if (userCountText == null) {
        break missingId;
      }

      // The root must be a LinearLayout; any other root type throws a ClassCastException here,
      // after all three lookups have succeeded.
      return new ViewPagerDotsBinding((LinearLayout) rootView, viewPager, tabLayout, userCountText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
