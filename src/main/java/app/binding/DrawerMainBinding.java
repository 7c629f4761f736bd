/*
 * Binds the drawer_main layout, a DrawerLayout holding a content frame, a NavigationView, a header
 * and an overlay frame, to typed final fields. Either inflate overload builds the tree and calls
 * bind. bind finds each child by id, wraps the header view in its own TwoButtonBinding, and passes
 * everything to the private constructor. drawerLayout and getRoot return the same root object.
 */
package app.binding;

import com.pelreria.R;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.drawerlayout.widget.DrawerLayout;

import com.google.android.material.navigation.NavigationView;

import androidx.viewbinding.ViewBindings;

public final class DrawerMainBinding {
  @NonNull
  private final DrawerLayout rootView;

  @NonNull
  public final DrawerLayout drawerLayout;

  @NonNull
  public final FrameLayout contentFrame;

  @NonNull
  public final NavigationView navigationView;

  @NonNull
  public final TwoButtonBinding headerBinding;

  @NonNull
  public final FrameLayout overlayFrame;

  private DrawerMainBinding(@NonNull DrawerLayout rootView, @NonNull DrawerLayout drawerLayout,
      @NonNull FrameLayout contentFrame, @NonNull NavigationView navigationView,
      @NonNull TwoButtonBinding headerBinding, @NonNull FrameLayout overlayFrame) {
    this.rootView = rootView;
    this.drawerLayout = drawerLayout;
    this.contentFrame = contentFrame;
    this.navigationView = navigationView;
    this.headerBinding = headerBinding;
    this.overlayFrame = overlayFrame;
  }

  @NonNull
  public DrawerLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DrawerMainBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and leaves the tree unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DrawerMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so that root is the layout's own top view, which bind casts to
    // DrawerLayout. Attaching happens on the next line, and then parent must be non-null.
    View root = inflater.inflate(R.layout.drawer_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DrawerMainBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id for the error below.
    int id;
    missingId: {
      DrawerLayout drawerLayout = (DrawerLayout) rootView;

      id = R.id.contentFrame;
      FrameLayout contentFrame = ViewBindings.findChildViewById(rootView, id);
      if (contentFrame == null) {
        break missingId;
      }

      id = R.id.navigationView;
      NavigationView navigationView = ViewBindings.findChildViewById(rootView, id);
      if (navigationView == null) {
        break missingId;
      }

      // The header is first found as a plain View, so if it is absent the shared error reports
      // side_bar_header. Only after that is it handed to TwoButtonBinding.bind, and any exception
      // from that call passes out of this method unchanged.
      id = R.id.side_bar_header;
      View headerView = ViewBindings.findChildViewById(rootView, id);
      if (headerView == null) {
        break missingId;
      }
      TwoButtonBinding headerBinding = TwoButtonBinding.bind(headerView);

      id = R.id.overlayFrame;
      FrameLayout overlayFrame = ViewBindings.findChildViewById(rootView, id);
      if (overlayFrame == null) {
        break missingId;
      }

      return new DrawerMainBinding((DrawerLayout) rootView, drawerLayout, contentFrame,
          navigationView, headerBinding, overlayFrame);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
