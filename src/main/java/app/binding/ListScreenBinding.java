/*
 * Binds the list_screen layout, whose root is a FrameLayout, and exposes eight child views as
 * non-null fields. inflate inflates the layout and hands it to bind. bind finds each id in order,
 * throws a NullPointerException naming the first missing id, and casts the root to FrameLayout
 * only after every lookup succeeds.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import com.pelreria.R;

public final class ListScreenBinding {
  /**
   * Unlike the other bindings here, the root is a FrameLayout, so getRoot returns that type and
   * the final cast in bind expects it.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView iconImage;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final LinearLayout contentLayout;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final EditText searchInput;

  @NonNull
  public final RelativeLayout headerLayout;

  @NonNull
  public final ImageButton closeButton;

  private ListScreenBinding(@NonNull FrameLayout rootView, @NonNull ImageView iconImage,
      @NonNull TextView titleText, @NonNull TextView subtitleText,
      @NonNull LinearLayout contentLayout, @NonNull RecyclerView recyclerView,
      @NonNull EditText searchInput, @NonNull RelativeLayout headerLayout,
      @NonNull ImageButton closeButton) {
    this.rootView = rootView;
    this.iconImage = iconImage;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.contentLayout = contentLayout;
    this.recyclerView = recyclerView;
    this.searchInput = searchInput;
    this.headerLayout = headerLayout;
    this.closeButton = closeButton;
  }

  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListScreenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.list_screen, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListScreenBinding bind(@NonNull View rootView) {
    // The id of the last lookup is kept so a missing view can be reported by name.
    int id;
    missingId: {
      // iconImage is found under hero_image, the id ImporterFragmentBinding uses for heroImage,
      // not under icon_image, which ItemRowBinding uses. Renaming that id in list_screen means
      // changing it here too.
      id = R.id.hero_image;
      ImageView iconImage = ViewBindings.findChildViewById(rootView, id);
      if (iconImage == null) {
        break missingId;
      }

      id = R.id.list_title_text;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.list_subtitle_text;
      TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      // contentLayout is likewise found under slot_one, the first slot id in the importer layout,
      // and must be a LinearLayout.
      id = R.id.slot_one;
      LinearLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      // Assigning to a RecyclerView local requires the found view to be a RecyclerView or a
      // subclass; any other class under recycler_view throws ClassCastException here.
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.search_input;
      EditText searchInput = ViewBindings.findChildViewById(rootView, id);
      if (searchInput == null) {
        break missingId;
      }

      id = R.id.header_layout;
      RelativeLayout headerLayout = ViewBindings.findChildViewById(rootView, id);
      if (headerLayout == null) {
        break missingId;
      }

      id = R.id.close_button;
      ImageButton closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      // Reached only after all eight lookups succeed. A root that is not a FrameLayout then throws
      // ClassCastException rather than producing the missing-view message.
      return new ListScreenBinding((FrameLayout) rootView, iconImage, titleText, subtitleText,
          contentLayout, recyclerView, searchInput, headerLayout, closeButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
