/*
 * Binds the search_progress layout to fourteen typed fields. The layout is a LinearLayout with a
 * search field, a clear button, a spinner, a circular progress bar, a RecyclerView, two dividers
 * and six text views. Either inflate overload builds the tree and hands its top view to bind,
 * which may also receive a tree inflated elsewhere. bind finds fourteen children by id in a fixed
 * order, including a separate contentLayout, and passes them with the root to the private
 * constructor. A missing child stops bind with a NullPointerException naming the first absent id
 * in lookup order.
 */
package app.binding;

import com.pelreria.R;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.github.ybq.android.spinkit.SpinKitView;
import com.mikhaellopez.circularprogressbar.CircularProgressBar;

import androidx.viewbinding.ViewBindings;

public final class SearchProgressBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText searchInput;

  @NonNull
  public final RelativeLayout contentLayout;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final SpinKitView loadingIndicator;

  @NonNull
  public final TextView primaryLabel;

  @NonNull
  public final TextView secondaryLabel;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final View topDivider;

  @NonNull
  public final View bottomDivider;

  @NonNull
  public final ImageButton clearButton;

  @NonNull
  public final CircularProgressBar progressBar;

  @NonNull
  public final TextView statusText;

  /**
   * Filled from the child with id emptyText; no countText id is looked up.
   */
  @NonNull
  public final TextView countText;

  /**
   * Private, so bind is its only caller. bind fills it in this parameter order, and swapping any
   * of the neighbouring TextView arguments would still compile.
   */
  private SearchProgressBinding(@NonNull LinearLayout rootView, @NonNull EditText searchInput,
      @NonNull RelativeLayout contentLayout, @NonNull TextView titleText,
      @NonNull TextView subtitleText, @NonNull SpinKitView loadingIndicator,
      @NonNull TextView primaryLabel, @NonNull TextView secondaryLabel,
      @NonNull RecyclerView recyclerView, @NonNull View topDivider, @NonNull View bottomDivider,
      @NonNull ImageButton clearButton, @NonNull CircularProgressBar progressBar,
      @NonNull TextView statusText, @NonNull TextView countText) {
    this.rootView = rootView;
    this.searchInput = searchInput;
    this.contentLayout = contentLayout;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.loadingIndicator = loadingIndicator;
    this.primaryLabel = primaryLabel;
    this.secondaryLabel = secondaryLabel;
    this.recyclerView = recyclerView;
    this.topDivider = topDivider;
    this.bottomDivider = bottomDivider;
    this.clearButton = clearButton;
    this.progressBar = progressBar;
    this.statusText = statusText;
    this.countText = countText;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SearchProgressBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and leaves the tree unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SearchProgressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Unattached inflation keeps root as the layout's own top view for bind. Attaching below needs
    // a non-null parent.
    View root = inflater.inflate(R.layout.search_progress, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SearchProgressBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id for the error below.
    int id;
    missingId: {
      // Lookups begin with searchInput and end with emptyText; with both progressBar and
      // statusText absent, the message names progressBar.
      id = R.id.searchInput;
      EditText searchInput = ViewBindings.findChildViewById(rootView, id);
      if (searchInput == null) {
        break missingId;
      }

      id = R.id.contentLayout;
      RelativeLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      // Ids here differ from the field names: searchTitle fills titleText, and the next lookup,
      // searchSubtitle, fills subtitleText.
      id = R.id.searchTitle;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.searchSubtitle;
      TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      id = R.id.loading_indicator;
      SpinKitView loadingIndicator = ViewBindings.findChildViewById(rootView, id);
      if (loadingIndicator == null) {
        break missingId;
      }

      id = R.id.primaryLabel;
      TextView primaryLabel = ViewBindings.findChildViewById(rootView, id);
      if (primaryLabel == null) {
        break missingId;
      }

      id = R.id.secondaryLabel;
      TextView secondaryLabel = ViewBindings.findChildViewById(rootView, id);
      if (secondaryLabel == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.topDivider;
      View topDivider = ViewBindings.findChildViewById(rootView, id);
      if (topDivider == null) {
        break missingId;
      }

      id = R.id.bottomDivider;
      View bottomDivider = ViewBindings.findChildViewById(rootView, id);
      if (bottomDivider == null) {
        break missingId;
      }

      id = R.id.clearButton;
      ImageButton clearButton = ViewBindings.findChildViewById(rootView, id);
      if (clearButton == null) {
        break missingId;
      }

      id = R.id.progressBar;
      CircularProgressBar progressBar =
          ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.statusText;
      TextView statusText = ViewBindings.findChildViewById(rootView, id);
      if (statusText == null) {
        break missingId;
      }

      id = R.id.emptyText;
      TextView countText = ViewBindings.findChildViewById(rootView, id);
      if (countText == null) {
        break missingId;
      }

      // The LinearLayout cast runs only after all fourteen lookups, so a wrong root type with
      // every child present fails here with ClassCastException.
      return new SearchProgressBinding((LinearLayout) rootView, searchInput, contentLayout,
          titleText, subtitleText, loadingIndicator, primaryLabel, secondaryLabel, recyclerView,
          topDivider, bottomDivider, clearButton, progressBar, statusText, countText);
    }
    // Reached only by a break, with id holding the failed lookup; its resource name becomes part
    // of the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
